/*
 * Signs a user in by phone plus SMS code or phone plus password, switching between the two forms
 * in place. Every button goes through onClick, which checks input and calls post. post builds a
 * flat JSON body and picks the HttpMethod call from the request code. onSuccessHttp reacts by
 * request code: a code request starts the 60-second resend timer, while a login stores the
 * returned user data, posts a sticky event and opens MainActivity. pwdLogin decides which field is
 * read and which endpoint is used.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.FirstEvent;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.SPUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

/**
 * 登录：手机号 + 短信验证码，或手机号 + 密码
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText etPhone, etCode, etPassword;
    private TextView tvGetCode, tvSwitch, tvLogin;
    /**
     * Container of the code field and its send button, hidden in password mode.
     */
    private View llCode;
    //是否密码登录
    private boolean pwdLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvSwitch = findViewById(R.id.tv_switch);
        tvLogin = findViewById(R.id.tv_login);
        llCode = findViewById(R.id.ll_code);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once for every click, including back and switch, where it is unused.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_switch:
                // Each tap flips the mode, and false, the default, means code login; the text
                // fields keep their contents across switches.
                pwdLogin = !pwdLogin;
                llCode.setVisibility(pwdLogin ? View.GONE : View.VISIBLE);
                etPassword.setVisibility(pwdLogin ? View.VISIBLE : View.GONE);
                tvSwitch.setText(pwdLogin ? R.string.str_yanzhengmadenglu : R.string.str_mimadenglu);
                break;
            case R.id.tv_get_code:
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.makeShortText(this, getString(R.string.str_qingshurushoujihao));
                } else {
                    post(UrlConfig.GETPASSCODE_CODE, "sjh", phone, null, null);
                }
                break;
            case R.id.tv_login:
                // Reads the password field or the code field depending on the current mode.
                String secret = (pwdLogin ? etPassword : etCode).getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.makeShortText(this, getString(R.string.str_qingshurushoujihao));
                } else if (StringUtil.isEmpty(secret)) {
                    ToastUtil.makeShortText(this, getString(pwdLogin ? R.string.str_qingshurumima : R.string.str_qingshuruyanzhengma));
                } else if (pwdLogin) {
                    // Password mode sends the keys sjh and password; code mode sends sjh and yzm.
                    post(UrlConfig.USER_PASSWORD_LOGIN_URL_CODE, "sjh", phone, "password", secret);
                } else {
                    post(UrlConfig.VERIFICATIONCODE_LOGIN_CODE, "sjh", phone, "yzm", secret);
                }
                break;
        }
    }

    /**
     * 按请求码发送 {k1:v1, k2:v2}
     */
    private void post(int code, String k1, String v1, String k2, String v2) {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(k1, v1);
            // A null k2 means a one-key body, as for the code request, which sends only sjh.
            if (k2 != null) {
                json.put(k2, v2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (code == UrlConfig.GETPASSCODE_CODE) {
            HttpMethod.GainLoginPassCodes(httpUtils, json, this, code);
        } else if (code == UrlConfig.VERIFICATIONCODE_LOGIN_CODE) {
            HttpMethod.PassCodeLogins(httpUtils, json, this, code);
        } else {
            HttpMethod.PasswordLogins(httpUtils, json, this, code);
        }
    }

    @Override
    public void onSuccessHttp(String result, int requestCode) {
        // Handles every request code: a nonzero code shows the message whatever the request was,
        // so neither the timer nor the login steps run on failure.
        super.onSuccessHttp(result, requestCode);
        LogUtils.d("登录：" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message", "");
            if (code != 0) {
                ToastUtil.makeShortText(this, message);
            } else if (requestCode == UrlConfig.GETPASSCODE_CODE) {
                ToastUtil.makeShortText(this, message);
                // The countdown starts only after the server accepts the code request, not when
                // the button is tapped, so the button stays enabled while the request is in
                // flight.
                timer.start();
            } else {
                JSONObject user = jsonObject.getJSONObject("result");
                // Saves authkey, sjh and id from result through SPUtil; a missing field is saved
                // as an empty string or 0.
                SPUtil.saveStringData("authkey", user.optString("authkey"));
                SPUtil.saveStringData("sjh", user.optString("sjh"));
                SPUtil.saveLongData("id", user.optLong("id"));
                // Posted sticky, so a subscriber that registers after this screen finishes still
                // receives it.
                EventBus.getDefault().postSticky(new FirstEvent("demo_user"));
                // MainActivity 按类名打开
                startActivity(new Intent().setClassName(this, "cn.dralatro.parking.activity.MainActivity"));
                // Finishing removes the login screen, so going back from MainActivity does not
                // return here.
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setEnabled(false);
            // Integer division of the remaining milliseconds, so 45600 ms shows 45s; the button
            // stays disabled until onFinish.
            tvGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText(R.string.str_huoquyanzhengma);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep updating tvGetCode after the screen is gone.
        timer.cancel();
    }
}
