/*
 * Splash activity that shows a full-screen image and then starts the activity named in manifest
 * meta-data. flashscreen reads EQ_FLASHSCREEN and EQ_ACTIVITY, copies the named asset into
 * files/eq4096, and shows the decoded copy centred on a white background. A background thread
 * waits, then startactivity launches the target and finishes this activity. If building the splash
 * throws, the target is launched at once instead.
 */
package com.eq4096.up;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class start_activity extends Activity {
    String activityName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            flashscreen();
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 5000 ms sleep is how long the splash stays on screen before the
                        // target starts.
                        Thread.sleep(5000);
                        // Looper.prepare gives this background thread a message queue. quitSafely lets
                        // loop() run what is already queued and return, so the thread ends.
                        Looper.prepare();
                        startactivity();
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            t.start();
        }catch (Exception e){
            e.printStackTrace();
            try {
                // If flashscreen threw before reading EQ_ACTIVITY, activityName is still null.
                // loadClass then throws too, and that is only logged.
                startactivity();
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }
    }
    void startactivity()throws Exception{
        // The activityName field is set in flashscreen(), so this must run after it.
        Intent intent=new Intent(this,this.getClassLoader().loadClass(activityName));
        // finish() after the launch removes the splash, so Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Creates missing parent directories, then copies the stream in 4096-byte chunks until read
     * returns -1. Any existing file is overwritten, and both the output and the input stream are
     * closed.
     */
    void writeFile(File file,InputStream is)throws Exception{
        File dir=file.getParentFile();
        if(!dir.exists())dir.mkdirs();

        int BUFFER_SIZE=4096,count;
        byte[] buffer = new byte[BUFFER_SIZE];
        FileOutputStream os= new FileOutputStream(file);
        try {
            while(((count=is.read(buffer,0,BUFFER_SIZE)) >= 0)) {
                os.write(buffer, 0, count);
            }
        } finally {
            os.close();
            is.close();
        }
    }
    void flashscreen()throws Exception
    {
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout layout=new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(param);

        InputStream is=null;

        AssetManager assetManager = this.getAssets();

        PackageManager manager = this.getPackageManager();
        String package_name = this.getPackageName();
        ApplicationInfo app_info = manager.getApplicationInfo(package_name, PackageManager.GET_META_DATA);

        Bundle meta = app_info.metaData;
        String flashscreen = meta.getString("EQ_FLASHSCREEN");
        activityName = meta.getString("EQ_ACTIVITY");

        String Dir=this.getFilesDir() + "/eq4096/";
        try{
            is=assetManager.open(flashscreen);
            // The asset is copied each time the activity is created. If the copy fails, that is
            // only logged, and the decode below uses any older copy on disk.
            File imageFile= new File(Dir+flashscreen);
            writeFile(imageFile,is);
            is.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        LinearLayout imageLayout=new LinearLayout(this);
        ImageView img=new ImageView(this);
        String path=Dir+flashscreen;
        // decodeFile returns null when the file is missing or unreadable, and the ImageView is
        // then left empty.
        Bitmap bmp=BitmapFactory.decodeFile(path);

        img.setImageBitmap(bmp);
        imageLayout.addView(img,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        imageLayout.setGravity(Gravity.CENTER);
        layout.addView(imageLayout);
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
    }
}
