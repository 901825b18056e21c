/*
 * Reads and writes typed values in one private SharedPreferences file, which is fetched through
 * CApplication on each call. setParam picks the put method from the value's run-time type, and
 * getParam picks the get method from the default's type. A key must therefore be read with a
 * default of the same type it was written with.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbevik.common.CApplication;

public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp() {
        return CApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the type it has at run time: String, Integer, Boolean, Float or Long.
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is stored as its toString text; null makes putString
            // remove the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes the file in the background, so a following
        // getParam already sees the value.
        editor.apply();
    }

    /**
     * Reads the value with the type of the default value.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        // A Long written with setParam must be read with a Long default such as -1L; reading it
        // with an Integer default throws ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }

    public static void clearAll() {
        getSp().edit().clear().apply();
    }
}
