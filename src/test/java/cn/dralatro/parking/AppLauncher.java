package cn.dralatro.parking;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dralatro.parking.utils.SPUtil;

import okhttp3.tls.Certificates;
import okhttp3.tls.HandshakeCertificates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.net.ssl.HttpsURLConnection;

/**
 * Starts the app in Robolectric, its host here (README): launches -Dactivity (MainActivity by default),
 * lets the main looper run for -Dseconds while replies of the server on -Dserver.port arrive, then writes
 * the screen to target/screen.png and prints its visible texts, trusting the certificate file -Dserver.cert
 * (the server's --cert). -Dauthkey, -Dsjh and -Did start it as a user who has logged in before. Not a test;
 * run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String port = System.getProperty("server.port");
        if (port != null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
        }
        if (System.getProperty("server.cert") != null) {
            String pem = new String(Files.readAllBytes(Paths.get(System.getProperty("server.cert"))), "UTF-8");
            HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                    .addTrustedCertificate(Certificates.decodeCertificatePem(pem)).build().sslSocketFactory());
        }
        if (System.getProperty("authkey") != null) {
            SPUtil.saveStringData("authkey", System.getProperty("authkey"));
            SPUtil.saveStringData("sjh", System.getProperty("sjh", ""));
            SPUtil.saveLongData("id", Long.parseLong(System.getProperty("id", "0")));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                System.getProperty("activity", "cn.dralatro.parking.activity.MainActivity"));
        Activity activity = Robolectric.buildActivity(type).setup().get();
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("seconds", "5"));
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
