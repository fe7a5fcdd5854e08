/*
 * Two-tab parking-record screen. The unpaid tab shows a RecyclerView tree: getOrders requests
 * orders grouped by company, onSuccessHttp builds one RootNode per company with an ItemNode per
 * order (all pre-checked) and a RootFooterNode summary, then replaces the adapter data. The
 * completed tab is a ViewPager hosting a single CompletedFragment. onClick swaps which view is
 * visible and reloads only for the unpaid tab; onResume also reloads through lazyLoad.
 */
package cn.dralatro.parking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.OrderNodeAdapter;
import cn.dralatro.parking.adapter.ViewPagerAdapter;
import cn.dralatro.parking.adapter.provider.NoPaymentRootFooterProvider;
import cn.dralatro.parking.adapter.provider.NoPaymentRootProvider;
import cn.dralatro.parking.adapter.provider.NoPaymentSecondProvider;
import cn.dralatro.parking.base.BaseFragment;
import cn.dralatro.parking.bean.node.ItemNode;
import cn.dralatro.parking.bean.node.RootFooterNode;
import cn.dralatro.parking.bean.node.RootNode;
import cn.dralatro.parking.http.AnsynHttpRequest;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车记录页：待缴费(按公司分组的欠费订单，默认全部勾选)和已完成(CompletedFragment)两个标签
 */
public class ParkingRecordsFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvTabUnpaid;
    private TextView tvTabCompleted;
    private RecyclerView rvUnpaid;
    private TextView tvEmpty;
    private ViewPager vpCompleted;
    private OrderNodeAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_records, container, false);
        tvTabUnpaid = view.findViewById(R.id.tv_tab_unpaid);
        tvTabCompleted = view.findViewById(R.id.tv_tab_completed);
        rvUnpaid = view.findViewById(R.id.rv_unpaid);
        tvEmpty = view.findViewById(R.id.tv_empty);
        vpCompleted = view.findViewById(R.id.vp_completed);
        tvTabUnpaid.setOnClickListener(this);
        tvTabCompleted.setOnClickListener(this);
        // One provider each for the group header, order row and group footer.
        mAdapter = new OrderNodeAdapter(new NoPaymentRootProvider(), new NoPaymentSecondProvider(), new NoPaymentRootFooterProvider());
        rvUnpaid.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUnpaid.setAdapter(mAdapter);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // CompletedFragment is the only page, so the pager just hosts it under the child fragment
        // manager.
        pagerAdapter.setList(Collections.<Fragment>singletonList(new CompletedFragment()));
        vpCompleted.setAdapter(pagerAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从支付或详情页返回时刷新
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Loads only when visible, after the views exist and while resumed, so no request fires
        // before onCreateView or while hidden.
        if (isVisible && rvUnpaid != null && isResumed()) {
            getOrders();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for both tabs; any id other than the unpaid tab counts as the completed tab.
        boolean unpaid = v.getId() == R.id.tv_tab_unpaid;
        tvTabUnpaid.setTextColor(ContextCompat.getColor(getContext(), unpaid ? R.color.bg_blue : R.color.color_text));
        tvTabCompleted.setTextColor(ContextCompat.getColor(getContext(), unpaid ? R.color.color_text : R.color.bg_blue));
        rvUnpaid.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        vpCompleted.setVisibility(unpaid ? View.GONE : View.VISIBLE);
        // Hidden on every switch; only a loaded unpaid result can show it again.
        tvEmpty.setVisibility(View.GONE);
        // The completed tab does not refresh here.
        if (unpaid) {
            getOrders();
        }
    }

    /**
     * 获取按公司分组的欠费订单
     */
    private void getOrders() {
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
            return;
        }
        HttpMethod.AppUsergetOrderRecordsByCompany(httpUtils, new JSONObject(), this, UrlConfig.FIND_PARKING_ORDER_BY_COMPANY_CODE);
    }

    @Override
    public void onSuccessHttp(String result, int code) {
        // Ignores other request codes and replies that arrive before the views exist.
        if (code != UrlConfig.FIND_PARKING_ORDER_BY_COMPANY_CODE || rvUnpaid == null) {
            return;
        }
        LogUtils.d("待缴费订单：" + result);
        try {
            JSONObject resultobj = new JSONObject(result);
            int status = resultobj.optInt("code");
            // Codes 1002 and 1003 open the login prompt instead of a toast, leaving the list as it
            // was.
            if (status == 1002 || status == 1003) {
                JieKouDiaoYongUtils.loginTanKuan(getActivity());
                return;
            } else if (status != 0) {
                ToastUtil.makeShortText(getActivity(), resultobj.optString("message"));
                return;
            }
            JSONArray groups = resultobj.optJSONArray("result");
            List<BaseNode> roots = new ArrayList<>();
            // A missing result array leaves roots empty, which clears the list and can show the
            // empty text.
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                JSONArray orders = group.optJSONArray("orderList");
                List<BaseNode> items = new ArrayList<>();
                for (int j = 0; orders != null && j < orders.length(); j++) {
                    // Each order is turned back into a string and parsed into an ItemNode through
                    // the shared parser.
                    ItemNode item = AnsynHttpRequest.parser.fromJson(orders.getJSONObject(j).toString(), ItemNode.class);
                    // Every order starts selected.
                    item.setChecked(true);
                    items.add(item);
                }
                // Groups without orders are skipped, so no header appears without rows.
                if (items.isEmpty()) {
                    continue;
                }
                RootNode root = new RootNode(items, group.optString("gsmc"));
                // The footer fills two format arguments: the group's qkbs count and qkje converted
                // from cents; for qkbs 3 and qkje 1250, 3 and the converted 1250 are passed.
                root.setFooterNode(new RootFooterNode(getString(R.string.str_group_footer,
                        group.optInt("qkbs"), StringUtil.convertFentoYuan(group.optInt("qkje")))));
                roots.add(root);
            }
            // Replaces the previous groups instead of appending.
            mAdapter.setList(roots);
            // The empty text shows only when no groups came back and the unpaid list is the
            // visible tab; a reply arriving after switching to the completed tab keeps it hidden.
            tvEmpty.setVisibility(roots.isEmpty() && rvUnpaid.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
