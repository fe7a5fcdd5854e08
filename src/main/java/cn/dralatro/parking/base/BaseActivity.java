/*
 * Shared base for the app's screens. onCreate registers the activity in ActivityStack and then
 * runs the subclass hooks in a fixed order: initWindow, the layout from getLayoutId, initView,
 * initData, setListener. onDestroy removes the activity from the stack, so the stack tracks a
 * screen until it is destroyed. Each screen also gets an HttpUtils client and empty
 * ObserverCallBack handlers to override as needed.
 */
package cn.dralatro.parking.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.dralatro.parking.http.ObserverCallBack;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.SPUtil;
import cn.dralatro.parking.utils.StringUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements ObserverCallBack {

    protected HttpUtils httpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        // initWindow runs before setContentView, so window flags and the soft-input mode are in
        // place before the content view is attached.
        initWindow();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // The client is created before initView and initData, so subclasses can start requests
        // from either hook.
        httpUtils = new HttpUtils();
        initView();
        initData();
        setListener();
    }

    /**
     * 获取资源字符
     */
    public String getResString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    /**
     * 是否游客
     */
    public boolean isVisitor() {
        String authkey = SPUtil.getStringData("authkey", "");
        String sjh = SPUtil.getStringData("sjh", "");
        // The user is a visitor when either the stored authkey or the stored sjh value is empty;
        // both must be non-empty to count as logged in.
        return StringUtil.isEmpty(authkey) || StringUtil.isEmpty(sjh);
    }

    /**
     * 绑定布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 监听事件
     */
    public abstract void setListener();

    /**
     * 初始化Window
     */
    public abstract void initWindow();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * 关闭全部
     */
    public static void killAll() {
        ActivityStack.getInstance().finishAllActivity();
    }

    /**
     * Default no-op callbacks, so a subclass overrides only the ones its requests need.
     */
    @Override
    public void onStartHttp() {

    }

    @Override
    public void onLoadingHttp(long count, long current, boolean isUploading) {

    }

    @Override
    public void onSuccessHttp(String result, int code) {

    }

    @Override
    public void onSuccessHttp(String result, int code, Object data) {

    }

    @Override
    public void onFailureHttp(HttpException e, String result) {

    }

    @Override
    public void onFailureHttp(HttpException e, String msg, int code) {

    }
}
