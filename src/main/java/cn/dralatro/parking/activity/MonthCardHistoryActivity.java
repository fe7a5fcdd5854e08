/*
 * Lists every month-card purchase record for all plates bound to the user, using two chained
 * requests. initData asks for the user's plates. onSuccessHttp turns that answer into a
 * plateNamber and carColor list, and if any plates exist, postHistory sends it with request code
 * CODE_HISTORY. The second answer is parsed into LicensePlateCardVo rows for the ListView. One
 * handler serves both answers and tells them apart by request code, and a loading dialog covers
 * only the second request.
 */
package cn.dralatro.parking.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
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

/**
 * 月卡购买记录：先取用户车牌，再按车牌查全部月卡记录；没有记录时显示空视图。
 */
public class MonthCardHistoryActivity extends BaseActivity {

    /**
     * Request code of the history call, matched in onSuccessHttp to tell its answer from the plate
     * lookup.
     */
    private static final int CODE_HISTORY = 87;

    private ListView lvHistory;
    private TextView tvEmpty;
    /**
     * Created anew in each postHistory and dismissed when the history answer or any failure
     * arrives.
     */
    private YWLoadingDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_card_history;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        lvHistory = findViewById(R.id.lv_history);
        tvEmpty = findViewById(R.id.tv_empty);
    }

    @Override
    public void initData() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            HttpMethod.findLicensePlate(httpUtils, new JSONObject(), this, UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE);
        } else {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(v -> ActivityStack.getInstance().finishActivity(this));
    }

    /**
     * 请求体与 MonthCardActivity 相同：{"parameter":[{plateNamber, carColor}]}
     */
    private void postHistory(JSONArray carList) {
        mDialog = new YWLoadingDialog(this);
        // Skips showing the dialog when the activity is already finishing.
        if (!isFinishing()) {
            mDialog.show();
        }
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject object = new JSONObject();
            try {
                // The body is {"parameter":[...]} with one object per plate.
                object.put("parameter", carList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.postMonthCardHistoryData(httpUtils, object, this, CODE_HISTORY);
        } else {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        }
    }

    private void showList(List<LicensePlateCardVo> lists) {
        // null and an empty list are handled alike: the list is hidden and tvEmpty is shown.
        boolean empty = lists == null || lists.isEmpty();
        lvHistory.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The adapter is dropped when the list is empty, so no stale rows stay bound.
        lvHistory.setAdapter(empty ? null : new MonthCardAdapter(this, lists, Constant.TYPE_HISTORY));
    }

    @Override
    public void onSuccessHttp(String result, int type) {
        super.onSuccessHttp(result, type);
        // Dismissed before the body is parsed, so an error code or a parse failure still closes
        // the dialog.
        if (type == CODE_HISTORY && mDialog != null) {
            mDialog.dismissLoading(mDialog);
        }
        LogUtils.d("月卡购买记录" + type + "：" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            // 1002 and 1003 open the login prompt for either request; other nonzero codes show the
            // message.
            if (code == 1002 || code == 1003) {
                JieKouDiaoYongUtils.loginTanKuan(this);
            } else if (code != 0) {
                ToastUtil.makeShortText(this, jsonObject.optString("message"));
            } else if (type == UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE) {
                JSONArray jArray = jsonObject.optJSONArray("result");
                JSONArray carList = new JSONArray();
                for (int i = 0; jArray != null && i < jArray.length(); i++) {
                    JSONObject car = jArray.getJSONObject(i);
                    // Renames each plate's hphm and cpys to the keys the history call takes; for
                    // example {hphm:"A1", cpys:0} becomes {plateNamber:"A1", carColor:0}.
                    carList.put(new JSONObject().put("plateNamber", car.optString("hphm"))
                            .put("carColor", car.optInt("cpys")));
                }
                // With no plates the second request is skipped and the empty view is shown
                // directly.
                if (carList.length() > 0) {
                    postHistory(carList);
                } else {
                    showList(null);
                }
            } else if (type == CODE_HISTORY) {
                // getJSONObject and getJSONArray throw when result or records is missing, which
                // leaves the list unchanged.
                JSONArray records = jsonObject.getJSONObject("result").getJSONArray("records");
                showList(AnsynHttpRequest.parser.fromJson(records.toString(),
                        new TypeToken<List<LicensePlateCardVo>>() {
                        }.getType()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureHttp(HttpException e, String msg, int type) {
        super.onFailureHttp(e, msg, type);
        // Closes the dialog after any failed request; the null check covers a failed plate lookup
        // before any dialog was made.
        if (mDialog != null) {
            mDialog.dismissLoading(mDialog);
        }
    }
}
