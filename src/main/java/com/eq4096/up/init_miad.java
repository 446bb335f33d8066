/*
 * Sets up the MiMo ad SDK from a JSON parameter string. The string comes from the inherited
 * global_config's miad_params. When that is empty, it comes from the plugin_param of the first
 * entry in offline_config's plugins whose plugin_name is MIAD.
 */
package com.eq4096.up;

import android.app.Application;

import com.eq4096.up.core.IPre_Init;
import com.miui.zeus.mimo.sdk.MimoSdk;

import org.json.JSONArray;
import org.json.JSONObject;

public class init_miad extends IPre_Init{
    @Override
    public void init(Application app) {
        try {
            JSONObject miad = null;
            String miad_params=global_config.optString("miad_params", "");
            if("".equals(miad_params))
            {
                try {
                    JSONArray plugins=offline_config.optJSONArray("plugins");
                    // With no plugins array, plugins is null. The exception this raises is caught
                    // below and leaves miad_params empty, so nothing is initialized.
                    int m=plugins.length();
                    for(int i=0;i<m;i++)
                    {
                        JSONObject plu=plugins.getJSONObject(i);
                        String plugin_name=plu.optString("plugin_name","");
                        if("MIAD".equals(plugin_name)) {
                            miad_params = plu.optString("plugin_param", "");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(!"".equals(miad_params)) {
                miad = new JSONObject(miad_params);

                String APP_KEY = miad.optString("appkey", "fake_app_key");
                String APP_TOKEN = miad.optString("apptoken", "fake_app_token");
                // appid is required: getString throws when it is missing, and the outer catch then
                // skips initialization.
                MimoSdk.init(app, miad.getString("appid"), APP_KEY, APP_TOKEN);
                // Debug and stage modes are turned on when the debug key is absent.
                boolean mimodebug = miad.optBoolean("debug", true);
                if (mimodebug) {
                    out("==========debug");
                    MimoSdk.setDebugOn();
                    MimoSdk.setStageOn();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
