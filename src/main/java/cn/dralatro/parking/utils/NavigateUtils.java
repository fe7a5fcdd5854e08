/*
 * A singleton that keeps only the application Context of whatever Context it is given, and starts
 * nothing else.
 */
package cn.dralatro.parking.utils;

import android.content.Context;

/**
 * 导航初始化入口。此处没有导航 SDK 可启动，只保存应用 Context。
 */
public class NavigateUtils {
    private static final NavigateUtils INSTANCE = new NavigateUtils();
    private Context context;

    public static NavigateUtils getInstance() {
        return INSTANCE;
    }

    public void initNavigate(Context context) {
        this.context = context.getApplicationContext();
    }
}
