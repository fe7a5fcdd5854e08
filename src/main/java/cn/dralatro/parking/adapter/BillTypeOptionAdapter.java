/*
 * Feeds a grid of string options and draws each in one of two looks. The position stored by
 * setSelectedPosition gets the highlighted background and white text; every other position gets
 * the default background and grey text. Row views are reused through a ViewHolder kept in the
 * view's tag.
 */
package cn.dralatro.parking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dralatro.parking.R;

import java.util.ArrayList;
import java.util.List;

public class BillTypeOptionAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so until setSelectedPosition is called every cell is drawn
     * unselected.
     */
    private int selected = -1;
    public BillTypeOptionAdapter(Context mContext,List<String> list){
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        setData(list);
    }

    /**
     * Only a non-null, non-empty list is kept. Otherwise mList keeps its previous value, which in
     * the constructor is null. getCount then reports 0.
     */
    private void setData(List<String> data) {
        if (null != data && data.size() > 0){
            this.mList = data;
        }else {
            new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        if (null != mList && mList.size() > 0){
            return mList.size();
        }else {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_gridview_bill_options, null);
            holder.tv_bill_type = convertView.findViewById(R.id.tv_bill_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_bill_type.setText(mList.get(position));
        // The background and the text colour are both set in each branch, so a reused cell never
        // keeps the look of the cell it showed before.
        if(selected == position){
            holder.tv_bill_type.setBackgroundResource(R.mipmap.bg_gaibian_zt);
            holder.tv_bill_type.setTextColor(Color.parseColor("#ffffff"));
        }else {
            holder.tv_bill_type.setBackgroundResource(R.mipmap.bg_moren_zt);

            holder.tv_bill_type.setTextColor(Color.parseColor("#777777"));

        }
        return convertView;
    }

    /**
     * Only stores the index. The grid shows the new highlight after the caller triggers a redraw,
     * for example with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selected = position;
    }

    class ViewHolder {
        TextView tv_bill_type;

    }
}
