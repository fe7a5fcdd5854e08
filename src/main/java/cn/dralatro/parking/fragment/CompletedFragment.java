/*
 * Shows completed parking orders in a pull-to-refresh list that is filtered by a month picker and
 * a car picker. A filter change, a pull, a delete, or a resume with the list not yet loaded calls
 * getExpenseList with the three selection fields. Replies come back through onSuccessHttp,
 * switched on request code: it refills the order lists and adapter, rebuilds the car choices, or
 * confirms a deletion. isPrepared, pageNo and pageFlag gate lazy reloads, and itemOnClick blocks a
 * second detail launch until onStop. onAttach must run before the pickers are built, because both
 * use ctx.
 */
package cn.dralatro.parking.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.RecordCompletedDetailActivity;
import cn.dralatro.parking.adapter.CompletedOrderAdapter;
import cn.dralatro.parking.base.BaseFragment;
import cn.dralatro.parking.bean.CarBean;
import cn.dralatro.parking.bean.FindParkRecordBean;
import cn.dralatro.parking.http.AnsynHttpRequest;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lidroid.xutils.exception.HttpException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompletedFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView lv_Expense_Recharge;
    private CompletedOrderAdapter mAdapter;
    /**
     * Holds the orders parsed from the latest list reply. arrList is copied from it and is the
     * list the adapter shows, so row positions and indexOf lookups refer to arrList.
     */
    private List<FindParkRecordBean.ResultBean> mList = null;
    private List<FindParkRecordBean.ResultBean> arrList = null;
    /**
     * selectTime, selectHphm and selectCpys are the current filters, sent as fbsj, hphm and cpys.
     * initView sets them to the current month and empty strings. selectHphm must be non-null when
     * getExpenseList runs, because equals is called on it.
     */
    private String selectTime;
    private String selectHphm;
    private String selectCpys;
    /**
     * pageNo stays 1. pageFlag is copied from it when a list reply arrives, so equal values tell
     * lazyLoad the list is already loaded, and onStop sets pageFlag back to 0 to force a reload.
     */
    private int pageNo = 1;
    private int pageFlag = 0;

    /**
     * Set in onResume and cleared in onStop; lazyLoad does nothing while it is false.
     */
    private boolean isPrepared;

    private TimePickerView pvTime;
    private OptionsPickerView pvNoLinkOptions;
    private RefreshLayout refresh_layout;
    private RelativeLayout emptyView;
    private Context ctx;
    /**
     * Index in arrList of the row being deleted. The delete callback stores it, and the success
     * branch of the delete reply uses it.
     */
    private int position;
    /**
     * Cleared once a detail screen is started, so further taps do nothing until onStop sets it
     * again.
     */
    private boolean itemOnClick = true;
    /**
     * carBeanList and carNumberLists run in parallel: index 0 is the all-cars entry and index i+1
     * is the i-th car of the reply. A picker index therefore selects the same car in both; for
     * example, a reply with two cars gives three entries in each.
     */
    private ArrayList<CarBean> carBeanList = new ArrayList<>();
    private ArrayList<String> carNumberLists = new ArrayList<>();
    private Button bt_date_switch;
    private Button bt_car_switch;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept for building the pickers, toasts and intents; onCreateView runs after this, so ctx
        // is set when the pickers are built.
        this.ctx = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed, null);
        // initView comes first because it looks up the two buttons that the picker callbacks later
        // write to; it also sends the first order request.
        initView(view);
        initTimePicker();
        initNoLinkOptionsPicker();
        // The car picker is already built with carNumberLists still empty; this reply fills that
        // same list object later.
        getCarList();
        return view;
    }

    /**
     * 控件初始化
     */
    private void initView(View view) {
        emptyView = view.findViewById(R.id.rl_noData);
        lv_Expense_Recharge = view.findViewById(R.id.lv_MyOrder);
        refresh_layout = view.findViewById(R.id.refresh_layout);
        // A pull reloads with the current filters. finishRefresh on the reply, failure and offline
        // paths stops the spinner.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getExpenseList(selectTime, selectHphm, selectCpys);
            }
        });
        mList = new ArrayList<>();
        arrList = new ArrayList<>();
        // The adapter is created with arrList, so clearing and refilling arrList changes what the
        // list shows once notifyDataSetChanged is called.
        mAdapter = new CompletedOrderAdapter(getActivity(), arrList);
        lv_Expense_Recharge.setAdapter(mAdapter);
        bt_date_switch = view.findViewById(R.id.bt_date_switch);
        bt_car_switch = view.findViewById(R.id.bt_car_switch);
        bt_date_switch.setOnClickListener(this);
        bt_car_switch.setOnClickListener(this);
        // The button labels match the initial filter values set below: the current month and no
        // plate filter.
        bt_date_switch.setText("本月");
        bt_car_switch.setText("所有车");
        // Formats the current timestamp with the pattern yyyy-MM, so the initial filter covers the
        // whole current month.
        selectTime = DateUtils.timeStamp2Date(String.valueOf(DateUtils.timeStamp()), "yyyy-MM");
        selectHphm = "";
        selectCpys = "";
        // lazyLoad in onResume skips its own request only if this reply has already set pageFlag.
        getExpenseList(selectTime, selectHphm, selectCpys);
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        // Fixed lower bound of the picker range; the upper bound is the current time held in
        // selectedDate.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014,1,23);
        pvTime = new TimePickerBuilder(ctx, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the chosen month in the format DateUtils.getTime produces and reloads
                // with the car filter unchanged; the button then shows the same string.
                selectTime = DateUtils.getTime(date);

                getExpenseList(selectTime, selectHphm, selectCpys);
                bt_date_switch.setText(DateUtils.getTime(date));
            }
        })
                .setDate(selectedDate)
                .setContentTextSize(22)
                .setRangDate(startDate, selectedDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .build();

        // In dialog mode the picker has its own Dialog. Its content is stretched to full width
        // with zero side margins and anchored to the bottom, and the window slides in from the
        // bottom with a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置外部遮罩颜色深度
            }
        }
    }

    private void initNoLinkOptionsPicker() {
        pvNoLinkOptions = new OptionsPickerBuilder(ctx, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Ignores a selection made before the car list has arrived. Index 0 is the
                // all-cars entry, whose plate is the all-cars label; getExpenseList then sends an
                // empty hphm.
                if (carBeanList != null && carBeanList.size() > 0){
                    CarBean car = carBeanList.get(options1);
                    selectHphm = car.getHphm();
                    selectCpys = String.valueOf(car.getCpys());
                    getExpenseList(selectTime, selectHphm, selectCpys);
                    // Shows the same text the picker showed, which is masked for cars whose rzzt
                    // is not 3; the filter takes the plate itself.
                    bt_car_switch.setText(carNumberLists.get(options1));
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setContentTextSize(22)
                .setDecorView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        // Only the first column is used; the other two are null. The initial selection is index 0,
        // which is the all-cars entry once the list is filled.
        pvNoLinkOptions.setNPicker(carNumberLists, null, null);
        pvNoLinkOptions.setSelectOptions(0, 0, 0);
    }

    /**
     * 获取我的车辆
     */
    private void getCarList() {
        // When offline this only shows a toast, and the car picker stays empty until the view is
        // created again.
        if (!NetWorkUtil.isNetworkConnected(ctx)) {
            ToastUtil.makeShortText(ctx, getString(R.string.str_qingjianchawangluo));
            return;
        }
        // The request body is an empty object.
        JSONObject jsonBody = new JSONObject();
        // Request code 274 routes the reply to the car-list branch of onSuccessHttp.
        HttpMethod.findLicensePlate(httpUtils, jsonBody, this, UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before lazyLoad so its readiness check passes.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onStop() {
        super.onStop();
        isPrepared = false;
        // Resetting pageFlag to 0 and pageNo to 1 makes pageNo differ from pageFlag, so the next
        // lazyLoad reloads. itemOnClick is re-enabled here, which lets a detail screen open again
        // after returning from one.
        pageFlag = 0;
        pageNo = 1;
        // Clearing both lists empties the adapter's backing list; the reload from the next
        // lazyLoad refills them.
        mList.clear();
        arrList.clear();
        itemOnClick = true;
    }

    @Override
    protected void lazyLoad() {
        // Both the resume flag and the base class's isVisible flag must be true.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Equal values mean a list reply has arrived since the last onStop, so no new request is
        // sent.
        if (pageNo == pageFlag) {
            return;
        }

            getExpenseList(selectTime, selectHphm, selectCpys);
    }

    /**
     * 获取已完成订单列表
     *
     * @param selectTime 时间
     */
    private void getExpenseList(String selectTime, String selectHphm, String selectCpys) {
        // When offline, finishRefresh stops any pull that led here, and no request is sent.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            refresh_layout.finishRefresh();
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
            return;
        }
        JSONObject jsonBody = new JSONObject();
        JSONObject parameter = new JSONObject();
        try {
            // An empty or null selectTime becomes an empty fbsj.
            parameter.put("fbsj", TextUtils.isEmpty(selectTime) ? "" : selectTime);
            // The all-cars label maps to an empty hphm. For example, choosing picker entry 0 sends
            // hphm "" together with that entry's cpys.
            parameter.put("hphm", selectHphm.equals("所有车")?"":selectHphm);
            parameter.put("cpys", selectCpys);

            jsonBody.put("parameter", parameter);
        } catch (JSONException e1) {
            // A failed put is only printed; the request is still sent with whatever was already
            // added.
            e1.printStackTrace();
        }
        // Request code 34 routes the reply to the completed-order branch.
        HttpMethod.AppUsergetBillRecords(httpUtils, jsonBody, this, UrlConfig.CAR_BILL_RECORD_CODE);
    }

    /**
     * 删除订单
     *
     * @param id   订单ID
     * @param rwsj 入场时间
     */
    private void deleteOrder(long id, long rwsj) {
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
            return;
        }
        JSONObject jsonBody = new JSONObject();
        JSONObject parameter = new JSONObject();
        try {
            // Both values come from the row passed to the adapter's delete callback.
            parameter.put("id", id);
            parameter.put("rwsj", rwsj);

            jsonBody.put("parameter", parameter);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Request code 304 routes the reply to the delete branch.
        HttpMethod.deleteOrder(httpUtils, jsonBody, this, UrlConfig.DELETE_ORDER);
    }

    @Override
    public void onSuccessHttp(String result, int requestCode) {
        super.onSuccessHttp(result, requestCode);

        // Each reply is routed by the request code that the matching call passed to HttpMethod.
        switch (requestCode) {
            case UrlConfig.CAR_BILL_RECORD_CODE:// 已完成订单
                LogUtils.d("获取已完成订单成功：" + result);
                refresh_layout.finishRefresh();
                // Any list reply, even one with an error code, marks the list as loaded for
                // lazyLoad.
                pageFlag = pageNo;
                try {
                    JSONObject resultobj = new JSONObject(result);
                    int code = resultobj.optInt("code");
                    String parameter = resultobj.optString("result");
                    String message = resultobj.optString("message");
                    // Code 0 is success, 1002 and 1003 open the login prompt, and any other code
                    // shows the reply's message.
                    if (code == 0) {
                        JSONArray jsonArray = resultobj.optJSONArray("result");
                        // Both lists are emptied before refilling, so a reload replaces rows
                        // instead of appending them.
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        if (arrList.size() > 0) {
                            arrList.clear();
                        }
                        // The array is used only to test for emptiness. The whole reply is then
                        // mapped to FindParkRecordBean, and its result list is copied into mList
                        // and from there into arrList.
                        if (jsonArray.length() > 0) {
                            FindParkRecordBean findParkRecordBean = AnsynHttpRequest.parser.fromJson(result, FindParkRecordBean.class);
                            List<FindParkRecordBean.ResultBean> resultBeans = findParkRecordBean.getResult();
                            mList.addAll(resultBeans);
                            arrList.addAll(mList);

                            mAdapter.setData(arrList);
                            mAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // An empty result leaves arrList cleared and shows the no-data view.
                            mAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // The delete and detail callbacks are set again on every successful reply,
                        // replacing the earlier ones.
                        mAdapter.setDeleteOrderListener(new CompletedOrderAdapter.DeleteOrderListener() {
                            @Override
                            public void onDelete(FindParkRecordBean.ResultBean item) {
                                // Only rows with rzzt 3 can be deleted. The row's index is looked
                                // up with indexOf before the request, so the success branch knows
                                // which row to drop.
                                if (item.getRzzt() == 3) {
                                    position = arrList.indexOf(item);
                                    deleteOrder(item.getId(), item.getRwsj());
                                } else {
                                    ToastUtil.show(ctx, "未认证车辆不可删除");
                                }
                            }
                        });

                        mAdapter.setGoToDetaliListener(new CompletedOrderAdapter.GoToDetaliListener() {
                            @Override
                            public void onDetail(FindParkRecordBean.ResultBean item) {
                                // itemOnClick becomes false after launching a detail screen, so
                                // rapid taps cannot open a second one. onStop turns it back on.
                                if (itemOnClick) {
                                    if (item.getRzzt() == 3){
                                        // Each field of the row is passed as an extra keyed by its
                                        // field name.
                                        Intent intent = new Intent(ctx, RecordCompletedDetailActivity.class);
                                        intent.putExtra("id", item.getId());
                                        intent.putExtra("ccid", item.getCcid());
                                        intent.putExtra("rwsj", item.getRwsj());
                                        intent.putExtra("ddbh", item.getDdbh());
                                        intent.putExtra("hphm", item.getHphm());
                                        intent.putExtra("ccmc", item.getCcmc());
                                        intent.putExtra("cwbh", item.getCwbh());
                                        intent.putExtra("lwsj", item.getLwsj());
                                        intent.putExtra("tcsc", item.getTcsc());
                                        intent.putExtra("ddje", item.getDdje());
                                        intent.putExtra("zfje", item.getZfje());
                                        intent.putExtra("qkje", item.getQkje());
                                        intent.putExtra("cpys", item.getCpys());
                                        intent.putExtra("gsid", item.getGsid());
                                        intent.putExtra("zkje", item.getZkje());
                                        intent.putExtra("rzzt", item.getRzzt());
                                        startActivity(intent);
                                        // Set after startActivity, so taps made before onStop are
                                        // ignored.
                                        itemOnClick = false;
                                    } else {
                                        Toast toast = Toast.makeText(ctx, "为了您的信息安全，该车还未认证，暂时不能查看详情，如需查看，请先认证。", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0,0);
                                        toast.show();
                                    }

                                }
                            }
                        });
                    } else if (code == 1002 || code == 1003) {
                        // Codes 1002 and 1003 hand off to the login prompt helper.
                        JieKouDiaoYongUtils.loginTanKuan(ctx);
                    } else {
                        ToastUtil.makeShortText(getActivity(), message);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case UrlConfig.DELETE_ORDER:// 删除订单
                LogUtils.d("删除订单：" + result);
                try {
                    JSONObject resultobj = new JSONObject(result);
                    int code = resultobj.optInt("code");
                    String message = resultobj.optString("message");
                    // The reply's message is shown whether or not the delete succeeded.
                    ToastUtil.show(getActivity(), message);
                    if (code == 0) {
                        // Removes the deleted row (position, set in onDelete) locally for immediate
                        // feedback, then refetches the list with the current filters.
                        arrList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        getExpenseList(selectTime, selectHphm, selectCpys);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;

            case UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE:// 获取我的车辆
                LogUtils.d("我的车辆列表：" + result);
                try {
                    JSONObject resultobj = new JSONObject(result);
                    int code = resultobj.optInt("code");
                    String message = resultobj.optString("message");
                    if (code == 0) {
                        JSONArray jsonArray = resultobj.optJSONArray("result");
                        // An empty array leaves the previous car lists untouched, so the picker
                        // keeps its earlier choices.
                        if (jsonArray.length() > 0) {
                            // Both lists are cleared together so they stay parallel while rebuilt.
                            if (carBeanList.size()>0 || carNumberLists.size()>0){
                                carBeanList.clear();
                                carNumberLists.clear();
                            }
                            // The placeholder bean at index 0 carries the all-cars label as its
                            // plate; getExpenseList turns that label into an empty hphm.
                            CarBean cb = new CarBean();
                            cb.setHphm("所有车");
                            carBeanList.add(cb);
                            carNumberLists.add("所有车");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                CarBean carBean = new CarBean();
                                String hphm = json.optString("hphm");
                                int cpys = json.optInt("cpys");
                                int rzzt = json.optInt("rzzt");
                                // Plates of cars with rzzt other than 3 are masked in the picker
                                // label; the bean keeps the plate for the filter.
                                carBean.setHphm(hphm);
                                carBean.setCpys(cpys);
                                carBeanList.add(carBean);
                                carNumberLists.add(rzzt==3?hphm : StringUtil.replaceHphm2Star(hphm, 3, 1));
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailureHttp(HttpException error, String msg, int msgid) {
        super.onFailureHttp(error, msg, msgid);
        LogUtils.d("访问失败");
        // Runs for any failed request, including the car list and delete calls. pageFlag is not
        // updated here, so the next onResume's lazyLoad requests the list again.
        refresh_layout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Filters are reset to empty strings, not null, so they stay non-null for the equals check
        // in getExpenseList.
        selectTime = "";
        selectHphm = "";
        selectCpys = "";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemOnClick) {
            // Same rules as the adapter's detail callback: only rzzt 3 opens details, and
            // itemOnClick guards against double launches.
            FindParkRecordBean.ResultBean item = arrList.get(position);
            if (item.getRzzt() == 3){
                Intent intent = new Intent(ctx, RecordCompletedDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("ccid", item.getCcid());
                intent.putExtra("rwsj", item.getRwsj());
                intent.putExtra("ddbh", item.getDdbh());
                intent.putExtra("hphm", item.getHphm());
                intent.putExtra("ccmc", item.getCcmc());
                intent.putExtra("cwbh", item.getCwbh());
                intent.putExtra("lwsj", item.getLwsj());
                intent.putExtra("tcsc", item.getTcsc());
                intent.putExtra("ddje", item.getDdje());
                intent.putExtra("zfje", item.getZfje());
                intent.putExtra("qkje", item.getQkje());
                intent.putExtra("cpys", item.getCpys());
                intent.putExtra("gsid", item.getGsid());
                intent.putExtra("zkje", item.getZkje());
                intent.putExtra("rzzt", item.getRzzt());
                startActivity(intent);
                itemOnClick = false;
            } else {
                Toast toast = Toast.makeText(ctx, "为了您的信息安全，该车还未认证，暂时不能查看详情，如需查看，请先认证。", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0,0);
                toast.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_date_switch:
                // The month picker is shown with the clicked button passed in; the car picker is
                // shown without one.
                pvTime.show(v);
                break;
            case R.id.bt_car_switch:
                pvNoLinkOptions.show();
                break;
            default:
                break;
        }
    }
}
