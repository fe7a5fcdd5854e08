/*
 * Shows two entries, messages and the activity center, that open their screens or send a visitor
 * to login. When a sticky FirstEvent with the message demo_user arrives, it requests the message
 * module data. The fragment registers with EventBus when its view is built and unregisters in
 * onDestroy. The module reply acts only on codes 1002 and 1003, which open the login prompt.
 */
package cn.dralatro.parking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.ActionListActivity;
import cn.dralatro.parking.activity.LoginActivity;
import cn.dralatro.parking.activity.ParkingNoticeActivity;
import cn.dralatro.parking.base.BaseFragment;
import cn.dralatro.parking.bean.FirstEvent;
import cn.dralatro.parking.http.Constant;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.SPUtil;
import cn.dralatro.parking.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout llMessage, llActivityCenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        initView(view);

        return view;
    }

    /**
     * Empty, so becoming visible loads nothing; the only request is driven by the event.
     */
    @Override
    protected void lazyLoad() {

    }

    public void initView(View view) {
        llMessage = view.findViewById(R.id.ll_message);
        llActivityCenter = view.findViewById(R.id.ll_activity_center);
        // initView runs on every onCreateView, so the isRegistered check avoids registering the
        // same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setListener();
    }

    /**
     * 获取消息信息
     */
    private void postMsgSysData() {
        // When offline this shows a toast and sends no request.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            // The body carries the app type, the version name, the stored authkey and the stored
            // user id, or 0 when no id is stored.
            jsonBody.put("appType", Constant.ANDROID_TYPE);
            jsonBody.put("version", JieKouDiaoYongUtils.getVerName(getActivity()));
            jsonBody.put("authKey", SPUtil.getStringData("authkey", ""));
            jsonBody.put("userId", SPUtil.getLongData("id", 0L));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethod.postMsgSysData(httpUtils, jsonBody, this, UrlConfig.GET_Msg_Sys_CODE);
    }

    public void setListener() {
        llMessage.setOnClickListener(this);
        llActivityCenter.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_message:
                // isVisitor is checked on each tap. A visitor is sent to login and the host
                // activity is finished through ActivityStack, and return skips opening the target
                // screen.
                if (isVisitor()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), ParkingNoticeActivity.class));
                break;
            case R.id.ll_activity_center:
                if (isVisitor()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), ActionListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessHttp(String result, int requestCode) {
        super.onSuccessHttp(result, requestCode);

        switch (requestCode) {
            case UrlConfig.GET_Msg_Sys_CODE://获取我的消息所有模块
                LogUtils.d("获取我的消息所有模块：" + result);
                try {
                    JSONObject resultobj = new JSONObject(result);
                    int code = resultobj.optInt("code");
                    switch (code){
                        // Code 0 is accepted with no further handling.
                        case 0:

                            break;
                        case 1002:
                        case 1003:
                            JieKouDiaoYongUtils.loginTanKuan(getActivity());
                            break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                break;
        }
    }

    /**
     * sticky = true delivers the last posted FirstEvent as soon as register is called, so an event
     * posted before this view existed still triggers the request.
     */
    @Subscribe(sticky = true)
    public void onEvent(FirstEvent event) {
        Log.d("EventDemo", "onEventMainThread收到了消息：" + event.getMsg());
        // Only the demo_user message triggers the request; getMsg must be non-null because equals
        // is called on it.
        if (event.getMsg().equals("demo_user")) {
            postMsgSysData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
