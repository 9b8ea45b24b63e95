/*
 * Copies per-lens settings into and out of the app's shared preferences, where each key carries
 * the suffix "_" plus the lens index. importConfig adds the suffix and exportConfig strips it.
 * Importing {"iso": "100"} for index 2 writes "iso_2".
 */
package com.lanlaren;

import com.Lanlavia.Lens;
import com.Lanlavia.Pref;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigShare {

    public List<Camera> cameras(){
        return Lens.getAvailableLens();
    }

    public void importConfig(Map<String, String> config,int index){
        for (Map.Entry<String, String> entry : config.entrySet()) {
            Pref.setMenuValue(entry.getKey() + "_" + index, entry.getValue());
        }
    }

    /**
     * Returns the settings of lens index: every preference whose key ends in "_" + index, keyed
     * by the key without that suffix.
     */
    public Map<String,String> exportConfig(int index){
        Map<String, String> config = new HashMap<>();
        String suffix = "_" + index;
        // String.valueOf turns non-string preferences into text, such as a boolean true into
        // "true".
        for (Map.Entry<String, ?> entry : Pref.getAppSharedPreferences().getAll().entrySet()) {
            String key = entry.getKey();
            if (key.endsWith(suffix)) {
                config.put(key.substring(0, key.length() - suffix.length()), String.valueOf(entry.getValue()));
            }
        }
        return config;
    }
}
