/*
 * Loads one list of activity entries from the server and shows each as a title and image row;
 * tapping a row opens H5WebViewActivity on that entry's page. initView builds the RecyclerView and
 * adapter, and initData sends the request tagged with UrlConfig.FIND_APP_CODE. onSuccessHttp
 * matches that same code, fills the adapter and toggles the empty text. The adapter and tvEmpty
 * are the state shared between setup and the response handler.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.FirstPageImageBean;
import cn.dralatro.parking.http.AnsynHttpRequest;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动中心：活动列表，点击打开活动页面
 */
public class ActionListActivity extends BaseActivity {

    private TextView tvEmpty;
    /**
     * Built in initView and refilled by setList on each successful response, which replaces the
     * whole list rather than appending to it.
     */
    private BaseQuickAdapter<FirstPageImageBean.ResultBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        // Reuses the message-list layout; initView overwrites its title and empty text for this
        // screen.
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_huodongzhongxin);
        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.str_zanwuhuodong);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FirstPageImageBean.ResultBean, BaseViewHolder>(R.layout.item_action) {
            @Override
            protected void convert(BaseViewHolder helper, FirstPageImageBean.ResultBean item) {
                helper.setText(R.id.tv_title, item.getZtmc());
                // Glide is bound to the row view, so the load follows that view's lifecycle and a
                // recycled row gets the new item's image.
                Glide.with(helper.itemView).load(item.getZttp()).into((ImageView) helper.getView(R.id.iv_image));
                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(ActionListActivity.this, H5WebViewActivity.class);
                    // H5_url and tv_title are the keys H5WebViewActivity reads through urlKey and
                    // titleKey; BannerH5Activity overrides them with other keys, so these extras
                    // only suit the base page.
                    intent.putExtra("H5_url", item.getXqtp());
                    intent.putExtra("tv_title", item.getZtmc());
                    startActivity(intent);
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Offline, no request is sent, so the list keeps whatever it showed before.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            JSONObject parameter = new JSONObject();
            // The request body is {"parameter":{"lxid":"1"}}; the value is sent as a string, not a
            // number.
            parameter.put("lxid", "1");
            params.put("parameter", parameter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethod.AppUserGetActionList(httpUtils, params, this, UrlConfig.FIND_APP_CODE);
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

    @Override
    public void onSuccessHttp(String result, int code) {
        // Responses for other request codes are ignored here.
        if (code != UrlConfig.FIND_APP_CODE) {
            return;
        }
        LogUtils.d("活动列表：" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing code field reads as 0 through optInt, so such a body is treated as
            // success.
            if (jsonObject.optInt("code") != 0) {
                ToastUtil.makeShortText(this, jsonObject.optString("message"));
                return;
            }
            // The whole response body, not just its result field, is parsed into
            // FirstPageImageBean, and getResult supplies the rows.
            List<FirstPageImageBean.ResultBean> list = AnsynHttpRequest.parser.fromJson(result, FirstPageImageBean.class).getResult();
            adapter.setList(list);
            // With zero rows the empty text appears; any row hides it.
            tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
