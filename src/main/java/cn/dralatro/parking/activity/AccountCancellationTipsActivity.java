/*
 * Shows the notice page that comes before account cancellation. The back view closes it through
 * ActivityStack. The next-step view opens a transparent-styled dialog saying that cancellation is
 * being upgraded and giving a number to call; the dialog closes from its confirm view, from the
 * back key, or from a touch outside it.
 */
package cn.dralatro.parking.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.StatusBarUtil;

/**
 * @Describe : 账户注销提示
 */
public class AccountCancellationTipsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNextStep;
    private ImageView ivBackSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancellation_tips;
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
        tvNextStep = findViewById(R.id.tv_next_step);
        ivBackSettings = findViewById(R.id.iv_back_Settings);
    }

    @Override
    public void setListener() {
        ivBackSettings.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back_Settings:
                ActivityStack.getInstance().finishActivity(this);
                break;

            case R.id.tv_next_step:
                // create() builds the dialog without showing it, so its cancel behaviour and
                // content can be set first.
                AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialogTransparent).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                // The layout is inflated with no parent, so the view is attached only when it is
                // placed into the dialog below.
                View view = getLayoutInflater().inflate(R.layout.dialog_tips, null);
                TextView tv_tips = view.findViewById(R.id.tv_tips);
                tv_tips.setText("注销模块升级中，如需注销，请拨打注销专员电话：000-0000000");

                view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The anonymous listener captures the local dialog, which works because
                        // the dialog is never reassigned.
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The custom view is set after show(), because AlertDialog installs its own layout
                // when it is first shown and would replace a view set before that.
                dialog.setContentView(view);

                break;
        }
    }
}
