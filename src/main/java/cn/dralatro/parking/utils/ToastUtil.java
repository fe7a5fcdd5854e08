/*
 * Shows short toasts; show just calls makeShortText.
 */
package cn.dralatro.parking.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtil {

    public static void makeShortText(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text) {
        makeShortText(context, text);
    }
}
