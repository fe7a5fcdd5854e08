/*
 * Application entry point that enables multidex, keeps a static reference to itself and defers SDK
 * setup to init. onCreate calls init only when the stored isFirstRun flag is false, so on a first
 * launch locationService, mVibrator, the image loader and the map SDK stay uninitialized until
 * other code calls init. It also offers a main-process check that reads the process name from
 * /proc.
 */
package cn.dralatro.parking.base;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.dralatro.parking.baidu.service.LocationService;
import cn.dralatro.parking.utils.NavigateUtils;
import cn.dralatro.parking.utils.SPUtil;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseApplication extends MultiDexApplication {
    private static BaseApplication application;
    public static LocationService locationService;
    public static Vibrator mVibrator;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex in attachBaseContext lets classes from secondary dex files load
        // before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // The default of true means a fresh install, with no stored flag, skips init here.
        boolean isFirstRun = SPUtil.getBooleanData("isFirstRun", true);
        if (!isFirstRun) {
            init();
        }
    }

    /**
     * Returns null if called before onCreate has assigned the instance.
     */
    public static Context getApplication() {
        return application;
    }

    //是否为应用主进程，进程名无法获取时视为主进程
    public boolean isAppMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            String process = getProcessName(pid);
            if (TextUtils.isEmpty(process)) return true;
            // Compares case-insensitively with the package name, so a secondary process such as
            // "package:remote" does not match and returns false.
            return getPackageName().equalsIgnoreCase(process);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void init() {
        closeAndroidPDialog();
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(application);
        ImageLoader.getInstance().init(configuration);
        // Both statics are assigned only here, so they remain null until init has run.
        locationService = new LocationService(application);
        mVibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(application);
        // The coordinate type is set after initialize, because it configures the SDK that call has
        // just set up.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        NavigateUtils.getInstance().initNavigate(application);
    }

    /**
     * 通过反射关闭Android P的隐藏API警告弹窗
     */
    private static void closeAndroidPDialog() {
        // The hidden-API warning exists only from Android P onward, so older devices return early.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread and sets
            // its mHiddenApiWarningShown flag to true, so the system treats the warning as already
            // shown; any reflection failure is only logged.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process name padded with NUL bytes; readLine reads up
            // to the first line break, and trim strips the trailing NULs because they are control
            // characters.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading threw; by then the finally block has already closed the
        // reader.
        return null;
    }
}
