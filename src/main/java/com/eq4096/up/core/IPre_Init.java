package com.eq4096.up.core;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

/**
 * A plug-in that the core creates before it starts. The core fills both configs, calls init(app)
 * when the app starts and onTerminate(app) when it ends.
 */
public abstract class IPre_Init {
    public JSONObject global_config;
    public JSONObject offline_config;

    public abstract void init(Application app);

    public void onTerminate(Application app) {
    }

    public void out(String msg) {
        Log.i(getClass().getSimpleName(), msg);
    }
}
