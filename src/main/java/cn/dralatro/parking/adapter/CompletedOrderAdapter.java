/*
 * Drives a ListView of paid parking records: getView inflates or reuses a row, fills its texts
 * from one FindParkRecordBean.ResultBean and wires two click targets. The delete button and the
 * whole row forward the bound record to the DeleteOrderListener and GoToDetaliListener set by the
 * caller, and do nothing while those are null. setData swaps the backing list without notifying
 * the view, so callers refresh afterwards.
 */
package cn.dralatro.parking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.FindParkRecordBean;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CompletedOrderAdapter extends BaseAdapter {

    private List<FindParkRecordBean.ResultBean> mList;
    private Context ctx;
    private LayoutInflater inflater;
    private int qfbs;
    private int qfje;

    public CompletedOrderAdapter(Context ctx, List<FindParkRecordBean.ResultBean> billrecordvos) {
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);
        setData(billrecordvos);

    }

    /**
     * A null or empty input is replaced by a new empty list, so mList is never null after this and
     * getCount returns 0. A non-empty list is stored by reference, so later changes to it appear
     * on the next redraw.
     */
    public void setData(List<FindParkRecordBean.ResultBean> billrecordvos) {
        if (null != billrecordvos && billrecordvos.size() > 0) {
            this.mList = billrecordvos;
        } else {
            this.mList = new ArrayList<>();
        }
    }


    @Override
    public int getCount() {
        if (null != mList && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder keeps the row's views in the convertView tag, so a reused row skips the
        // findViewById lookups.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_complate_myorder, null);
            holder = new ViewHolder();

            holder.tv_new_time = convertView.findViewById(R.id.tv_new_time);
            holder.tv_new_status = convertView.findViewById(R.id.tv_new_status);
            holder.tv_Duration = convertView.findViewById(R.id.tv_Duration);
            holder.tv_totalFee = convertView.findViewById(R.id.tv_totalFee);
            holder.tv_ParkingName = convertView.findViewById(R.id.tv_ParkingName);
            holder.iv_yueka = convertView.findViewById(R.id.iv_yueka);
            holder.tv_hphm = convertView.findViewById(R.id.tv_hphm);
            holder.tv_order_num = convertView.findViewById(R.id.tv_order_num);
            holder.iv_yard_type = convertView.findViewById(R.id.iv_yard_type);
            holder.tv_invoice = convertView.findViewById(R.id.tv_invoice);
            holder.img_owe = convertView.findViewById(R.id.img_owe);
            holder.mButtonDelete = convertView.findViewById(R.id.tv_swipe_delete);
            holder.mRelativeAll = convertView.findViewById(R.id.realtive_all);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Declared final so each click listener below reports the record bound when this row was
        // last drawn.
        final FindParkRecordBean.ResultBean billrecordvo = mList.get(position);

        // Every row shows the paid status and hides the invoice view, whatever the record holds.
        holder.tv_new_status.setText("已支付");
        holder.tv_invoice.setVisibility(View.GONE);
        // getYsje is divided by 100.0 and printed with two decimals after a yuan sign; for
        // example, 1250 becomes "￥12.50".
        holder.tv_totalFee.setText("￥" + String.format("%.2f", billrecordvo.getYsje() / 100.0));
        holder.tv_totalFee.setTextColor(Color.parseColor("#333333"));
        //路内 封闭
        if (billrecordvo.getCclx() == 1) {
            // cclx 1 shows "路内"; any other value, including 0, shows "封闭".
            holder.iv_yard_type.setText("路内");
        } else {
            holder.iv_yard_type.setText("封闭");
        }
        // img_owe is set in both branches, so a reused row never keeps the previous record's owe
        // state.
        if (billrecordvo.getSfqf() == 1) {
            holder.img_owe.setVisibility(View.VISIBLE);
        } else {
            holder.img_owe.setVisibility(View.GONE);
        }
        // Only rzzt 3 shows the plate number and car park name as they are. Any other value passes
        // them through StringUtil.replaceHphm2Star with 3,1 and StringUtil.replaceCcmc2Star with
        // 0,3.
        if (billrecordvo.getRzzt() == 3) {
            holder.tv_hphm.setText(billrecordvo.getHphm());
            holder.tv_ParkingName.setText(billrecordvo.getCcmc());
        } else {
            holder.tv_hphm.setText(StringUtil.replaceHphm2Star(billrecordvo.getHphm(), 3, 1));
            holder.tv_ParkingName.setText(StringUtil.replaceCcmc2Star(billrecordvo.getCcmc(), 0, 3));
        }

        // rwsj is concatenated to a String first because timeStamp2Date takes text. tcsc goes to
        // secondToTime unchanged.
        holder.tv_new_time.setText("入场时间：" + DateUtils.timeStamp2Date(billrecordvo.getRwsj() + "", ""));
        holder.tv_order_num.setText(billrecordvo.getDdbh());
        holder.tv_Duration.setText("停车时长：" + DateUtils.secondToTime(billrecordvo.getTcsc()));

        // Listeners are set again on each bind, replacing those of the row's previous record. The
        // listener field is read at click time, so a listener set after the rows were drawn still
        // receives clicks.
        holder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteOrderListener != null) {
                    deleteOrderListener.onDelete(billrecordvo);
                }
            }
        });

        holder.mRelativeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goToDetaliListener != null) {
                    goToDetaliListener.onDetail(billrecordvo);
                }
            }
        });

        return convertView;
    }

    /**
     * Public and may be null; both click handlers check for null before calling.
     */
    public DeleteOrderListener deleteOrderListener;

    public void setDeleteOrderListener(DeleteOrderListener deleteOrderListener) {
        this.deleteOrderListener = deleteOrderListener;
    }

    public GoToDetaliListener goToDetaliListener;

    public void setGoToDetaliListener(GoToDetaliListener goToDetaliListener) {
        this.goToDetaliListener = goToDetaliListener;
    }

    /**
     * Implemented by the caller to act on the record whose delete button was tapped; the adapter
     * itself does not remove it from mList.
     */
    public interface DeleteOrderListener {
        void onDelete(FindParkRecordBean.ResultBean data);
    }

    /**
     * Receives the record of the row whose whole area was tapped.
     */
    public interface GoToDetaliListener {
        void onDetail(FindParkRecordBean.ResultBean data);
    }


    class ViewHolder {
        RelativeLayout mRelativeAll;
        Button mButtonDelete;
        TextView tv_new_time;
        TextView tv_new_status;
        TextView tv_Duration;
        TextView tv_totalFee;
        TextView tv_ParkingName;
        ImageView iv_yueka;
        TextView tv_hphm;
        TextView tv_order_num;
        TextView iv_yard_type;
        TextView tv_invoice;
        ImageView img_owe;
    }
}
