/*
 * Shows each String of the list as the text of tv_order_number in its row, using the row layout
 * given to the constructor.
 */
package cn.dralatro.parking.adapter;

import cn.dralatro.parking.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BillDetailOrderNumberAdapter extends BaseQuickAdapter<String,  BaseViewHolder>{

    public BillDetailOrderNumberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_order_number,item);
    }
}
