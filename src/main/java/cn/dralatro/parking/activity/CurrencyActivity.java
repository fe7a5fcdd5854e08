/*
 * Settings screen that shows the app's total cache size from CacheUtil and clears the cache when
 * the row is tapped. After clearing, it reads the size again so the label shows what is left. If
 * reading the size throws, the exception is only printed, and the label keeps its earlier text.
 */
package cn.dralatro.parking.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.CacheUtil;
import cn.dralatro.parking.utils.StatusBarUtil;

public class CurrencyActivity extends BaseActivity implements View.OnClickListener {
    //返回
    private ImageView mImageViewBack;
    //清楚缓存
    private RelativeLayout mRelativeLayoutClearCache;
    //设置缓存大小
    private TextView tvCacheSize;

    private static final int MEG_ONE = 0x01;

    @Override
    public int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(CurrencyActivity.this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(CurrencyActivity.this);
    }

    @Override
    public void initView() {
        mImageViewBack = findViewById(R.id.iv_back_Settings);
        mRelativeLayoutClearCache = findViewById(R.id.rl_clear_cache);
        tvCacheSize = findViewById(R.id.tv_cacheSize);
    }

    @Override
    public void initData() {
        // Computed once when the screen opens; if it throws, the label keeps its layout default.
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(CurrencyActivity.this);
            tvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        mImageViewBack.setOnClickListener(this);
        mRelativeLayoutClearCache.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_Settings:
                ActivityStack.getInstance().finishActivity(CurrencyActivity.this);
                break;
            case R.id.rl_clear_cache:
                // The size is read again right after clearing so the label shows what remains; if
                // that read throws, the old size stays on screen.
                CacheUtil.clearAllCache(this);
                try {
                    String totalCacheSize = CacheUtil.getTotalCacheSize(CurrencyActivity.this);
                    tvCacheSize.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }

}
