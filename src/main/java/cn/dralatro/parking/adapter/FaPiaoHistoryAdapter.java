/*
 * Lists invoice history records in a ListView; each row shows title, content, amount, creation
 * date and a status icon. The list passed to the constructor is the live data source, so the
 * caller changes that list and then refreshes the view. Rows are reused through a ViewHolder
 * stored in the view's tag.
 */
package cn.dralatro.parking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.FaPiaoHistoryBean;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.StringUtil;

import java.util.List;

public class FaPiaoHistoryAdapter extends BaseAdapter {


    Context mcontext;
    List<FaPiaoHistoryBean.ResultBean.RecordsBean> mlist;

    private int selected = -1;
    public FaPiaoHistoryAdapter(Context mcontext, List<FaPiaoHistoryBean.ResultBean.RecordsBean> mlist) {
        this.mcontext = mcontext;
        // Must not be null, because getCount calls size on it directly.
        this.mlist = mlist;

    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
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
            convertView = View.inflate(mcontext, R.layout.item_fapiao_history, null);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_je = convertView.findViewById(R.id.tv_je);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.iv_status = convertView.findViewById(R.id.iv_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FaPiaoHistoryBean.ResultBean.RecordsBean bean = mlist.get(position);
        holder.tv_title.setText(bean.getTitleName());
        holder.tv_content.setText(bean.getBizContent());
        holder.tv_je.setText(StringUtil.convertFentoYuan(bean.getAmount()));
        // createDate is concatenated to text and formatted with the explicit pattern yyyy-MM-dd.
        holder.tv_time.setText(DateUtils.timeStamp2Date(bean.getCreateDate() + "", "yyyy-MM-dd"));

        // Checked in this order: 5 or 20 first, then 10. Any other code, including 0, falls to the
        // failure icon. The icon is set as the view's background, not as its image source.
        if (bean.getStatus() == 5 || bean.getStatus() ==20 ) {
//            如果状态为5或20 则为开票中
            holder.iv_status.setBackgroundResource(R.mipmap.icon_kaipiao_ing);
        }else if (bean.getStatus() == 10){
//            成功才为10
            holder.iv_status.setBackgroundResource(R.mipmap.icon_kaipiao_success);
        }else {
//            其余状态为开票失败
            holder.iv_status.setBackgroundResource(R.mipmap.icon_kaipiao_fail);
        }


        return convertView;
    }

    public void setSelectedPosition(int position) {
        selected = position;
    }



    class ViewHolder {
        TextView tv_time;
        TextView tv_content;
        TextView tv_je;
        TextView tv_title;
        ImageView iv_status;

    }
}
