/*
 * Looks up unpaid parking orders for an entered hphm and a color chosen in the spinner, then shows
 * them grouped by company in a node list. Nothing is requested on open. search runs only when
 * tv_search is tapped and sends findParkingOrderByHphmCpys with its request code. onSuccessHttp
 * turns each returned group into a RootNode with ItemNode children and a RootFooterNode summary.
 * The adapter built in initView is the only state the two steps share, and each successful
 * response replaces its contents.
 */
package cn.dralatro.parking.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.OrderNodeAdapter;
import cn.dralatro.parking.adapter.provider.FastPaymentRootFooterProvider;
import cn.dralatro.parking.adapter.provider.FastPaymentRootProvider;
import cn.dralatro.parking.adapter.provider.FastPaymentSecondProvider;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.node.ItemNode;
import cn.dralatro.parking.bean.node.RootFooterNode;
import cn.dralatro.parking.bean.node.RootNode;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷缴费：按车牌号和车牌颜色查欠费，按公司分组显示，勾选订单后去缴费
 */
public class FastPaymentSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText etHphm;
    private Spinner spCpys;
    private OrderNodeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_payment_search;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        etHphm = findViewById(R.id.et_hphm);
        spCpys = findViewById(R.id.sp_cpys);
        RecyclerView rvOrder = findViewById(R.id.rv_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        // The three providers render the company row, each order row, and the summary footer of
        // the node tree.
        adapter = new OrderNodeAdapter(new FastPaymentRootProvider(), new FastPaymentSecondProvider(), new FastPaymentRootFooterProvider());
        rvOrder.setAdapter(adapter);
    }

    /**
     * Left empty, so the list stays blank until the first search.
     */
    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both click targets share this listener; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        // Trims and upper-cases the input, so " ab12 " is sent as "AB12"; whitespace-only input
        // becomes empty and is rejected below.
        String hphm = etHphm.getText().toString().trim().toUpperCase();
        if (StringUtil.isEmpty(hphm)) {
            ToastUtil.show(this, getString(R.string.str_qingshuruchepai));
            return;
        }
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject json = new JSONObject();
            try {
                JSONObject parameter = new JSONObject();
                parameter.put("hphm", hphm);
                // 车牌颜色代码即 car_colors 中的序号
                parameter.put("cpys", spCpys.getSelectedItemPosition());
                json.put("parameter", parameter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Its response arrives in onSuccessHttp under the same request code.
            HttpMethod.findParkingOrderByHphmCpys(httpUtils, json, this, UrlConfig.FIND_PARKING_ORDER_BY_HPHM_CPYS_CODE);
        } else {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        }
    }

    @Override
    public void onSuccessHttp(String result, int code) {
        super.onSuccessHttp(result, code);
        // Other request codes are ignored.
        if (code != UrlConfig.FIND_PARKING_ORDER_BY_HPHM_CPYS_CODE) return;
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("code");
            if (status == 0) {
                // 每个公司一个父节点，其订单为子节点，尾部显示该公司的欠费笔数与合计
                List<BaseNode> roots = new ArrayList<>();
                JSONArray groups = json.optJSONArray("result");
                // A missing result array yields an empty list, which clears the adapter and shows
                // the no-arrears toast.
                for (int i = 0; groups != null && i < groups.length(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    // Falls back to "[]", so a group without orderList becomes a company row with
                    // no children instead of a parse error. The ItemNode list can be assigned to a
                    // BaseNode list because generic types are erased at runtime.
                    List<BaseNode> orders = new Gson().fromJson(group.optString("orderList", "[]"),
                            new TypeToken<List<ItemNode>>() {
                            }.getType());
                    RootNode root = new RootNode(orders, group.optString("gsmc"));
                    // qkbs fills the count and qkje, passed through convertFentoYuan, fills the
                    // total in the footer text; both default to 0 when absent.
                    root.setFooterNode(new RootFooterNode("共" + group.optInt("qkbs") + "笔欠费，合计"
                            + StringUtil.convertFentoYuan(group.optInt("qkje"))));
                    roots.add(root);
                }
                // Replaces the previous search's groups entirely.
                adapter.setList(roots);
                if (roots.isEmpty()) {
                    ToastUtil.show(this, getString(R.string.str_weichadaoqianfei));
                }
            } else if (status == 1002 || status == 1003) {
                JieKouDiaoYongUtils.loginTanKuan(this);
            } else {
                ToastUtil.show(this, json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
