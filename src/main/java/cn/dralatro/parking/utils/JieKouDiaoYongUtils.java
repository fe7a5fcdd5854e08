/*
 * Reads the app's own version name and code from PackageManager, falling back to "" and 0 when the
 * lookup fails. It also shows a modal dialog when a login has expired. The dialog state lives in
 * two static fields shared by every caller: the last dialog and the context it was shown on.
 * Confirming the dialog removes the saved "authkey", "sjh" and "id" values and opens
 * LoginActivity.
 */
package cn.dralatro.parking.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.dralatro.parking.activity.LoginActivity;

/**
 * 接口调用公用方法：版本信息、登录过期提示
 */
public class JieKouDiaoYongUtils {
    /**
     * These static fields keep the last dialog and its Context referenced until a later call
     * replaces them.
     */
    private static AlertDialog loginDialog;
    private static Context loginContext;

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 登录过期弹框：确定后清除登录信息并打开登录页；同一页面已在显示时不再重复弹出
     */
    public static void loginTanKuan(final Context context) {
        // A new dialog is blocked only while the previous one is still showing on this same
        // context. A different context, or a dismissed dialog, gets a fresh one.
        if (context == null || (loginDialog != null && loginDialog.isShowing() && loginContext == context)) {
            return;
        }
        loginContext = context;
        // It cannot be cancelled, so back or an outside tap won't close it; the confirm button is
        // the only way out.
        loginDialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("登录已过期，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // These keys are the ones read elsewhere: "authkey" is added to request bodies
                    // by AnsynHttpRequest, and "sjh" is shown on the personal center.
                    SPUtil.remove("authkey");
                    SPUtil.remove("sjh");
                    SPUtil.remove("id");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .create();
        loginDialog.show();
    }
}
