/*
 * Fills a car park row from ParkGarageFindGarageBean.ResultBean: cclx 1 labels it "路内" and any
 * other value "封闭", followed by the name, the address and the space counts.
 */
package cn.dralatro.parking.adapter;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.ParkGarageFindGarageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MapGarageListAdapter extends BaseQuickAdapter<ParkGarageFindGarageBean.ResultBean, BaseViewHolder> {

    public MapGarageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkGarageFindGarageBean.ResultBean item) {
        if (item.getCclx() == 1) {
            helper.setText(R.id.tv_car_type, "路内");
        } else {
            helper.setText(R.id.tv_car_type, "封闭");
        }
        helper.setText(R.id.tv_place_dizhi, item.getCcmc());
        helper.setText(R.id.tv_place_xxdizhi, item.getCcdz());
        // The two counts share one line across two views: cwkxsl followed by " / " here and cwsl
        // in tv_zresiduals. For example, 12 and 40 show as "12 / 40".
        helper.setText(R.id.residuals, item.getCwkxsl() + " / ");
        helper.setText(R.id.tv_zresiduals, item.getCwsl() + "");
    }
}
