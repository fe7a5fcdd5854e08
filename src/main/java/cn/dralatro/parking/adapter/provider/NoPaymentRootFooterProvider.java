/*
 * Renders footer rows of the pending-payment tree: item type 2 maps here, the root layout is
 * inflated and the RootFooterNode title is written into its text view.
 */
package cn.dralatro.parking.adapter.provider;

import android.view.View;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.node.RootFooterNode;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 待缴费的尾部
 */
public class NoPaymentRootFooterProvider extends BaseNodeProvider {

    public NoPaymentRootFooterProvider() {
        // Registers the text view so its taps go to onChildClick instead of the whole-row click.
        addChildClickViewIds(R.id.text);
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fastpayment_root_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // Requires that each node of item type 2 is a RootFooterNode; other types throw
        // ClassCastException.
        RootFooterNode node = (RootFooterNode) baseNode;

        baseViewHolder.setText(R.id.text, node.getTitle());
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int position) {
        switch (view.getId()){
            case R.id.text:

                break;
        }
    }
}
