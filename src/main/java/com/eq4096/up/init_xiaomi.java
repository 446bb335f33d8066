/*
 * Sets up the Xiaomi HyDJ SDK with app_id and app_key from a JSON parameter string. The string is
 * taken from the inherited global_config's xiaomi_param. When that is empty, it comes from the
 * plugin_param of the first XIAOMI entry in offline_config's plugins. onTerminate forwards the
 * application to HyDJ.
 */
package com.eq4096.up;

import android.app.Application;

import com.eq4096.up.core.IPre_Init;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class init_xiaomi extends IPre_Init {
    @Override
    public void init(Application app) {
        out("init_xiaomi======");
        try {
            JSONObject json = null;
            String xiaomi_params=global_config.optString("xiaomi_param", "");

            if("".equals(xiaomi_params))
            {
                try {
                    JSONArray plugins=offline_config.optJSONArray("plugins");
                    // A missing plugins array makes plugins null. That exception is caught below
                    // and leaves xiaomi_params empty, so init is skipped.
                    int m=plugins.length();
                    for(int i=0;i<m;i++)
                    {
                        JSONObject plu=plugins.getJSONObject(i);
                        String plugin_name=plu.optString("plugin_name","");
                        if("XIAOMI".equals(plugin_name)) {
                            xiaomi_params = plu.optString("plugin_param", "");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(!"".equals(xiaomi_params)) {

                json = new JSONObject(xiaomi_params);
                // Both keys are required: getString throws if either is missing, and the outer
                // catch skips init. The callback only logs whether init completed or failed.
                HyDJ.init(app, json.getString("app_id"), json.getString("app_key"), new InitCallback() {
                    @Override
                    public void onInitCompleted() {
                        out(" init completed.");
                    }

                    @Override
                    public void onInitFail(String msg) {
                        out(" init fail. " + msg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onTerminate (Application app)
    {
        HyDJ.getInstance().onTerminate(app);
    }
}
