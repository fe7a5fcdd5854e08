/*
 * Renders child rows of the pending-payment tree (item type 1) with entry time, unpaid amount,
 * order number, parking duration and yard type. It masks the plate and parking name unless rzzt is
 * "3". The checkbox mirrors the node's checked flag, which the parent provider sums; this provider
 * does not change that flag. Tapping a row opens RecordNoPayDetailActivity with the order's fields
 * when rzzt is "3", and otherwise shows a toast.
 */
package cn.dralatro.parking.adapter.provider;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.RecordNoPayDetailActivity;
import cn.dralatro.parking.bean.node.ItemNode;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.StringUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 待缴费的子节点
 */
public class NoPaymentSecondProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_no_complate_myorder;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        if (baseNode == null) return;
        ItemNode entity = (ItemNode) baseNode;


        baseViewHolder.setText(R.id.tv_new_time, "入场时间：" + DateUtils.timeStamp2Date(String.valueOf(entity.getRwsj()), ""));
        // The unpaid amount is shown with a leading minus sign.
        baseViewHolder.setText(R.id.tv_unpaid_amount, "-" + StringUtil.convertFentoYuan(entity.getQkje()));
        baseViewHolder.setText(R.id.tv_order_num, entity.getDdbh());
        // getTcsc is passed to DateUtils.secondToTime for the duration text.
        baseViewHolder.setText(R.id.tv_duration, "停车时长：" + DateUtils.secondToTime(entity.getTcsc()));

        // cclx 1 shows 路内; any other value, including 0, shows 封闭.
        baseViewHolder.setText(R.id.iv_yard_type,entity.getCclx()==1?"路内":"封闭");

        // The constant-first equals keeps a null rzzt from throwing and sends it to the masked
        // branch.
        if ("3".equals(entity.getRzzt())) {
            baseViewHolder.setText(R.id.tv_hphm, entity.getHphm());
            baseViewHolder.setText(R.id.tv_parking_name, entity.getCcmc());
        } else {
            baseViewHolder.setText(R.id.tv_hphm, StringUtil.replaceHphm2Star(entity.getHphm(), 3, 1));
            baseViewHolder.setText(R.id.tv_parking_name, StringUtil.replaceCcmc2Star(entity.getCcmc(), 0, 3));
        }
        //复选按钮
        CheckBox cbSelect = baseViewHolder.getView(R.id.cb_select);
        RelativeLayout rlSelect = baseViewHolder.getView(R.id.rl_select);
        // Non-clickable so taps reach the row's onClick rather than toggling the box directly.
        cbSelect.setClickable(false);
        cbSelect.setChecked(entity.isChecked());

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        ItemNode itemNode = (ItemNode) data;
        String rzzt = itemNode.getRzzt();
        // Same status test as in convert: only rows whose plate and name are shown in full open
        // the detail screen.
        if ("3".equals(rzzt)) {
            Intent intent = new Intent(getContext(), RecordNoPayDetailActivity.class);
            // Fifteen extras copied straight from the node, each keyed by the node's field name.
            intent.putExtra("id", itemNode.getId());
            intent.putExtra("ccid", itemNode.getCcid());
            intent.putExtra("rwsj", itemNode.getRwsj());
            intent.putExtra("ddbh", itemNode.getDdbh());
            intent.putExtra("hphm", itemNode.getHphm());
            intent.putExtra("ccmc", itemNode.getCcmc());
            intent.putExtra("cwbh", itemNode.getCwbh());
            intent.putExtra("lwsj", itemNode.getLwsj());
            intent.putExtra("tcsc", itemNode.getTcsc());
            intent.putExtra("ddje", itemNode.getDdje());
            intent.putExtra("zfje", itemNode.getZfje());
            intent.putExtra("qkje", itemNode.getQkje());
            intent.putExtra("ysje", itemNode.getYsje());
            intent.putExtra("gsid", itemNode.getGsid());
            intent.putExtra("rzzt", itemNode.getRzzt());
            getContext().startActivity(intent);
        } else {
            // Any other status, including null, only shows a short toast.
            Toast.makeText(getContext(), "您暂未认证", Toast.LENGTH_SHORT).show();
        }
    }

}
