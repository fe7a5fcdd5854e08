/*
 * Shows the user's notice messages, newest first. initView builds a list whose rows show the
 * title, the publish time and the content. initData asks for the first page of messages.
 * onSuccessHttp handles only the response tagged GET_My_News_CODE: it parses the records, sorts
 * them by publish time and fills the list. It also switches the empty view.
 */
package cn.dralatro.parking.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.NoticeBean;
import cn.dralatro.parking.http.AnsynHttpRequest;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车通知：我的消息列表，最新的在前；没有消息时显示空视图
 */
public class ParkingNoticeActivity extends BaseActivity {

    /**
     * Its visibility changes only in onSuccessHttp after a code 0 response. It is shown when zero
     * records came back and hidden otherwise.
     */
    private TextView tvEmpty;
    /**
     * onSuccessHttp fills this adapter, so initView must have created it before the response
     * arrives.
     */
    private BaseQuickAdapter<NoticeBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_tingchetongzhi);
        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.str_zanwuxiaoxi);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_notice) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeBean item) {
                // fbsj is a long turned into a string for timeStamp2Date. The yyyy-MM-dd HH:mm
                // pattern shows the time to the minute, with no seconds.
                helper.setText(R.id.tv_title, item.getBt())
                        .setText(R.id.tv_time, DateUtils.timeStamp2Date(String.valueOf(item.getFbsj()), "yyyy-MM-dd HH:mm"))
                        .setText(R.id.tv_content, item.getNr());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // When offline this returns after the toast. No request is made, and neither the list nor
        // the empty view is touched.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            JSONObject parameter = new JSONObject();
            // Only page 1 with a size of 50 is requested, and nothing on this screen asks for
            // later pages.
            parameter.put("current", 1);
            parameter.put("size", 50);
            params.put("parameter", parameter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back through onSuccessHttp, tagged with GET_My_News_CODE.
        HttpMethod.postMyNewsData(httpUtils, params, this, UrlConfig.GET_My_News_CODE);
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
        if (code != UrlConfig.GET_My_News_CODE) {
            return;
        }
        LogUtils.d("我的消息：" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when "code" is missing, so such a reply takes the success branch.
            // getJSONObject or getJSONArray then throws if result or records is absent, and the
            // catch leaves the list as it was.
            switch (jsonObject.optInt("code")) {
                case 0:
                    List<NoticeBean> list = AnsynHttpRequest.parser.fromJson(
                            jsonObject.getJSONObject("result").getJSONArray("records").toString(),
                            new TypeToken<List<NoticeBean>>() {
                            }.getType());
                    // Sorts in descending order of fbsj: records with fbsj 100 and 200 end up as
                    // 200 then 100. Long.compare avoids the overflow that subtracting two longs
                    // could cause.
                    list.sort((a, b) -> Long.compare(b.getFbsj(), a.getFbsj()));
                    adapter.setList(list);
                    tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                case 1002:
                case 1003:
                    // Codes 1002 and 1003 open the loginTanKuan dialog instead of changing the
                    // list.
                    JieKouDiaoYongUtils.loginTanKuan(this);
                    break;
                default:
                    // Any other code shows the server's message text.
                    ToastUtil.makeShortText(this, jsonObject.optString("message"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
