/*
 * Shows payment records for a chosen month, filtered by transaction type, with totals summed from
 * the returned rows. initData stamps the current time into selectedTime, builds the list adapter,
 * sends the first query and builds the year-month picker. The picker and the options dialog both
 * feed selectedTime and the ztlx, zfqd, zflx triple back into findPaymentRecord. Each query goes
 * out with request code 40, and onSuccessHttp matches that code to refill the adapter and the two
 * total labels. Tapping a row opens BillDetailActivity with that row's fields as extras.
 */
package cn.dralatro.parking.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.BillAdapter;
import cn.dralatro.parking.adapter.BillTypeOptionAdapter;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.RechargeRecordListBean;
import cn.dralatro.parking.customview.ExpandableGridView;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.GsonUtil;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lidroid.xutils.exception.HttpException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能概述：账单
 */
public class BillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Last parsed reply to request 40; it is reassigned on every successful reply, including ones
     * whose code is not 0.
     */
    private RechargeRecordListBean rechargeRecordListBean;
    /**
     * 筛选时间
     */
    private String selectedTime = "";
    /**
     * 账单列表
     */
    private RecyclerView rvBill;
    private BillAdapter billAdapter;
    private ImageView ivBack;
    private TextView tv_expenditure;
    private TextView tv_income;
    private TextView tvTransactionTypeSwitch;
    private TextView tvDateSwitch;
    private TimePickerView pvTime;
    /**
     * Current filter sent with each query; null leaves that key out of the request. All three
     * start null, which matches the first option at index 0.
     */
    private String ztlx, zfqd, zflx;

    /**
     * Order matters: the option dialog maps each label to a number equal to its index, and Confirm
     * shows the label at selectedOptionsPosition. Arrays.asList gives a fixed-size list.
     */
    private List<String> billOptionsList = Arrays.asList("全部", "支付订单", "余额充值", "购买月卡", "余额支付", "退款");
    private Dialog optionsDialog;
    /**
     * Index highlighted in the options dialog; it changes on every tap and goes back to
     * confirmedOptionsPosition on Cancel.
     */
    private int selectedOptionsPosition = 0;
    /**
     * The option and filter fields as last confirmed; Cancel puts them back.
     */
    private int confirmedOptionsPosition = 0;
    /**
     * Holds ztlx, zfqd and zflx in that order; it starts as three nulls, the same as the initial
     * filter, so cancelling before any confirm restores the no-filter state.
     */
    private String[] confirmedFilter = new String[3];
    /**
     * Rebuilt each time the dialog opens; the grid's item click handler reaches the current
     * instance through this field.
     */
    private BillTypeOptionAdapter billTypeOptionAdapter;
    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView() {
        rvBill = findViewById(R.id.rv_bill);
        ivBack = findViewById(R.id.iv_back);
        tv_expenditure = findViewById(R.id.tv_expenditure);
        tv_income = findViewById(R.id.tv_income);
        tvTransactionTypeSwitch = findViewById(R.id.tv_transaction_type_switch);
        tvDateSwitch = findViewById(R.id.tv_date_switch);
    }

    @Override
    public void initData() {
        selectedTime = DateUtils.getTime(new Date(System.currentTimeMillis()));
        // The reply handler writes into billAdapter, so the adapter has to exist before
        // findPaymentRecord sends request 40.
        setAdapter();
        // The first query runs with all three filter fields null, i.e. the first option.
        findPaymentRecord(selectedTime, ztlx, zfqd, zflx);
        initTimePicker();
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(BillActivity.this);
        tvTransactionTypeSwitch.setOnClickListener(BillActivity.this);
        tvDateSwitch.setOnClickListener(BillActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the activity's own views and for the Cancel and Confirm buttons of
        // the options dialog, which showOptionsDialog registers with this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityStack.getInstance().finishActivity(BillActivity.this);
                break;
            case R.id.tv_date_switch:
                pvTime.show(v);
                break;
            case R.id.tv_transaction_type_switch:
                showOptionsDialog();
                break;
            case R.id.tv_cancel:
                // Undoes whatever taps changed since the last confirm: tapping index 5 and then
                // Cancel puts both the position and the triple back to their confirmed values.
                // Back press and outside touches also reach this branch through the dialog's
                // cancel listener.
                selectedOptionsPosition = confirmedOptionsPosition;
                ztlx = confirmedFilter[0];
                zfqd = confirmedFilter[1];
                zflx = confirmedFilter[2];
                optionsDialog.dismiss();
                break;
            case R.id.tv_confirm:
                // Snapshot taken before the query so a later Cancel restores exactly this
                // selection; a new array is built, so the old snapshot is not altered.
                confirmedOptionsPosition = selectedOptionsPosition;
                confirmedFilter = new String[]{ztlx, zfqd, zflx};
                tvTransactionTypeSwitch.setText(billOptionsList.get(selectedOptionsPosition));
                findPaymentRecord(selectedTime, ztlx, zfqd, zflx);
                optionsDialog.dismiss();
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        //控制时间范围
        Calendar currentTime = Calendar.getInstance();
        Calendar defaultTime = Calendar.getInstance();
        // Calendar months count from 0, so month 1 is February; the picker's range runs from 23
        // February 2014 to the moment the picker is built.
        defaultTime.set(2014, 1, 23);
        //时间选择器
        pvTime = new TimePickerBuilder(BillActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                selectedTime = DateUtils.getTime(date);
                // Picking a month requeries with the filter triple as it stands, so the type
                // filter in force carries over to the new month.
                findPaymentRecord(selectedTime, ztlx, zfqd, zflx);
                tvDateSwitch.setText(selectedTime);
            }
        })

                .setDate(currentTime)
                .setRangDate(defaultTime, currentTime)
                .setContentTextSize(22)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .build();

        Dialog mDialog = pvTime.getDialog();
        // Guards keep the layout and window tweaks from running when the picker returns no dialog
        // or window.
        if (mDialog != null) {

            // Stretches the picker panel to full width at the bottom of its container, with zero
            // side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//设置显示位置
                dialogWindow.setDimAmount(0.1f);//设置背景半透明
            }
        }
    }

    /**
     * 显示流水筛选窗口
     */
    public void showOptionsDialog() {
        // A new Dialog, layout and adapter are made on each call; the selection carries over only
        // through selectedOptionsPosition.
        optionsDialog = new Dialog(this, R.style.billOptionDialog);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bill_options, null);

        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);
        ExpandableGridView gvBillOptions = inflate.findViewById(R.id.gv_bill_options);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        gvBillOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an option already rewrites ztlx, zfqd and zflx; Cancel, or leaving the
                // dialog otherwise, puts back the ones last confirmed.
                selectedOptionsPosition = position;
                billTypeOptionAdapter.setSelectedPosition(position);
                billTypeOptionAdapter.notifyDataSetChanged();
                // The string switch follows the list order, so billOptionType ends up equal to
                // position; tapping index 4 gives 4 and sets ztlx null, zfqd "5" and zflx "1". A
                // label not in the switch leaves -1, and the default case keeps the triple
                // unchanged.
                int billOptionType = -1;
                String billOption = billOptionsList.get(position);
                switch (billOption) {
                    case "全部":
                        billOptionType = 0;
                        break;
                    case "支付订单":
                        billOptionType = 1;
                        break;
                    case "余额充值":
                        billOptionType = 2;
                        break;
                    case "购买月卡":
                        billOptionType = 3;
                        break;
                    case "余额支付":
                        billOptionType = 4;
                        break;
                    case "退款":
                        billOptionType = 5;
                        break;
                }
                switch (billOptionType) {
                    case 0:
                        ztlx = null;
                        zfqd = null;
                        zflx = null;
                        break;
                    case 1:
                        ztlx = "1";
                        zfqd = null;
                        zflx = "1";
                        break;
                    case 2:
                        ztlx = "2";
                        zfqd = null;
                        zflx = null;
                        break;
                    case 3:
                        ztlx = "3";
                        zfqd = null;
                        zflx = "1";
                        break;
                    case 4:
                        ztlx = null;
                        zfqd = "5";
                        zflx = "1";
                        break;
                    case 5:
                        ztlx = null;
                        zfqd = null;
                        zflx = "2";
                        break;
                    default:
                        break;
                }
            }
        });

        billTypeOptionAdapter = new BillTypeOptionAdapter(BillActivity.this, billOptionsList);
        gvBillOptions.setAdapter(billTypeOptionAdapter);

        // Highlights the last chosen index, which after a Cancel is the confirmed one.
        billTypeOptionAdapter.setSelectedPosition(selectedOptionsPosition);

        optionsDialog.setContentView(inflate);
        // Back press or touching outside cancels the dialog; routing that through the Cancel
        // branch restores the confirmed filter, so leaving any way other than Confirm discards the
        // taps.
        optionsDialog.setOnCancelListener(dialog -> onClick(tvCancel));
        Window dialogWindow = optionsDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置显示位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // With bottom gravity, a y offset of 0 keeps the panel flush with the bottom edge.
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        optionsDialog.show();
    }

    /**
     * 查询支付订单
     * @param selectedTime 日期
     */
    private void findPaymentRecord(String selectedTime, String ztlx, String zfqd, String zflx) {
        // When offline, only a toast is shown; no request goes out, so the list and totals keep
        // showing the last result.
        if (NetWorkUtil.isNetworkConnected(BillActivity.this)) {
            JSONObject json = new JSONObject();
            JSONObject parameter = new JSONObject();
            try {
                parameter.put("fbsj", selectedTime);
                // Android's org.json removes a key when put gets a null value, so null filter
                // fields are absent from parameter rather than sent as null.
                parameter.put("ztlx", ztlx);
                parameter.put("zfqd", zfqd);
                parameter.put("zflx", zflx);
                json.put("parameter", parameter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Request code 40 is the value onSuccessHttp switches on.
            HttpMethod.findPaymentRecord(httpUtils, json, BillActivity.this, 40);
        } else {
            ToastUtil.makeShortText(BillActivity.this, getString(R.string.str_qingjianchawangluo));
        }
    }

    @Override
    public void onSuccessHttp(String result, int requestCode) {
        super.onSuccessHttp(result, requestCode);
        switch (requestCode) {
            case 40:
                LogUtils.d("获取账单成功：" + result);
                try {
                    rechargeRecordListBean = GsonUtil.GsonToBean(result, RechargeRecordListBean.class);
                    // Code 0 counts as success; any other code shows the server message and leaves
                    // the list untouched.
                    if (rechargeRecordListBean.getCode() == 0) {
                        List<RechargeRecordListBean.ResultBean> resultBeans = rechargeRecordListBean.getResult();
                        // A null list from getResult would throw here and land in the catch below.
                        if (resultBeans.size()==0){
                            tv_income.setText("支付：￥0.00");
                            tv_expenditure.setText("收入：￥0.00");
                            // Clearing with null and setting the empty layout shows the
                            // placeholder instead of the previous month's rows.
                            billAdapter.setList(null);
                            billAdapter.setEmptyView(R.layout.layout_bill_record_empty);
                        } else {
                            billAdapter.setList(resultBeans);
                            // Sums run in int over every returned row: rows with ztlx 2 are
                            // skipped, zflx 1 adds to expenditure, zflx 2 adds to income, and any
                            // other zflx is ignored. Rows (ztlx 1, zflx 1, 500), (ztlx 2, zflx 1,
                            // 1000) and (ztlx 3, zflx 2, 300) give expenditure 500 and income 300.
                            int expenditure = 0;
                            int income = 0;
                            for (RechargeRecordListBean.ResultBean resultBean : resultBeans) {
                                int zflx = resultBean.getZflx();
                                int ztlx = resultBean.getZtlx();
                                if (ztlx != 2) {
                                    if (zflx == 1) {
                                        //支出
                                        expenditure += resultBean.getZfje();
                                    } else if (zflx == 2) {
                                        //收入
                                        income += resultBean.getZfje();
                                    }
                                }
                            }
                            // Each label's prefix matches the sum it shows: the expenditure sum
                            // goes to tv_income after 支付, and the income sum goes to
                            // tv_expenditure after 收入, each formatted by
                            // StringUtil.convertFentoYuan.
                            tv_income.setText("支付：" + StringUtil.convertFentoYuan(expenditure));
                            tv_expenditure.setText("收入：" + StringUtil.convertFentoYuan(income));
                        }
                    } else {
                        ToastUtil.show(BillActivity.this, rechargeRecordListBean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors, a null bean or a null result list end here; only the stack
                    // trace is printed, so the screen keeps its previous state.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailureHttp(HttpException error, String msg, int requestCode) {
        super.onFailureHttp(error, msg, requestCode);
        // Beyond the base class handling, failure only logs, so the list keeps its previous rows.
        LogUtils.d("访问失败");
    }

    /**
     * 设置列表
     */
    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Rows use item_bill_record; setList in onSuccessHttp replaces the data.
        billAdapter = new BillAdapter(R.layout.item_bill_record);
        rvBill.setLayoutManager(layoutManager);
        rvBill.setAdapter(billAdapter);
        billAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions index the list the adapter shows, which a failed later reply leaves as it is.
                RechargeRecordListBean.ResultBean resultBean = billAdapter.getData().get(position);
                Intent intent = new Intent(BillActivity.this, BillDetailActivity.class);
                // Row fields go to BillDetailActivity as extras under the same keys the record
                // uses, with getId sent as paymentId.
                intent.putExtra("paymentId", resultBean.getId());
                intent.putExtra("zfje", resultBean.getZfje());
                intent.putExtra("zflx", resultBean.getZflx());
                intent.putExtra("cjsj", resultBean.getCjsj());
                intent.putExtra("zfqd", resultBean.getZfqd());
                intent.putExtra("ztlx", resultBean.getZtlx());
                intent.putExtra("zfzt", resultBean.getZfzt());
                startActivity(intent);
            }
        });
    }
}
