/*
 * Keeps one process-wide list of registered activities, so that a page can be finished from
 * elsewhere or every listed page can be closed at once.
 */
package cn.dralatro.parking.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈（单例）
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Holds strong references, so an activity stays listed until removeActivity, finishActivity or
     * finishAllActivity drops it.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭指定 Activity 并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭全部 Activity
     */
    public void finishAllActivity() {
        // Loops over a copy, so the list can change while activities are being finished without
        // breaking the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
