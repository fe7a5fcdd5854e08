/*
 * Leaf row holding one title fixed at construction; getChildNode returns null, so the tree adapter
 * treats it as childless.
 */
package cn.dralatro.parking.bean.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 父节点的尾部，只显示一行文字
 */
public class RootFooterNode extends BaseNode {
    private final String title;

    public RootFooterNode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
