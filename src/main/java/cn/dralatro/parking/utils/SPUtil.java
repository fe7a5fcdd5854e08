/*
 * Reads and writes typed values in one private preferences file, "parking_config", reached through
 * BaseApplication.getApplication(), so that application must exist before any call. Each call
 * looks the preferences up again.
 */
package cn.dralatro.parking.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dralatro.parking.base.BaseApplication;

/**
 * 应用的 SharedPreferences 读写
 */
public class SPUtil {
    private static final String NAME = "parking_config";

    private static SharedPreferences sp() {
        return BaseApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static long getLongData(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void saveStringData(String key, String value) {
        // apply writes to disk in the background, but reads in the same process see the new value
        // at once.
        sp().edit().putString(key, value).apply();
    }

    public static void saveBooleanData(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void saveLongData(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * After removal, reads of this key return the caller's default.
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
