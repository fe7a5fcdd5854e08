/*
 * Exercises the vehicle licence screen against a local Backend. The screen reads the licence info
 * for the plate passed in, then lets the user take or pick a photo through an action sheet and
 * uploads it as Base64. The rzzt extra decides plate masking and whether the upload button shows,
 * and type 2 sends the photo to the retrieve route instead of the authentication route. Tests
 * grant or deny runtime permissions on the shadow application, put a photo in the app's Pictures
 * folder, and wait on Backend for requests, toasts or finishing.
 */
package cn.dralatro.parking.car;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.CarVehicleCardActivity;
import cn.dralatro.parking.activity.MyCarActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CarVehicleCardActivityTest {
    /**
     * These are the routes the screen calls and the action sheet's option labels, which choose()
     * matches by exact text.
     */
    static final String INFO = "licensePlate/getVehiclecardInfo", AUTH = "licensePlateVehic/saveAuthentication",
            RETRIEVE = "licensePlateVehic/saveRetrieve", CAMERA_TEXT = "拍照", GALLERY_TEXT = "从手机相册中选择";
    /** A 1x1 PNG. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created anew for each test; setUp logs in and stubs the info route that every launch
     * requests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Backend.login();
        backend.on(INFO, "{\"xsztp\":\"\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private CarVehicleCardActivity launch(String rzzt, String type) {
        // car_num, cpys, rzzt and type are passed as string extras, and rzzt may be null.
        Intent i = new Intent(app, CarVehicleCardActivity.class).putExtra("car_num", "浙B67890")
                .putExtra("cpys", "1").putExtra("rzzt", rzzt).putExtra("type", type);
        return Robolectric.buildActivity(CarVehicleCardActivity.class, i).setup().get();
    }

    private void writePhoto() throws Exception {
        // The photo goes into the app's external Pictures folder as licence.png; its bytes are the
        // Base64 PNG decoded.
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "licence.png"))) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
    }

    /** Taps the upload button, then the option of the action sheet. */
    private static void choose(CarVehicleCardActivity a, String option) {
        a.findViewById(R.id.btn_go).performClick();
        // Idling lets the action sheet fragment commit and show its dialog before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("actionSheet");
        // The first child of the sheet's content holds one Button per option, and every button
        // whose label matches is tapped.
        ViewGroup root = (ViewGroup) ((ViewGroup) sheet.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            Button b = (Button) root.getChildAt(i);
            if (b.getText().toString().equals(option)) {
                b.performClick();
            }
        }
        // The second idle runs whatever the tap posted, such as permission checks and the start of
        // the upload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String plate(CarVehicleCardActivity a) {
        return ((TextView) a.findViewById(R.id.tv_car_renzheng)).getText().toString();
    }

    @Test
    public void uploadsLicencePhotoAndReturnsToMyCars() throws Exception {
        backend.on(AUTH, "{}");
        writePhoto();
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        CarVehicleCardActivity a = launch("1", "1");
        // rzzt 1 masks the plate, keeping three leading characters and one trailing, and shows the
        // button.
        assertEquals("浙B6***0", plate(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_go).getVisibility());
        // Launching asks for the licence info once, sending plate, colour and user id 1 inside
        // parameter.
        Backend.await(() -> backend.count(INFO) == 1);
        JSONObject p = backend.sent(INFO).getJSONObject("parameter");
        assertEquals("浙B67890", p.getString("hphm"));
        assertEquals("1", p.getString("cpys"));
        assertEquals(1, p.getLong("yhid"));

        choose(a, GALLERY_TEXT);
        // After a gallery pick the screen uploads to the authentication route, toasts success,
        // opens MyCarActivity and finishes. xsztp must decode to non-empty bytes.
        Backend.await(a::isFinishing);
        p = backend.sent(AUTH).getJSONObject("parameter");
        assertEquals("浙B67890", p.getString("hphm"));
        assertEquals("1", p.getString("cpys"));
        assertTrue(Base64.decode(p.getString("xsztp"), Base64.DEFAULT).length > 0);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MyCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rzztDecidesMaskAndButtonAndTypeTwoRetrieves() throws Exception {
        // rzzt 3 shows the full plate and hides the button, 2 also hides it, and 4 shows it. A
        // null rzzt gets the masked plate and a visible button.
        CarVehicleCardActivity verified = launch("3", "1");
        assertEquals("浙B67890", plate(verified));
        assertEquals(View.GONE, verified.findViewById(R.id.btn_go).getVisibility());
        assertEquals(View.GONE, launch("2", "1").findViewById(R.id.btn_go).getVisibility());
        assertEquals(View.VISIBLE, launch("4", "1").findViewById(R.id.btn_go).getVisibility());

        // The retrieve route answers with a failure code. Its message must reach a toast while the
        // screen stays open, and no authentication request may be made.
        backend.answer(RETRIEVE, "{\"code\":1001,\"message\":\"请上传行驶证照片\"}");
        writePhoto();
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        CarVehicleCardActivity a = launch(null, "2");
        assertEquals("浙B6***0", plate(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_go).getVisibility());
        choose(a, CAMERA_TEXT);
        Backend.await(() -> "请上传行驶证照片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("浙B67890", backend.sent(RETRIEVE).getJSONObject("parameter").getString("hphm"));
        assertEquals(0, backend.count(AUTH));
        assertFalse(a.isFinishing());
    }

    @Test
    public void loadingClosesOfflineAndOnFailure() throws Exception {
        // The current network is kept so it can be restored after the offline launch.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the loading dialog must be closed right after launch.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch("1", "1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Shutting down the server makes the info request fail, and the dialog must close once the
        // failure arrives.
        backend.server.shutdown();
        launch("1", "1");
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedPermissionsOrNoPhotoSendNothing() throws Exception {
        writePhoto();
        shadowOf(app).denyPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        CarVehicleCardActivity a = launch("1", "1");
        // A denied result for each of the two requested permissions.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        choose(a, CAMERA_TEXT);
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(CAMERA, r.requestedPermissions[0]);
        // The result is fed back by hand because Robolectric records the permission request
        // without answering it.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, denied);
        assertEquals("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", ShadowToast.getTextOfLatestToast());
        a = launch("1", "1");  // one request at a time: a second one on the same screen is cancelled
        choose(a, GALLERY_TEXT);
        r = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, denied);
        assertEquals("很遗憾你把获取存储禁用了。请务必开启存储权限享受我们提供的服务吧。", ShadowToast.getTextOfLatestToast());

        // With permissions granted but no photo file, the gallery choice ends without an upload.
        // settle lets pending requests finish before the count is taken.
        new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "licence.png").delete();
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        choose(a, GALLERY_TEXT);
        backend.settle();
        assertEquals(0, backend.count(AUTH));
    }
}
