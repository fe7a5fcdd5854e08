/*
 * Drives the account cancellation, general settings and agreement screens through Robolectric by
 * tapping their views. It checks dialogs, finishing, cache figures and the pages each tap opens.
 */
package cn.dralatro.parking.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.AccountCancellationActivity;
import cn.dralatro.parking.activity.AccountCancellationTipsActivity;
import cn.dralatro.parking.activity.AgreementDocActivity;
import cn.dralatro.parking.activity.CurrencyActivity;
import cn.dralatro.parking.activity.H5WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Account cancellation, general settings and agreements. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void cancellationTipsDialogAndCancellationScreen() {
        // setup() brings the activity to resumed so its clicks are wired. The next-step tap opens
        // a dialog whose confirm button dismisses it, and back finishes the screen.
        Activity tips = Robolectric.buildActivity(AccountCancellationTipsActivity.class).setup().get();
        tips.findViewById(R.id.tv_next_step).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString().contains("注销专员电话"));
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        tips.findViewById(R.id.iv_back_Settings).performClick();
        assertTrue(tips.isFinishing());

        Activity screen = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        // The phone number view starts out invisible on the cancellation screen.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_phone_num).getVisibility());
        screen.findViewById(R.id.iv_back_Settings).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cacheSizeShownAndClearedOnTap() throws Exception {
        // External storage is marked mounted so the external cache directory exists and its files
        // are counted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A bare activity, only created, exposes the same cache directories the settings screen
        // reads, so files can be placed before that screen opens.
        Activity probe = Robolectric.buildActivity(Activity.class).get();
        File inner = new File(probe.getCacheDir(), "img/a.bin");
        inner.getParentFile().mkdirs();
        // 1024 bytes go in a subfolder of the internal cache and 2048 in the external cache, 3072
        // bytes in all, shown as 3.00KB. So the size sums both places and descends into folders.
        write(inner, 1024);
        write(new File(probe.getExternalCacheDir(), "b.bin"), 2048);

        Activity a = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
        TextView size = a.findViewById(R.id.tv_cacheSize);
        assertEquals("3.00KB", size.getText().toString());
        a.findViewById(R.id.rl_clear_cache).performClick();
        // Clearing removes the nested file too, and the label is recomputed to 0.00KB.
        assertEquals("0.00KB", size.getText().toString());
        assertFalse(inner.exists());
    }

    /**
     * Writes a file made of the given number of zero bytes; try-with-resources closes the stream.
     */
    private static void write(File f, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void eachAgreementRowOpensItsPage() {
        Activity a = Robolectric.buildActivity(AgreementDocActivity.class).setup().get();
        // Rows and expected pages are parallel arrays. Row i must open H5WebViewActivity with the
        // base URL plus pages[i][0] as H5_url and pages[i][1] as tv_title.
        int[] rows = {R.id.rl_user_protocol, R.id.rl_recharge_protocol, R.id.rl_privacy_protocol,
                R.id.rl_register_protocol, R.id.rl_charge_rules};
        String[][] pages = {{"agreement/user_agreement.html", "用户协议"},
                {"agreement/recharge_agreement.html", "充值协议"}, {"policy/", "隐私协议"},
                {"register/", "注册协议"}, {"feeScale/", a.getString(R.string.str_shoufeibiaozhun)}};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the intent, so each loop step sees only the one its
            // own tap started.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(H5WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("http://manage.citypark.example/" + pages[i][0], next.getStringExtra("H5_url"));
            assertEquals(pages[i][1], next.getStringExtra("tv_title"));
        }
    }
}
