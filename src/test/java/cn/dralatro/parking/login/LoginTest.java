/*
 * Exercises the login screen's SMS-code and password flows, its input and offline checks, setting
 * a password, the expired-session dialog and the account security menu. Each test gets its own
 * Backend. tearDown closes it and removes every sticky EventBus event, so a FirstEvent posted by
 * one login cannot satisfy assertLoggedIn in a later test. assertLoggedIn ties a successful login
 * to four effects: the USER fields stored through SPUtil, a sticky FirstEvent with msg demo_user,
 * MainActivity started next, and the login screen finishing.
 */
package cn.dralatro.parking.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.AccountCancellationTipsActivity;
import cn.dralatro.parking.activity.AccountSecurityActivity;
import cn.dralatro.parking.activity.LoginActivity;
import cn.dralatro.parking.activity.SetupPasswordActivity;
import cn.dralatro.parking.bean.FirstEvent;
import cn.dralatro.parking.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The login reply body. Its id, sjh and authkey are the values assertLoggedIn expects to find
     * stored afterwards.
     */
    private static final String USER = "{\"id\":7,\"sjh\":\"13800000001\",\"authkey\":\"ak7\",\"szmm\":0}";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() throws Exception {
        // Sticky events outlive the activity that posted them, so without this a later test could
        // read a FirstEvent from this one.
        EventBus.getDefault().removeAllStickyEvents();
        backend.close();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void assertLoggedIn(Activity a) {
        assertEquals("ak7", SPUtil.getStringData("authkey", ""));
        assertEquals("13800000001", SPUtil.getStringData("sjh", ""));
        assertEquals(7L, SPUtil.getLongData("id", 0L));
        // The event is sticky, so it can be read after it was posted; tearDown clears it.
        assertEquals("demo_user", EventBus.getDefault().getStickyEvent(FirstEvent.class).getMsg());
        assertEquals("cn.dralatro.parking.activity.MainActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        backend.on("login/sendLoginSms", "null").on("login/smsLogin", USER);
        LoginActivity a = start(LoginActivity.class);
        TextView getCode = a.findViewById(R.id.tv_get_code);
        type(a, R.id.et_phone, "13800000001");
        getCode.performClick();
        // The code button turning disabled marks the SMS request as sent. After that the button
        // shows a countdown ending in the retry suffix.
        Backend.await(() -> !getCode.isEnabled());
        assertEquals("13800000001", backend.sent("login/sendLoginSms").getString("sjh"));
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));
        // Advancing the main looper by 61 seconds runs out the countdown. That re-enables the
        // button and restores its original label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        type(a, R.id.et_code, "123456");
        click(a, R.id.tv_login);
        Backend.await(a::isFinishing);
        assertEquals("123456", backend.sent("login/smsLogin").getString("yzm"));
        assertLoggedIn(a);
    }

    @Test
    public void passwordLoginRefusedThenAccepted() throws Exception {
        // The first password attempt gets an error envelope with code 1005. Its message is
        // toasted, no authkey is stored and the screen stays open. The second attempt, after
        // backend.on supplies USER, succeeds with the same inputs.
        backend.answer("login/passwordLogin", "{\"code\":1005,\"message\":\"手机号或密码错误\"}");
        LoginActivity a = start(LoginActivity.class);
        // tv_switch changes to password mode, and its label then names the code mode.
        click(a, R.id.tv_switch);
        assertEquals("验证码登录", ((TextView) a.findViewById(R.id.tv_switch)).getText().toString());
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_password, "secret1");
        click(a, R.id.tv_login);
        Backend.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", backend.sent("login/passwordLogin").getString("password"));
        // requests.get(0) is the password request. A non-null handshake means it arrived over TLS.
        assertNotNull("password sent without TLS", backend.requests.get(0).getHandshake());
        assertEquals("", SPUtil.getStringData("authkey", ""));
        assertFalse(a.isFinishing());

        backend.on("login/passwordLogin", USER);
        click(a, R.id.tv_login);
        Backend.await(a::isFinishing);
        assertLoggedIn(a);
    }

    @Test
    public void emptyFieldsOrOfflineSendNothing() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // In password mode the same empty-field check asks for the password instead of the code.
        click(a, R.id.tv_switch);
        click(a, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // With no active network, asking for a code is refused with a toast, and no request
        // reaches the backend.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(a, R.id.tv_get_code);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        backend.settle();
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void setupPassword() throws Exception {
        Backend.login();
        backend.on("userMember/updatePassword", "null");
        SetupPasswordActivity a = start(SetupPasswordActivity.class);
        type(a, R.id.et_password, "abc123");
        click(a, R.id.tv_confirm);
        // A blank confirmation field is refused first, then a mismatch. Neither sends
        // updatePassword.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password_again, "abc124");
        click(a, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        backend.settle();
        assertEquals(0, backend.requests.size());

        type(a, R.id.et_password_again, "abc123");
        click(a, R.id.tv_confirm);
        Backend.await(a::isFinishing);
        assertEquals("abc123", backend.sent("userMember/updatePassword").getString("password"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionLeadsToLogin() throws Exception {
        Backend.login();
        // Code 1002 from updatePassword is handled as an expired session: a dialog appears, and
        // the screen stays open until its positive button is pressed.
        backend.answer("userMember/updatePassword", "{\"code\":1002,\"message\":\"登录已失效，请重新登录\"}");
        SetupPasswordActivity a = start(SetupPasswordActivity.class);
        type(a, R.id.et_password, "abc123");
        type(a, R.id.et_password_again, "abc123");
        click(a, R.id.tv_confirm);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(a.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the queued main-thread work lets the button's handling finish. After that
        // authkey, sjh and id read as their defaults and LoginActivity has been started.
        ShadowLooper.idleMainLooper();
        assertEquals("", SPUtil.getStringData("authkey", ""));
        assertEquals("", SPUtil.getStringData("sjh", ""));
        assertEquals(0L, SPUtil.getLongData("id", 0L));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountSecurityRowsOpenTheirScreens() {
        AccountSecurityActivity a = start(AccountSecurityActivity.class);
        click(a, R.id.rl_login_pwd_setting);
        assertEquals(SetupPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.rl_account_cancellation);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AccountCancellationTipsActivity.class.getName(), next.getComponent().getClassName());
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }
}
