/*
 * Opens the web page activities with extras and checks three things: the URL loaded into their
 * WebView, the title, and what the page can read through the UserInfo JavaScript interface. open()
 * turns alternating key and value arguments into string extras. js() calls a no-argument interface
 * method by reflection. request() fakes a WebResourceRequest so the WebViewClient's error callback
 * can be fed main-frame and sub-frame failures.
 */
package cn.dralatro.parking.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.AliPayActivity;
import cn.dralatro.parking.activity.BannerH5Activity;
import cn.dralatro.parking.activity.H5WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** The pages on BaseWebView and AliPayActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static Activity open(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent();
        // Arguments are read in key, value pairs, so the count must be even.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Object js(WebView web, String method) throws Exception {
        // The shadow keeps the object the activity registered under the name UserInfo.
        // setAccessible lets the call through when that object's class is not public.
        Object userInfo = shadowOf(web).getJavascriptInterface("UserInfo");
        Method m = userInfo.getClass().getMethod(method);
        m.setAccessible(true);
        return m.invoke(userInfo);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.textView_title)).getText().toString();
    }

    @Test
    public void pagesLoadTheirUrlAndExposeItToThePage() throws Exception {
        Activity h5 = open(H5WebViewActivity.class, "H5_url", "http://manage.example/a.html", "tv_title", "用户协议");
        WebView web = h5.findViewById(R.id.web_zhuce_bridge);
        assertEquals("http://manage.example/a.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", title(h5));
        assertEquals("http://manage.example/a.html", js(web, "getUrl"));
        // A plain page exposes an empty method string.
        assertEquals("", js(web, "getMethod"));
        // only a failure of the page itself shows the error view
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), null);
        assertEquals(View.GONE, h5.findViewById(R.id.error_view).getVisibility());
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), null);
        assertEquals(View.VISIBLE, h5.findViewById(R.id.error_view).getVisibility());
        // On that failure the WebView itself is hidden as well.
        assertEquals(View.GONE, web.getVisibility());

        // BannerH5Activity reads the url and title extras rather than H5_url and tv_title.
        Activity banner = open(BannerH5Activity.class, "url", "http://manage.example/b.html", "title", "活动");
        assertEquals("http://manage.example/b.html",
                shadowOf((WebView) banner.findViewById(R.id.web_zhuce_bridge)).getLastLoadedUrl());
        assertEquals("活动", title(banner));
    }

    /**
     * A dynamic proxy that implements only isForMainFrame; every other method returns null.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebPagesTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (p, m, args) -> m.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    @Test
    public void aliPayLoadsItsPageWithDataAndShowsErrorWithout() throws Exception {
        // data is a JSON string. bodyParams.biz_content holds nested JSON as an escaped string,
        // which getContent returns unescaped.
        Activity pay = open(AliPayActivity.class, "data",
                "{\"method\":\"POST\",\"url\":\"https://pay.example/gw\",\"bodyParams\":{\"biz_content\":\"{\\\"a\\\":1}\"}}");
        WebView web = pay.findViewById(R.id.webview_h5_banner);
        // The WebView loads a fixed page whatever url the data names; the data's method and url
        // reach that page through the interface.
        assertEquals("https://manage.citypark.example/onet-wechat/#/icbcz", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, pay.findViewById(R.id.error_view).getVisibility());
        assertEquals("POST", js(web, "getMethod"));
        assertEquals("https://pay.example/gw", js(web, "getUrl"));
        assertEquals("{\"a\":1}", js(web, "getContent"));
        // With no title extra the page takes this default title.
        assertEquals("缴费", title(pay));

        // Without data nothing is loaded: the error view shows, the WebView is gone and its last
        // loaded URL stays null. The title extra still applies.
        Activity none = open(AliPayActivity.class, "title", "充值");
        assertEquals(View.VISIBLE, none.findViewById(R.id.error_view).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.webview_h5_banner).getVisibility());
        assertNull(shadowOf((WebView) none.findViewById(R.id.webview_h5_banner)).getLastLoadedUrl());
        assertEquals("充值", title(none));
    }
}
