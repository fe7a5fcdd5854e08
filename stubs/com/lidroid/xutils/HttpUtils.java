// Stand-in for the xUtils library (com.lidroid.xutils), which is not served here.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends one request with HttpURLConnection (so the JVM's http(s).proxyHost/http(s).proxyPort apply) on a
 * worker thread and hands the reply to the callback on the main thread.
 */
public class HttpUtils {

    /**
     * In xUtils, RequestCallBack is an abstract class whose onSuccess receives a ResponseInfo;
     * this stub makes it an interface that gets the body as a string.
     */
    public interface RequestCallBack {
        void onSuccess(String result);

        void onFailure(HttpException error, String msg);
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });

    /** method "POST" sends body as JSON; with "GET" body is ignored. */
    public void send(final String method, final String url, final String body, final RequestCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        // xUtils takes an HttpMethod enum and RequestParams; this stub takes a method string and a
        // raw JSON body.
        POOL.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod(method);
                if ("POST".equals(method) && body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = conn.getResponseCode();
                final String text = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
                if (status < 400) {
                    main.post(() -> callBack.onSuccess(text));
                } else {
                    final HttpException e = new HttpException("HTTP " + status, null);
                    main.post(() -> callBack.onFailure(e, text));
                }
            } catch (final IOException e) {
                main.post(() -> callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage()));
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
            return buf.toString("UTF-8");
        }
    }
}
