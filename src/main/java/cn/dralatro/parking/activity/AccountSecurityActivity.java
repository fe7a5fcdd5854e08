/*
 * Serves as the account-security menu. Tapping the back view finishes the activity, the
 * login-password row opens SetupPasswordActivity, and the account-cancellation row opens
 * AccountCancellationTipsActivity.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.utils.StatusBarUtil;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private RelativeLayout rlLoginPwdSetting, rlAccountCancellation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        rlLoginPwdSetting = findViewById(R.id.rl_login_pwd_setting);
        rlAccountCancellation = findViewById(R.id.rl_account_cancellation);
    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
        rlLoginPwdSetting.setOnClickListener(this);
        rlAccountCancellation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                // This screen closes with finish() directly, while the tips and cancellation
                // screens go through ActivityStack.finishActivity.
                finish();
                break;

            case R.id.rl_login_pwd_setting:
                // The password screen is started with no extras or flags, and going back from it
                // returns here.
                startActivity(new Intent(this, SetupPasswordActivity.class));
                break;

            case R.id.rl_account_cancellation:
                // Cancellation always passes through the tips screen first; nothing here opens
                // AccountCancellationActivity directly.
                startActivity(new Intent(this, AccountCancellationTipsActivity.class));
                break;

        }
    }
}
