/*
 * Drives start_activity through Robolectric's setup and checks, in order: its image shows a
 * 64-pixel-wide bitmap; assets/splash.png is copied byte for byte to eq4096/splash.png under the
 * files directory; within ten seconds it starts GameActivity with new-task and clear-top flags;
 * and it then finishes.
 */
package com.eq4096.up;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class start_activityTest {
    @Test
    public void splashShowsImageThenStartsGameAndFinishes() throws Exception {
        start_activity splash = Robolectric.buildActivity(start_activity.class).setup().get();

        // The content view's first child is the splash layout, whose first child holds the
        // ImageView at index 0; a layout change must update these indexes.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        byte[] asset;
        try (InputStream in = splash.getAssets().open("splash.png")) {
            asset = in.readAllBytes();
        }
        // Comparing whole byte arrays catches a truncated or partial copy, not just a missing
        // file.
        assertArrayEquals(asset, Files.readAllBytes(new File(splash.getFilesDir(), "eq4096/splash.png").toPath()));

        Intent next = null;
        // The start is polled every 100 ms for up to ten seconds instead of being expected right
        // after setup.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("com.example.game.GameActivity", next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        // Finishing gets its own two-second wait, since it may come after the start is recorded.
        for (long end = System.currentTimeMillis() + 2000; !splash.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
        }
        assertTrue(splash.isFinishing());
    }
}
