/*
 * Base screen that hosts a WebView page and passes it strings from the subclass. initView applies
 * the WebView settings and calls the subclass's loadUrl. It then registers a JavaScript object
 * named UserInfo whose getMethod, getUrl and getContent return the subclass's getMethodData,
 * getURLData and getContentData. initWindow keeps the keyboard hidden on entry and styles the
 * status bar white.
 */
package cn.dralatro.parking.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.dralatro.parking.R;
import cn.dralatro.parking.utils.StatusBarUtil;

abstract public class BaseWebView extends BaseActivity {

    private static final String TAG = BaseWebView.class.getSimpleName();
    public WebView web_zhuce_bridge;
    private LinearLayout errorView;
    private Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.base_webview;
    }

    @Override
    public void initView() {
        activity = this;
        web_zhuce_bridge = findViewById(R.id.web_zhuce_bridge);
        errorView = findViewById(R.id.error_view);
        WebSettings settings = web_zhuce_bridge.getSettings();

        // 设置支持javascript脚本
        settings.setJavaScriptEnabled(true);
        // 允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // NARROW_COLUMNS lets the page re-wrap text columns to fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 支持缩放
        settings.setSupportZoom(true);
        // Built-in zoom controls take effect only because setSupportZoom(true) is also set above.
        settings.setBuiltInZoomControls(true);
        //设置webview推荐使用的窗口
        settings.setUseWideViewPort(true);
        //设置为true表示支持使用js打开新的窗口
        settings.setSupportMultipleWindows(true);
        //设置webview加载的页面的模式
        settings.setLoadWithOverviewMode(true);
        //是否使用缓存
        settings.setAppCacheEnabled(true);
        // Database storage is enabled together with the app cache, so pages that use web databases
        // can store data locally.
        settings.setDatabaseEnabled(true);
        //开启地理定位
        settings.setGeolocationEnabled(true);
        //缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // android 支持h5视频
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置运行时的渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //启用或禁用WebView的内容URL访问
        settings.setAllowContentAccess(true);
        //是否允许通过file url加载的Javascript读取文件
        settings.setAllowFileAccessFromFileURLs(false);
        //是否允许通过file的url加载的javascript可以访问其他的源，包括其他的文件和http,https等其他的源
        settings.setAllowUniversalAccessFromFileURLs(false);
        //禁用图片加载
        settings.setBlockNetworkImage(true);
        //开启DOM存储功能
        settings.setDomStorageEnabled(true);
        loadUrl();
        // Only methods annotated with @JavascriptInterface can be called from page scripts, and
        // those calls arrive on a WebView background thread, not the UI thread.
        web_zhuce_bridge.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getMethod() {
                return getMethodData();
            }

            @JavascriptInterface
            public String getUrl() {
                return getURLData();
            }

            @JavascriptInterface
            public String getContent() {
                return getContentData();
            }
        }, "UserInfo");
    }

    /**
     * Both hooks are empty because the page and its bridge are fully set up in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Called from initView after all settings are applied, so a subclass loads its page into
     * web_zhuce_bridge here.
     */
    public abstract void loadUrl();

    /**
     * These three values are read by page scripts through UserInfo, each time a script calls the
     * matching method.
     */
    public abstract String getMethodData();

    public abstract String getURLData();

    public abstract String getContentData();

    @Override
    public void initWindow() {
        // ADJUST_PAN shifts the window instead of resizing it, so the page keeps its size when the
        // keyboard opens; STATE_ALWAYS_HIDDEN keeps the keyboard closed when the screen is
        // entered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }
}
