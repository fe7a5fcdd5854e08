/*
 * Node-tree adapter that gives each node a view type: RootNode maps to 0, ItemNode to 1, and any
 * other node to 2. The three providers are registered as the full-span, normal and footer
 * providers, and each must report the matching type. The adapter starts with no data.
 */
package cn.dralatro.parking.adapter;

import cn.dralatro.parking.bean.node.ItemNode;
import cn.dralatro.parking.bean.node.RootNode;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 按公司分组的订单树：父节点(RootNode)、订单(ItemNode)和父节点尾部(RootFooterNode)，
 * 视图类型 0、1、2 与各 provider 的 getItemViewType 一致
 */
public class OrderNodeAdapter extends BaseNodeAdapter {

    public OrderNodeAdapter(BaseNodeProvider rootProvider, BaseNodeProvider itemProvider, BaseNodeProvider footerProvider) {
        super(null);
        addFullSpanNodeProvider(rootProvider);
        addNodeProvider(itemProvider);
        addFooterNodeProvider(footerProvider);
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootNode) {
            return 0;
        }
        return node instanceof ItemNode ? 1 : 2;
    }
}
