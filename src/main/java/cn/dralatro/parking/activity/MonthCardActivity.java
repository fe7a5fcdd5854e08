/*
 * Shows the user's month cards through two requests. The vehicle list is fetched first, each
 * vehicle is reduced to its plate and color, and that array is posted to get the month card
 * records, which fill either a list or an empty-state view. The plate array is kept in mJsonArr
 * and reused in onRestart, so coming back to the screen reloads the cards without fetching the
 * vehicles again. A loading dialog covers only the second request and is dismissed on its reply,
 * on any failure, or at once when offline.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.MonthCardAdapter;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.LicensePlateCardVo;
import cn.dralatro.parking.customview.YWLoadingDialog;
import cn.dralatro.parking.http.AnsynHttpRequest;
import cn.dralatro.parking.http.Constant;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthCardActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_pay_history;
    private LinearLayout ll_no_ditu;
    private LinearLayout ll_no_yueka;
    private ListView lv_youhui;
    private LinearLayout ll_add_yueka;
    private RelativeLayout back;
    /**
     * Plate array from the last vehicle reply. It stays null if no vehicles came back, which also
     * turns off the reload in onRestart.
     */
    private JSONArray mJsonArr;
    /**
     * Created anew for each card request, and null until the first one.
     */
    private YWLoadingDialog mDialog;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_card;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        ll_no_ditu = findViewById(R.id.ll_no_ditu);
        ll_no_yueka = findViewById(R.id.ll_no_yueka);
        lv_youhui = findViewById(R.id.lv_youhui);
        tv_pay_history = findViewById(R.id.tv_pay_history);
        // ll_add_yueka lives in the list footer, not the main layout, so it must be found in the
        // inflated view. The footer is added here, before onSuccessHttp sets any adapter.
        View inflate = LinearLayout.inflate(this, R.layout.item_footerview, null);
        ll_add_yueka = inflate.findViewById(R.id.ll_add_yueka);
        lv_youhui.addFooterView(inflate);
    }

    @Override
    public void initData() {
        // Starts the chain: the vehicle reply triggers the month card request.
        getCarList();
    }

    @Override
    public void setListener() {

        ll_add_yueka.setOnClickListener(this);
        tv_pay_history.setOnClickListener(this);
        back.setOnClickListener(this);
        ll_no_yueka.setOnClickListener(this);
    }

    /**
     * 获取车辆列表
     */
    private void getCarList() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            // Sends an empty body, and the reply arrives in onSuccessHttp under
            // LICENSE_PLATE_FIND_LICENSE_PLATE_CODE.
            HttpMethod.findLicensePlate(httpUtils, jsonObject, this, UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE);
        } else {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        }
    }

    private void postMonthCardData(JSONArray carList) {

        // A new loading dialog is made on each call and shown only while the activity is not
        // finishing. It is dismissed in the 85 branch, in onFailureHttp, and at once offline.
        mDialog = new YWLoadingDialog(this);
        if (!isFinishing()){
            mDialog.show();
        }
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject object = new JSONObject();
            try {
                // The body is {"parameter":[...]} with the array built from the vehicle reply; the
                // reply comes back under USER_Month_Card_CODE.
                object.put("parameter", carList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.postMonthCardData(httpUtils, object, this, UrlConfig.USER_Month_Card_CODE);
        } else {
            mDialog.dismissLoading(mDialog);
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_pay_history:
                // Opens the payment history; on return, onRestart reloads the cards.
                Intent intent = new Intent(MonthCardActivity.this, MonthCardHistoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessHttp(String result, int type) {
        super.onSuccessHttp(result, type);
        switch (type) {
            case UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE:
                String carLists = getResources().getString(R.string.str_wodecheliangliebiao);
                LogUtils.d(carLists + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // A non-zero code or an empty vehicle array ends the chain: no card request is
                    // made and no dialog is shown.
                    if (code == 0) {
                        JSONArray jArray = jsonObject.optJSONArray("result");
                        if (jArray.length() > 0) {
                            // A fresh array is built for each reply, so repeated replies do not
                            // append duplicates.
                            mJsonArr = new JSONArray();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject object = new JSONObject();
                                JSONObject optJSONObject = jArray.getJSONObject(i);
                                // Example: {"hphm":"A1","cpys":2} becomes
                                // {"plateNamber":"A1","carColor":2}, and a missing cpys becomes 0
                                // through optInt.
                                String plate = optJSONObject.optString("hphm");
                                int cpys = optJSONObject.optInt("cpys");
                                object.put("plateNamber", plate);
                                object.put("carColor", cpys);
                                mJsonArr.put(object);
                            }
                            //获取后台月办卡数据
                            postMonthCardData(mJsonArr);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case UrlConfig.USER_Month_Card_CODE:
                // Dismissed before parsing, so the dialog closes whatever the reply contains.
                if (mDialog != null) {
                    mDialog.dismissLoading(mDialog);
                }
                LogUtils.d("我的月卡查询：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    JSONObject jo = jsonObject.optJSONObject("result");
                    if (code == 0) {
                        // records is parsed with the shared parser into LicensePlateCardVo items.
                        JSONArray jsonArray = jo.getJSONArray("records");
                        List<LicensePlateCardVo> lists = AnsynHttpRequest.parser.fromJson(jsonArray.toString(), new TypeToken<List<LicensePlateCardVo>>() {
                        }.getType());

                        // An empty list hides the list and its footer and shows ll_no_ditu;
                        // otherwise the reverse happens. A new MonthCardAdapter is built each
                        // time, so a reload after onRestart replaces the old rows.
                        if (lists.size() == 0) {
                            lv_youhui.setVisibility(View.GONE);
                            ll_add_yueka.setVisibility(View.GONE);
                            ll_no_ditu.setVisibility(View.VISIBLE);
                        } else {
                            lv_youhui.setVisibility(View.VISIBLE);
                            ll_add_yueka.setVisibility(View.VISIBLE);
                            ll_no_ditu.setVisibility(View.GONE);
                            lv_youhui.setAdapter(new MonthCardAdapter(this, lists, Constant.TYPE_YUEKA_LIST));
                        }

                    } else if (code == 1002 || code == 1003) {
                        // Codes 1002 and 1003 hand off to JieKouDiaoYongUtils.loginTanKuan, and
                        // any other code leaves the views as they were.
                        JieKouDiaoYongUtils.loginTanKuan(this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailureHttp(HttpException e, String result, int types) {
        super.onFailureHttp(e, result, types);
        LogUtils.d("获取失败");
        // mDialog is still null if the vehicle request fails before any card request has been
        // made, which is why it is checked.
        if (mDialog != null) {
            mDialog.dismissLoading(mDialog);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reuses the saved plates, so only the card request repeats. Vehicles changed elsewhere
        // are not picked up until the activity is created again.
        if (mJsonArr != null) {
            postMonthCardData(mJsonArr);
        }
    }
}
