/*
 * Drives MyCarActivity under Robolectric against a Backend whose licensePlate/findLicensePlate
 * reply is the two-car CARS list. It checks how each row renders, which screens its taps open, and
 * how adding a plate, toggling auto-pay and deleting each end in one more list fetch. setUp signs
 * in and registers the list reply before any activity starts, so launch can wait for both rows.
 * tearDown closes the backend after each test. The row and text helpers build a fresh row view
 * from the adapter and read its text.
 */
package cn.dralatro.parking.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.AddCarHelpActivity;
import cn.dralatro.parking.activity.CarVehicleCardActivity;
import cn.dralatro.parking.activity.MyCarActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCarActivityTest {
    /**
     * Endpoint paths shared by setup and assertions. FIND is fetched once on launch and again
     * after every change the tests make, so its call count marks each reload.
     */
    static final String FIND = "licensePlate/findLicensePlate", SAVE = "licensePlate/saveLicensePlate";
    /**
     * Car 1 has rzzt 3 and zdzf 1, and car 2 has rzzt 1 and zdzf 0, giving one row of each licence
     * and auto-pay state. cpys 0 and 1 produce the two colour labels asserted below.
     */
    static final String CARS = "[{\"id\":1,\"hphm\":\"浙A12345\",\"cpys\":0,\"rzzt\":3,\"zdzf\":1},"
            + "{\"id\":2,\"hphm\":\"浙B67890\",\"cpys\":1,\"rzzt\":1,\"zdzf\":0}]";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Backend.login();
        backend.on(FIND, CARS);
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * Returns only once the adapter holds both CARS rows, so no test inspects a list that is still
     * empty before the reply arrives.
     */
    private MyCarActivity launch() throws Exception {
        MyCarActivity a = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_car);
        Backend.await(() -> lv.getAdapter().getCount() == 2);
        return a;
    }

    /**
     * Asks the adapter for a view with nothing to recycle, so each call reflects the current data
     * rather than whatever row is on screen.
     */
    private static View row(MyCarActivity a, int i) {
        ListView lv = a.findViewById(R.id.lv_car);
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPlatesAndOpensLicenceAndHelp() throws Exception {
        MyCarActivity a = launch();
        View verified = row(a, 0), other = row(a, 1);
        assertEquals("浙A12345  蓝牌", text(verified, R.id.tv_plate));
        // The rzzt 1 plate keeps its first three characters and its last one and masks the three
        // between them, while the rzzt 3 plate shows in full.
        assertEquals("浙B6***0  黄牌", text(other, R.id.tv_plate));
        assertEquals("已认证", text(verified, R.id.tv_licence));
        assertEquals("去认证", text(other, R.id.tv_licence));
        assertTrue(((Switch) verified.findViewById(R.id.sw_auto_pay)).isChecked());
        assertFalse(((Switch) other.findViewById(R.id.sw_auto_pay)).isChecked());

        // Tapping the unverified row's licence label opens the vehicle card screen with that car's
        // plate, its cpys and rzzt as strings, and type 1.
        other.findViewById(R.id.tv_licence).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CarVehicleCardActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("浙B67890", i.getStringExtra("car_num"));
        assertEquals("1", i.getStringExtra("cpys"));
        assertEquals("1", i.getStringExtra("rzzt"));
        assertEquals("1", i.getStringExtra("type"));

        a.findViewById(R.id.tv_help).performClick();
        assertEquals(AddCarHelpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addAutoPayAndDeleteSendAndReload() throws Exception {
        backend.on(SAVE, "{}").on("licensePlate/updateZdzf", "{}").on("licensePlate/removeLicensePlate", "null");
        MyCarActivity a = launch();
        EditText et = a.findViewById(R.id.et_plate);
        a.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

        // The input is padded and lower-case, and the saved hphm below is trimmed and upper-cased.
        // Spinner position 2 arrives as cpys 2.
        et.setText(" 浙c11111 ");
        ((Spinner) a.findViewById(R.id.sp_color)).setSelection(2);
        a.findViewById(R.id.btn_add).performClick();
        // A second FIND call means the save went through and the list reloaded. SAVE must have
        // been called exactly once, and the input field must be cleared.
        Backend.await(() -> backend.count(FIND) == 2);
        JSONObject p = backend.sent(SAVE).getJSONObject("parameter");
        assertEquals("浙C11111", p.getString("hphm"));
        assertEquals(2, p.getInt("cpys"));
        assertEquals(1, backend.count(SAVE));
        assertEquals("", et.getText().toString());

        // Row 1 has zdzf 0, so tapping its switch sends zdzf 1 for id 2.
        row(a, 1).findViewById(R.id.sw_auto_pay).performClick();
        Backend.await(() -> backend.count(FIND) == 3);
        p = backend.sent("licensePlate/updateZdzf").getJSONObject("parameter");
        assertEquals(2, p.getInt("id"));
        assertEquals(1, p.getInt("zdzf"));

        // Deleting asks for confirmation first. Only the dialog's positive button sends
        // removeLicensePlate with id 1, which is followed by the fourth FIND.
        row(a, 0).findViewById(R.id.tv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(() -> backend.count(FIND) == 4);
        assertEquals(1, backend.sent("licensePlate/removeLicensePlate").getJSONObject("parameter").getInt("id"));
    }

    @Test
    public void plateBoundElsewhereOpensRetrieve() throws Exception {
        // A SAVE reply carrying code 8001 makes the activity toast the server message and open the
        // vehicle card screen with type 2 and the typed plate. cpys is 0 because the spinner is
        // left at its first entry.
        backend.answer(SAVE, "{\"code\":8001,\"message\":\"该车牌已被其他账号绑定\"}");
        MyCarActivity a = launch();
        ((EditText) a.findViewById(R.id.et_plate)).setText("浙C11111");
        a.findViewById(R.id.btn_add).performClick();
        // FIND still reaches 2 although the save was refused, so a reload follows this outcome
        // too.
        Backend.await(() -> backend.count(FIND) == 2);
        assertEquals("该车牌已被其他账号绑定", ShadowToast.getTextOfLatestToast());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CarVehicleCardActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("浙C11111", i.getStringExtra("car_num"));
        assertEquals("0", i.getStringExtra("cpys"));
        assertEquals("2", i.getStringExtra("type"));
    }
}
