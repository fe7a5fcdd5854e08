/*
 * Hosts a MapFragment in the fl_map container under a white, light-mode status bar. initData
 * places a new fragment with replace each time it runs. The back arrow closes this activity
 * through ActivityStack's finishActivity rather than by calling finish directly.
 */
package cn.dralatro.parking.activity.baidu;

import android.graphics.Color;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.fragment.MapFragment;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.StatusBarUtil;

/**
 * 首页地图入口打开的找车位页，承载 MapFragment
 */
public class MapActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_map, new MapFragment()).commit();
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> ActivityStack.getInstance().finishActivity(this));
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }
}
