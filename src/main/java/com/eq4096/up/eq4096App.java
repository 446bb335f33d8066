/*
 * Application that does its setup only in the process named after the package. There it reads the
 * config file under files/eq4096 and deletes that whole directory when coreversion is 0 or absent.
 * It then loads the eq4096 native library and hands the base context to native init. onCreate
 * forwards to native code in that process too.
 */
package com.eq4096.up;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class eq4096App extends eqappproxy {

    /**
     * Finds this process's name by matching myPid against the running processes. Returns true when
     * that name differs from the package name, which includes no match at all, where the name
     * stays empty. A null process list returns false.
     */
    public static boolean isRemoteProcess(Context context)
    {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String package_name = context.getPackageName();
        String processNameString="";


        if (mActivityManager.getRunningAppProcesses() == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses())
        {
            if (appProcess.pid == pid)
                processNameString = appProcess.processName;
        }
        if(!package_name.equals( processNameString))
            return true;

        return false;
    }
    /**
     * Children are deleted before their directory, because File.delete removes only empty
     * directories.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (!isRemoteProcess(base)) {
                try {
                    File file = new File(base.getFilesDir() + "/eq4096/config");
                    if (file.exists()) {
                        // The whole file is read into one buffer sized from its length, cast to
                        // int.
                        int size = (int) file.length();
                        int posi = 0;
                        byte[] buffer = new byte[size];
                        InputStream in = new FileInputStream(file);

                        try {
                            // read may return fewer bytes than asked, so this loops until the
                            // buffer is full or the stream ends.
                            while (posi < size) {
                                int count = in.read(buffer, posi, size - posi);
                                if (count >= 0)
                                {
                                    posi += count;
                                }
                                else break;
                            }
                        } finally {
                            in.close();
                        }

                        String ret = new String(buffer, "UTF-8");
                        JSONObject cfg = new JSONObject(ret);
                        // Because optInt defaults to 0, a config without coreversion also causes
                        // the whole eq4096 directory, config included, to be deleted.
                        int core=cfg.optInt("coreversion", 0);
                        if(core==0)//old core
                        {
                            File dir = new File(base.getFilesDir() + "/eq4096");
                            deleteRecursive(dir);
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Runs even when reading the config failed, since that exception is caught above.
                // init is native, so it must come after this load.
                System.loadLibrary("eq4096");
                init(base);
        }
    }
    @Override
	public void onCreate() {
        super.onCreate();
        if (!isRemoteProcess(this)) {
                native_onCreate();
        }

    }
	@Override
	public void onTerminate() {
		super.onTerminate();
        native_onTerminate();
	}
	 private native void native_onCreate();
	 private native void native_onTerminate();
	 private native void init(Context app);
}
