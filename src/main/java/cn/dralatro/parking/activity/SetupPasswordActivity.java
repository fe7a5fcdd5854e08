/*
 * Lets the user set a new login password by typing it twice, then sends it to the server and
 * reacts to the reply. onClick serves both the back arrow and the confirm button. It checks that
 * both fields are non-empty, that they match and that a network is available, and it stops with a
 * toast at the first failed check. Only then does it send a JSON body holding the password through
 * HttpMethod.UpdateLoginPassword. The reply comes back in onSuccessHttp, whose code decides
 * whether a login prompt appears, the page closes, or it stays open.
 */
package cn.dralatro.parking.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

/**
 * 登录密码设置：新密码输入两次
 */
public class SetupPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText etPassword, etPasswordAgain;
    private TextView tvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_password;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Both fields are trimmed, so surrounding spaces are never sent and a field holding only
        // spaces counts as empty.
        String pwd = etPassword.getText().toString().trim();
        if (StringUtil.isEmpty(pwd) || StringUtil.isEmpty(etPasswordAgain.getText().toString().trim())) {
            ToastUtil.makeShortText(this, getString(R.string.str_qingshurumima));
        } else if (!pwd.equals(etPasswordAgain.getText().toString().trim())) {
            ToastUtil.makeShortText(this, getString(R.string.str_liangcimimabuyizhi));
        } else if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("password", pwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // onSuccessHttp does not check the request code passed here, so any reply delivered to
            // this page is handled as the password update's.
            HttpMethod.UpdateLoginPassword(httpUtils, json, this, UrlConfig.Update_USER_Phone_Password_URL_CODE);
        }
    }

    @Override
    public void onSuccessHttp(String result, int requestCode) {
        super.onSuccessHttp(result, requestCode);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            // Codes 1002 and 1003 hand over to JieKouDiaoYongUtils.loginTanKuan and skip the toast
            // below.
            if (code == 1002 || code == 1003) {
                JieKouDiaoYongUtils.loginTanKuan(this);
                return;
            }
            // Any other code shows the server's message, or an empty one if absent. Only code 0
            // also closes the page, so on code 1 the user stays and can retry. optInt returns 0
            // when "code" is missing, so such a reply also closes the page.
            ToastUtil.makeShortText(this, jsonObject.optString("message", ""));
            if (code == 0) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
