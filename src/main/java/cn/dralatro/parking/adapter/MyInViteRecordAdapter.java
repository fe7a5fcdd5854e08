/*
 * Shows each invite record's getSjh in textview_phonenumber. Its getCjsj, turned into text, is
 * formatted by DateUtils.timeStamp2Date2 with an empty pattern argument and shown in
 * textview_time.
 */
package cn.dralatro.parking.adapter;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.MyInviteRecordBean;
import cn.dralatro.parking.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyInViteRecordAdapter extends BaseQuickAdapter<MyInviteRecordBean.ResultBean.RecordsBean, BaseViewHolder> {
    public MyInViteRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInviteRecordBean.ResultBean.RecordsBean item) {
        helper.setText(R.id.textview_phonenumber,item.getSjh());
        helper.setText(R.id.textview_time, DateUtils.timeStamp2Date2(""+item.getCjsj(),""));
    }
}
