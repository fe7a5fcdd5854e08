/*
 * Hosts a payment web page in a WebView and passes it the payment request sent in the intent.
 * initView sets the title, taken from the "title" extra or a default, and the back handler.
 * initData parses the "data" extra as JSON into a GHPayBean, configures the WebView, exposes the
 * bean's method, URL and biz content to page scripts through a "UserInfo" object, and loads a
 * fixed page. Alipay app links are turned into intents and launched outside the WebView; when no
 * data arrives, an error view replaces the WebView.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.GHPayBean;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

public class AliPayActivity extends BaseActivity {

    WebView mWebView;
    RelativeLayout mRelativeViewBack;
    private LinearLayout mLinearLayoutErrorView;
    private TextView mTextViewTitle;
    private String title;
    private String data;
    private String url;
    /**
     * Assigned only in initData and read by the JavaScript bridge methods, which the WebView calls
     * on its own background thread rather than the UI thread.
     */
    private GHPayBean mGHPayBean;
    private JsonElement json;
    WebSettings settings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_pay;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.webview_h5_banner);
        mRelativeViewBack = findViewById(R.id.rl_back);
        mTextViewTitle = findViewById(R.id.textView_title);
        mLinearLayoutErrorView = findViewById(R.id.error_view);
        // The error view starts hidden; initData decides whether it or the WebView is shown.
        mLinearLayoutErrorView.setVisibility(View.GONE);
        // When the caller sends no "title" extra, the header falls back to the default payment
        // title.
        if (getIntent().getStringExtra("title") != null) {
            mTextViewTitle.setText(getIntent().getStringExtra("title"));
        } else {
            mTextViewTitle.setText("缴费");
        }
        mRelativeViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        data = getIntent().getStringExtra("data");
        url = "https://manage.citypark.example/onet-wechat/#/icbcz";
        // Without the "data" extra, no settings, bridge or page load happen, and only the error
        // view is shown.
        if (data != null) {
            mLinearLayoutErrorView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            // The anonymous TypeToken for a non-generic class resolves to the same type as
            // GHPayBean.class.
            mGHPayBean = gson.fromJson(data, new TypeToken<GHPayBean>() {
            }.getType());
            settings = mWebView.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // JavaScript must be on both for the page's own scripts and for it to call the
            // UserInfo bridge registered below.
            settings.setJavaScriptEnabled(true);
            //设置支持缩放
            settings.setSupportZoom(true);
            //调整字体大小
            settings.setTextSize(WebSettings.TextSize.NORMAL);
            //设置缓存,从缓存、网络加载数据
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            //启用或禁用WebView内的DOM存储APIs
            settings.setDomStorageEnabled(true);
            //设置是否开启应用程序缓存
            settings.setAppCacheEnabled(true);
            settings.supportMultipleWindows();
            //设置webview是否使用content url access
            //默认true
            settings.setAllowContentAccess(true);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);
            //设置布局算法
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置是否自动加载图片
            settings.setLoadsImagesAutomatically(true);
            settings.setDisplayZoomControls(false);
            settings.setBuiltInZoomControls(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String u) {
                    // Alipay scheme links are parsed as intent URIs. The BROWSABLE category is
                    // added and the component is cleared, so only apps that accept browsable links
                    // can receive the intent. A parse failure or a missing app shows the install
                    // hint, and returning true keeps the WebView from loading the link.
                    if (u.startsWith("alipays://platformapi/startApp")) {
                        try {
                            Intent intent = Intent.parseUri(u, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.makeShortText(AliPayActivity.this, "请先安装支付宝或者选择其他支付方式");
                        }
                        return true;
                    }
                    // Returning false lets the WebView load http and https pages itself, since
                    // both begin with "http". Any other scheme returns true and is dropped, for
                    // example "mailto:a" gives !false && !false, which is true, and it is never
                    // launched.
                    return !u.startsWith("http")
                            && !u.startsWith("https");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
            // Methods marked @JavascriptInterface become callable from page scripts as
            // UserInfo.getMethod() and so on; the object is registered before loadUrl, so it is
            // present when the page loads.
            mWebView.addJavascriptInterface(new Object() {

                @JavascriptInterface
                public String getMethod() {
                    return mGHPayBean.getMethod();
                }

                @JavascriptInterface
                public String getUrl() {
                    return mGHPayBean.getUrl();
                }

                @JavascriptInterface
                public String getContent() {
                    // Returns the biz_content string nested in the bean's body params, not a
                    // top-level field.
                    return mGHPayBean.getBodyParams().getBiz_content();
                }

            }, "UserInfo");
            // The same fixed page is loaded for every payment, and the request-specific values
            // reach it only through the UserInfo bridge.
            mWebView.loadUrl(url);

        } else {
            // The no-data case swaps the views: the error view appears and the WebView is hidden.
            mLinearLayoutErrorView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {

    }

    private void startAlipayActivity(String url) {
        try {
            // This does the same intent conversion as the Alipay branch in
            // shouldOverrideUrlLoading, but a failure is only printed to the stack trace, with no
            // toast for the user.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
