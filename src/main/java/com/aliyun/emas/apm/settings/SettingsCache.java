/*
 * save stores the JSON's text under one key of a private preferences file and load parses that
 * text back, so the data round-trips through a string; an unparsable entry is logged as a warning
 * and read as absent, never thrown.
 */
package com.aliyun.emas.apm.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.emas.apm.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the last settings data from the service in the app's preferences. */
public class SettingsCache {
    private static final String KEY = "settings";
    private final SharedPreferences preferences;
    private final Logger logger;

    public SettingsCache(Context context, Logger logger) {
        this.preferences = context.getSharedPreferences("apm_settings", Context.MODE_PRIVATE);
        this.logger = logger;
    }

    /** Null when nothing is kept or what is kept is not JSON. */
    public JSONObject load() {
        String data = preferences.getString(KEY, null);
        if (data == null) {
            return null;
        }
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            logger.w("cached settings are not json.", e);
            return null;
        }
    }

    /** Null data (no usable answer) leaves the kept settings as they are. */
    public void save(JSONObject data) {
        if (data != null) {
            // apply updates the in-memory preferences at once and writes the file in the
            // background, so a load right after sees the new data.
            preferences.edit().putString(KEY, data.toString()).apply();
        }
    }
}
