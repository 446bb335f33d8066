/*
 * Application entry point. attachBaseContext loads the eq4096 native library and passes the
 * context to native init. onCreate reads the EQCLASS manifest meta-data and passes that class name
 * to native code.
 */
package com.eq4096.up;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class loader extends Application {
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        System.loadLibrary("eq4096");
        init(base);
    }
    @Override
	public void onCreate() {
        try {
            PackageManager manager = this.getPackageManager();
            String package_name = this.getPackageName();
            ApplicationInfo app_info = manager.getApplicationInfo
                    (package_name, PackageManager.GET_META_DATA);

            // A missing meta-data bundle throws here and is caught, so native_onCreate is skipped.
            // A missing key passes null on.
            String className = app_info.metaData.getString("EQCLASS");
            native_onCreate(className);
        }catch (Exception e){
            e.printStackTrace();
        }
	}
	 private native void native_onCreate(String className);
	 private native void init(Context app);
}
