/*
 * RecyclerView adapter for a fee breakdown: an optional header at position 0, then one row per
 * billing segment. headerCount is 1 once setHeader has received a view and 0 otherwise, and each
 * item's list index is its position minus that count. The header is not inflated; the view given
 * to setHeader is used as it is. Item rows show the segment's time range, its length and the
 * amount passed through convertFentoYuan.
 */
package cn.dralatro.parking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.FindParkingOrderMoneyBean;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.StringUtil;

import java.util.List;

/**
 * 费用明细列表：可选的表头 + 每个计费时段一行（时段、时长、金额）。
 */
public class NormalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context mContext;
    private final List<FindParkingOrderMoneyBean.ResultBean> mList;
    /**
     * Null means there is no header; setting it refreshes the whole list, so the positions of all
     * items shift by one.
     */
    private View mHeaderView;

    public NormalRecyclerViewAdapter(Context context, List<FindParkingOrderMoneyBean.ResultBean> list) {
        mContext = context;
        mList = list;
    }

    public void setHeader(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void addData(List<FindParkingOrderMoneyBean.ResultBean> list) {
        // A list identical to the adapter's own is skipped, so its entries are never appended to
        // themselves. The adapter still refreshes, so calling addData with the same list only
        // notifies.
        if (list != null && list != mList) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is TYPE_HEADER and positions 1 to n are items; without one,
        // position 0 is already the first item.
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header's layout params are replaced so that it spans the full width and wraps
            // its height.
            mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
            // wrap the header view.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cost_detailed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders have nothing to bind.
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        // With a header, position 3 reads list index 2.
        FindParkingOrderMoneyBean.ResultBean bean = mList.get(position - headerCount());
        ItemHolder h = (ItemHolder) holder;
        h.tvPeriod.setText(DateUtils.timeStamp2Date(String.valueOf(bean.getKssj()), "MM-dd HH:mm") + "~"
                + DateUtils.timeStamp2Date(String.valueOf(bean.getJssj()), "MM-dd HH:mm"));
        // The length is end minus start in seconds, clamped at 0 so an end before the start shows
        // zero instead of a negative span; a segment from 1000 to 4600 passes 3600.
        h.tvDuration.setText(DateUtils.secondToTimeText(Math.max(0, bean.getJssj() - bean.getKssj())));
        h.tvMoney.setText(StringUtil.convertFentoYuan(bean.getYsje()));
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvPeriod, tvDuration, tvMoney;

        ItemHolder(View itemView) {
            super(itemView);
            tvPeriod = itemView.findViewById(R.id.tv_period);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}
