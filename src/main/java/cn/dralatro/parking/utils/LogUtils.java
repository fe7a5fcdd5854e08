/*
 * Writes debug messages under one fixed tag, and a null message is logged as "null".
 */
package cn.dralatro.parking.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {
    private static final String TAG = "parking";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
