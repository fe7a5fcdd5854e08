/*
 * Expandable group node: its child list and title are fixed at construction, while a footer can be
 * attached later through setFooterNode. getFooterNode returns null until then, which leaves the
 * group without a footer row.
 */
package cn.dralatro.parking.bean.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.List;

/**
 * 按公司分组的父节点：标题(公司名)，子节点为 ItemNode 订单，可带一个尾部节点
 */
public class RootNode extends BaseExpandNode implements NodeFooterImp {
    /**
     * Kept as passed, not copied, so later changes to the caller's list show up in this group.
     */
    private final List<BaseNode> childNode;
    private final String title;
    private BaseNode footerNode;

    public RootNode(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    @Override
    public BaseNode getFooterNode() {
        return footerNode;
    }

    public void setFooterNode(BaseNode footerNode) {
        this.footerNode = footerNode;
    }
}
