package cn.dralatro.parking;

import cn.dralatro.parking.utils.SPUtil;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * The backend in tests: a local server reached through the JVM proxy settings, as the app reaches the
 * stand-in server: a CONNECT tunnel, then TLS on a certificate only the client trusts. Routes answer by the
 * path after /onet-app/; every request but CONNECT is kept with its body.
 */
public class Backend extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> routes = new ConcurrentHashMap<>();
    private static final HeldCertificate CERT = new HeldCertificate.Builder()
            .addSubjectAlternativeName("api.example").addSubjectAlternativeName("manage.example").build();

    public Backend() throws Exception {
        server.setDispatcher(this);
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERT).build().sslSocketFactory(), true);
        server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(CERT.certificate()).build().sslSocketFactory());
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    /** Answers the route with code 0 and the given result (JSON text). */
    public Backend on(String route, String result) {
        return answer(route, "{\"code\":0,\"message\":\"成功\",\"result\":" + result + "}");
    }

    public Backend answer(String route, String body) {
        routes.put(route, body);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return new MockResponse().clearHeaders();
        }
        requests.add(request);
        String route = path(request).replaceAll(".*/onet-app/|\\?.*", "");
        String body = routes.getOrDefault(route, "{\"code\":404,\"message\":\"no route " + route + "\"}");
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** TLS starts after each connection's first request, the CONNECT. */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    /** The request target: origin form in the tunnel, absolute form when proxied plainly (getPath() gives "/"). */
    private static String path(RecordedRequest r) {
        return r.getRequestLine().split(" ")[1];
    }

    /** The body of the last request to the route, or null. */
    public JSONObject sent(String route) throws Exception {
        for (int i = requests.size() - 1; i >= 0; i--) {
            RecordedRequest r = requests.get(i);
            if (path(r).contains("/onet-app/" + route)) {
                String body = r.getBody().clone().readUtf8();
                return new JSONObject(body.isEmpty() ? "{}" : body);
            }
        }
        return null;
    }

    public int count(String route) {
        int n = 0;
        for (RecordedRequest r : requests) {
            if (path(r).contains("/onet-app/" + route)) n++;
        }
        return n;
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for at most 5 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets pending requests finish and their replies run. */
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Stores a logged-in user as LoginActivity does. */
    public static void login() {
        SPUtil.saveStringData("authkey", "k1");
        SPUtil.saveStringData("sjh", "13800000000");
        SPUtil.saveLongData("id", 1L);
    }

    public void close() throws Exception {
        server.shutdown();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }
}
