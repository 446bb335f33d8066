package com.example.game;

import android.app.Activity;

/**
 * The example game's own activity, which the splash starts. It is empty.
 */
public class GameActivity extends Activity {
}
