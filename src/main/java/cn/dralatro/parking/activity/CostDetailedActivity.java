/*
 * Shows the cost breakdown of one parking order in a list with a header row. initData reads the
 * order id ddid from the intent and sends the query. It then builds the RecyclerView, its empty
 * adapter and the inflated header. When onSuccessHttp receives a reply with code 0, it parses the
 * reply and hands the rows to the adapter through addData.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.NormalRecyclerViewAdapter;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.FindParkingOrderMoneyBean;
import cn.dralatro.parking.customview.DividerItemDecoration;
import cn.dralatro.parking.http.AnsynHttpRequest;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CostDetailedActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private NormalRecyclerViewAdapter mAdapter;
    private List<FindParkingOrderMoneyBean.ResultBean> result;
    private ImageView iv_back;
    /**
     * Taken from the "ddid" extra, with 0 if the extra is missing; 0 is still sent to the server.
     */
    private long ddid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_detailed;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(CostDetailedActivity.this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(CostDetailedActivity.this);
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        iv_back = findViewById(R.id.iv_back);

    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        ddid = intent.getLongExtra("ddid", 0);
        // The request starts before mAdapter exists, and onSuccessHttp calls mAdapter.addData, so
        // this relies on the reply arriving after initData has returned.
        findParkingOrderMoney();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        result = new ArrayList<>();
        mAdapter = new NormalRecyclerViewAdapter(this, result);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The header is set after the adapter is attached, so it shows even when the list stays
        // empty.
        setAdaperHeader();
    }

    public void findParkingOrderMoney() {
        //判断网络是否已连接
        if (NetWorkUtil.isNetworkConnected(this)) {
            // Sends {"parameter":{"ddid":...}}. When offline there is only a toast, and the screen
            // keeps just the header.
            JSONObject jsonObject = new JSONObject();
            JSONObject parameter = new JSONObject();
            try {
                parameter.put("ddid", ddid);
                jsonObject.put("parameter", parameter);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpMethod.findParkingOrderMoney(httpUtils, jsonObject, this, UrlConfig.CAR_FIND_PARKING_ORDER_MONEY_URL_CODE);
        } else {
            ToastUtil.makeShortText(CostDetailedActivity.this, this.getString(R.string.str_qingjianchawangluo));
        }
    }

    @Override
    public void onSuccessHttp(String result, int requestCode) {
        super.onSuccessHttp(result, requestCode);

        switch (requestCode) {
            case UrlConfig.CAR_FIND_PARKING_ORDER_MONEY_URL_CODE:
                LogUtils.d("查询费用明细记录：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Only code 0 fills the list; any other code is dropped silently, with no
                    // toast.
                    if (code == 0) {
                        FindParkingOrderMoneyBean findParkingOrderMoneyBean = AnsynHttpRequest.parser.fromJson(result, FindParkingOrderMoneyBean.class);
                        // Replaces the field with the parsed list and hands it to the adapter,
                        // which then renders the rows under the header.
                        this.result = findParkingOrderMoneyBean.getResult();
                        mAdapter.addData(this.result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setAdaperHeader() {
        //设置AdaperHeader
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_cost_detailed_header, null);
        mAdapter.setHeader(headerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
        }
    }
}
