/*
 * Renders the parent rows of the pending-payment tree and launches payment for the child orders
 * checked under each. getInfo sums the checked children into countMoney and countOrder and records
 * their ids and entry times in recordJsonArray, and convert shows the sum and count. A row tap
 * toggles expansion. A tap on the payment text reruns getInfo for that row's RootNode and sends
 * the results to OrderPayAllQuickActivity.
 */
package cn.dralatro.parking.adapter.provider;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.OrderPayAllQuickActivity;
import cn.dralatro.parking.bean.node.ItemNode;
import cn.dralatro.parking.bean.node.RootNode;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待缴费的父节点
 */
public class NoPaymentRootProvider extends BaseNodeProvider {
    private int countMoney = 0;//需要缴费的总金额 单位：分
    /**
     * Count of checked child orders; one provider binds all parent rows, so getInfo refreshes this
     * before each use.
     */
    private int countOrder = 0;
    private ImageView ivRootNodeSwitch;
    private TextView tvPayment;
    /**
     * Objects holding ddid and rwsj for each checked order, rebuilt from scratch by every getInfo
     * call.
     */
    private JSONArray recordJsonArray;

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fastpayment_root_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        RootNode entity = (RootNode) baseNode;

        ivRootNodeSwitch = baseViewHolder.getView(R.id.iv_root_node_switch);
        tvPayment = baseViewHolder.getView(R.id.tv_payment);

        // Fills the fields the following setText calls display, so it must come first.
        getInfo(entity);

        baseViewHolder.setText(R.id.tv_company, entity.getTitle());
        baseViewHolder.setText(R.id.tv_count_money, StringUtil.convertFentoYuan(countMoney));
        baseViewHolder.setText(R.id.tv_count_order, countOrder + "笔");

        if (entity.isExpanded()) {
            ivRootNodeSwitch.setImageResource(R.mipmap.ic_expandable_open_switch);
        } else {
            ivRootNodeSwitch.setImageResource(R.mipmap.ic_expandable_close_switch);
        }
        tvPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入全部支付界面
                getInfo(entity);
                // Stops with a toast when nothing is checked, so the payment screen never receives
                // an empty list.
                if (countOrder == 0) {
                    ToastUtil.show(getContext(), "请选择要支付的订单");
                    return;
                }

                Intent intent = new Intent(getContext(), OrderPayAllQuickActivity.class);
                // AllMoney carries the summed qkje values in fen, as an int.
                intent.putExtra("AllMoney", countMoney);
                intent.putExtra("recordList", recordJsonArray.toString());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Tapping anywhere on the parent row expands or collapses its children.
        getAdapter().expandOrCollapse(position);
    }

    private void getInfo(RootNode entity) {
        // Example: three children, checked with qkje 800 and 200 and one unchecked, yield
        // countMoney 1000, countOrder 2 and two JSON objects; an empty child list yields 0, 0 and
        // an empty array.
        countMoney = 0;
        countOrder = 0;
        List<BaseNode> childNode = entity.getChildNode();
        recordJsonArray = new JSONArray();

        for (int i = 0; i < childNode.size(); i++) {
            // Each child is assumed to be an ItemNode.
            ItemNode childitem = (ItemNode) childNode.get(i);
            if (childitem.isChecked()) {
                countMoney = countMoney + childitem.getQkje();
                countOrder++;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ddid", childitem.getId());
                    jsonObject.put("rwsj", childitem.getRwsj());
                    recordJsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
