/*
 * Renders one child order row of the quick-payment tree (item type 1) and flips its checked flag
 * on tap; the parent row's totals are computed from that flag.
 */
package cn.dralatro.parking.adapter.provider;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.node.ItemNode;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.StringUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 快捷支付子节点
 */
public class FastPaymentSecondProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_payment_order;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        if (baseNode == null) return;
        ItemNode entity = (ItemNode) baseNode;

        baseViewHolder.setText(R.id.tv_parking_name, StringUtil.replaceCcmc2Star(entity.getCcmc(), 0, 3));
        // The entry-time value is turned into a string before DateUtils formats it with the full
        // date-time pattern.
        baseViewHolder.setText(R.id.tv_car_in_time, DateUtils.timeStamp2Date(String.valueOf(entity.getRwsj()), "yyyy-MM-dd HH:mm:ss"));
        baseViewHolder.setText(R.id.tv_unpaid_amount, StringUtil.convertFentoYuan(entity.getQkje()));
        baseViewHolder.setText(R.id.tv_order_num, entity.getDdbh());
        CheckBox cbSelect = baseViewHolder.getView(R.id.cb_select);
        RelativeLayout rlSelect = baseViewHolder.getView(R.id.rl_select);
        // The checkbox only displays state; making it non-clickable lets taps reach the row click,
        // so onClick is the one place the flag changes.
        cbSelect.setClickable(false);
        // Rebinding always syncs the box to the node, so recycled rows never keep another order's
        // check.
        cbSelect.setChecked(entity.isChecked());


    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        ((ItemNode) data).setChecked(!((ItemNode) data).isChecked());
        // A full refresh rather than one item, so the parent row is rebound too and its convert
        // recomputes the selected total and count.
        getAdapter().notifyDataSetChanged();
    }


}
