/*
 * Process-wide string key/value store backed by a private SharedPreferences file named
 * dataStorage. getInstance creates the single instance lazily. setContext must be called before
 * getString or putString; until then reads return null and writes are dropped.
 */
package com.weldarix.properfectshare.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 持久化APP数据
 */
public final class PreferenceStore {

    private String key = null;

    private SharedPreferences preferences;

    private Context context;

    private static PreferenceStore instance;

    private PreferenceStore() {

    }

    public static PreferenceStore getInstance () {
        if(instance == null) {
            instance  = new PreferenceStore();
        }
        return instance;
    }

    public String getString(String key) {
        String result = null;
        if(key != null && preferences != null) {
            result = preferences.getString(key, null);
        }
        return result;
    }

    public void setContext(Context context) {
        this.context = context;
        if(context != null) {
            preferences = context.getSharedPreferences("dataStorage", Context.MODE_PRIVATE);
        }
    }

    /**
     * Null keys or values are ignored; apply() writes to disk asynchronously.
     */
    public void putString(String key, String value) {
        if(key != null && value != null && preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
}
