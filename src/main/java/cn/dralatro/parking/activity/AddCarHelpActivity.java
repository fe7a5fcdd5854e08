/*
 * Shows a help page, built from its layout, on the rules for binding plate numbers; its only
 * behaviour is closing through ActivityStack when the back view is tapped.
 */
package cn.dralatro.parking.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.StatusBarUtil;

/**
 * @Describe : 绑定车牌号规范
 */
public class AddCarHelpActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_help;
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
        ivBack = findViewById(R.id.iv_back);
    }

    @Override
    public void setListener() {
        // setListener uses ivBack, so initView must have run before this to bind it.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            ActivityStack.getInstance().finishActivity(this);
        }
    }
}
