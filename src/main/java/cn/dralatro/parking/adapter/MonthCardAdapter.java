/*
 * ListView adapter that renders LicensePlateCardVo entries into item_month_card rows and reuses
 * rows through a ViewHolder stored as the view tag. The list is held by reference, so changes the
 * caller makes to it show up after the caller notifies the adapter. Each row shows the plate, the
 * car park name and a validity range formatted from the start and end times. The mType fixed at
 * construction decides whether a status label is shown.
 */
package cn.dralatro.parking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.LicensePlateCardVo;
import cn.dralatro.parking.http.Constant;
import cn.dralatro.parking.utils.DateUtils;

import java.util.List;

/**
 * 月卡列表：车牌、车场、有效期。type 为 Constant.TYPE_YUEKA_LIST 时另显示生效中/已过期，
 * Constant.TYPE_HISTORY（购买记录）不显示状态。
 */
public class MonthCardAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<LicensePlateCardVo> mList;
    private final int mType;

    public MonthCardAdapter(Context context, List<LicensePlateCardVo> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView, which index the list directly, are
        // not asked for any position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public LicensePlateCardVo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_month_card, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LicensePlateCardVo card = mList.get(position);
        holder.tvPlate.setText(card.getPlateNamber());
        holder.tvParkName.setText(card.getCcmc());
        // Both ends of the range go through timeStamp2Date2 with an empty pattern, after the long
        // values are turned into strings.
        holder.tvValidity.setText(mContext.getString(R.string.str_youxiaoqi,
                DateUtils.timeStamp2Date2(String.valueOf(card.getStartTime()), ""),
                DateUtils.timeStamp2Date2(String.valueOf(card.getEndTime()), "")));
        if (mType == Constant.TYPE_YUEKA_LIST) {
            // The end time is compared in seconds, because currentTimeMillis is divided by 1000.
            // An end of 1700000000 is still valid at 1699999999000 ms and expired at 1700000000000
            // ms, since equal seconds count as expired.
            boolean valid = card.getEndTime() > System.currentTimeMillis() / 1000;
            holder.tvStatus.setText(valid ? R.string.str_shengxiaozhong : R.string.str_yiguoqi);
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            // In any other mode the label is hidden on every bind, so it takes no space in the
            // row.
            holder.tvStatus.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvPlate, tvParkName, tvValidity, tvStatus;

        ViewHolder(View view) {
            tvPlate = view.findViewById(R.id.tv_plate);
            tvParkName = view.findViewById(R.id.tv_park_name);
            tvValidity = view.findViewById(R.id.tv_validity);
            tvStatus = view.findViewById(R.id.tv_status);
        }
    }
}
