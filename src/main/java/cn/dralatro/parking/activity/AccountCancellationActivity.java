/*
 * Shows the account-cancellation screen. It binds the user name, phone, captcha field, head photo
 * and buttons from the layout, hides the phone number, and closes itself through ActivityStack
 * when the back view is tapped. A 60-second CountDownTimer field drives the captcha view's label
 * and enabled state, and onDestroy cancels it.
 */
package cn.dralatro.parking.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.customview.CircleImageView;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.StatusBarUtil;

/**
 * @Describe : 账户注销操作界面
 */
public class AccountCancellationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvUserName, tvGetCaptcha, tvPhoneNum, tvConfirmCancellation;
    private EditText etCaptcha;
    private CircleImageView ivHeadPhoto;
    private ImageView ivBackSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancellation;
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
        tvUserName = findViewById(R.id.tv_user_name);
        tvGetCaptcha = findViewById(R.id.tv_get_captcha);
        tvPhoneNum = findViewById(R.id.tv_phone_num);
        tvConfirmCancellation = findViewById(R.id.tv_confirm_cancellation);
        etCaptcha = findViewById(R.id.et_captcha);
        ivHeadPhoto = findViewById(R.id.iv_head_photo);
        ivBackSettings = findViewById(R.id.iv_back_Settings);

        // INVISIBLE rather than GONE, so the phone number's row keeps its space in the layout
        // while hidden.
        tvPhoneNum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        ivBackSettings.setOnClickListener(this);
        tvGetCaptcha.setOnClickListener(this);
        tvConfirmCancellation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back view's id is matched here; clicks from the captcha and confirm views also
        // reach this method, but no branch handles them.
        if (v.getId() == R.id.iv_back_Settings) {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    /**
     * 倒计时
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The view is disabled on every tick, and only onFinish enables it again, so it cannot
            // be tapped while the countdown runs.
            tvGetCaptcha.setEnabled(false);
            // Integer division truncates the remainder, so 59,999 ms left shows "59s后重新获取", while
            // the first tick, at about 60,000 ms, shows 60.
            tvGetCaptcha.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            tvGetCaptcha.setEnabled(true);
            tvGetCaptcha.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending onTick or onFinish callback from touching this activity's
        // views after it is destroyed.
        timer.cancel();
    }
}
