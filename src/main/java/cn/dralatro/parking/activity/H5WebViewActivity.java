/*
 * Opens a web page in the WebView inherited from BaseWebView, taking its address and title from
 * Intent extras named by urlKey and titleKey. Subclasses such as BannerH5Activity override those
 * two methods to read different keys. loadUrl installs an error handler before loading, so a
 * failed main page swaps the WebView for error_view.
 */
package cn.dralatro.parking.activity;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseWebView;
import cn.dralatro.parking.utils.ActivityStack;

/**
 * 通用 H5 页面：加载 extra "H5_url"，标题取 extra "tv_title"；页面加载失败时显示 error_view。
 */
public class H5WebViewActivity extends BaseWebView implements View.OnClickListener {

    /**
     * Hook for subclasses; getURLData reads the extra under whatever key this returns, and
     * initView does the same through titleKey.
     */
    protected String urlKey() {
        return "H5_url";
    }

    protected String titleKey() {
        return "tv_title";
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.textView_title)).setText(getIntent().getStringExtra(titleKey()));
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    @Override
    public void loadUrl() {
        // Set before loadUrl so errors from the very first load are caught; this overload of
        // onReceivedError is only called on Android 6.0 and later.
        web_zhuce_bridge.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors on images, scripts or subframes are ignored; only a main-page failure
                // hides the WebView.
                if (request.isForMainFrame()) {
                    view.setVisibility(View.GONE);
                    findViewById(R.id.error_view).setVisibility(View.VISIBLE);
                }
            }
        });
        web_zhuce_bridge.loadUrl(getURLData());
    }

    @Override
    public String getMethodData() {
        return "";
    }

    @Override
    public String getURLData() {
        // Returns null when the extra under urlKey is missing.
        return getIntent().getStringExtra(urlKey());
    }

    @Override
    public String getContentData() {
        return "";
    }
}
