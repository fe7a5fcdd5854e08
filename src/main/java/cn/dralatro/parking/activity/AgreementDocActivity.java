/*
 * Lists the app's agreement documents and opens each one in H5WebViewActivity. Each row's click
 * builds an Intent that carries the page address under "H5_url" and the screen title under
 * "tv_title"; the back view finishes the activity. The five rows map to the user, recharge,
 * privacy and registration agreements and to the fee-scale page.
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

/**
 * @Describe : 协议文档
 */
public class AgreementDocActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_user_protocol;
    private RelativeLayout rl_recharge_protocol;
    private RelativeLayout rl_privacy_protocol;
    private RelativeLayout rl_register_protocol;
    private RelativeLayout rl_charge_rules;
    private ImageView iv_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_doc;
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
        rl_user_protocol = findViewById(R.id.rl_user_protocol);
        rl_recharge_protocol = findViewById(R.id.rl_recharge_protocol);
        rl_privacy_protocol = findViewById(R.id.rl_privacy_protocol);
        rl_register_protocol = findViewById(R.id.rl_register_protocol);
        rl_charge_rules = findViewById(R.id.rl_charge_rules);

    }

    @Override
    public void setListener() {
        // All six views share this activity as their listener, and onClick tells them apart by
        // view id.
        iv_back.setOnClickListener(this);
        rl_user_protocol.setOnClickListener(this);
        rl_recharge_protocol.setOnClickListener(this);
        rl_privacy_protocol.setOnClickListener(this);
        rl_register_protocol.setOnClickListener(this);
        rl_charge_rules.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_user_protocol:
                // The extra keys "H5_url" and "tv_title" must match what H5WebViewActivity reads;
                // renaming one here without renaming it there leaves that screen without its
                // address or title.
                Intent intent1 = new Intent(this, H5WebViewActivity.class);
                intent1.putExtra("H5_url", "http://manage.citypark.example/agreement/user_agreement.html");
                intent1.putExtra("tv_title","用户协议");
                startActivity(intent1);
                break;
            case R.id.rl_recharge_protocol:
                Intent intent2 = new Intent(this, H5WebViewActivity.class);
                intent2.putExtra("H5_url", "http://manage.citypark.example/agreement/recharge_agreement.html");
                intent2.putExtra("tv_title","充值协议");
                startActivity(intent2);
                break;
            case R.id.rl_privacy_protocol:
                Intent intent3 = new Intent(this, H5WebViewActivity.class);
                // The privacy, registration and fee-scale entries point at directory paths rather
                // than .html files; only the address passed in the extra differs from the other
                // branches.
                intent3.putExtra("H5_url", "http://manage.citypark.example/policy/");
                intent3.putExtra("tv_title","隐私协议");
                startActivity(intent3);
                break;
            case R.id.rl_register_protocol:
                Intent intent4 = new Intent(this, H5WebViewActivity.class);
                intent4.putExtra("H5_url", "http://manage.citypark.example/register/");
                intent4.putExtra("tv_title","注册协议");
                startActivity(intent4);
                break;
            case R.id.rl_charge_rules:
                Intent intent5 = new Intent(this, H5WebViewActivity.class);
                intent5.putExtra("H5_url", "http://manage.citypark.example/feeScale/");
                // This title comes from a string resource, so it follows the app's resources,
                // while the other four titles are fixed literals.
                intent5.putExtra("tv_title",getString(R.string.str_shoufeibiaozhun));
                startActivity(intent5);
                break;
            // Any other id is ignored, so registering a new view here without adding a case does
            // nothing.
            default:
                break;
        }
    }
}
