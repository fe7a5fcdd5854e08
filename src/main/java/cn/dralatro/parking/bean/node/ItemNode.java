/*
 * Leaf node for one unpaid order in the grouped tree list. ParkingRecordsFragment parses each
 * order object into an instance, calls setChecked(true), and puts it in a RootNode's child list.
 * getChildNode returns null, which tells the node adapter this row has no children and cannot
 * expand. All order fields are read-only after parsing.
 */
package cn.dralatro.parking.bean.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 欠费订单子节点，字段同服务端订单(可由 gson 直接解析)；金额单位：分，时间：秒；checked 为是否勾选
 */
public class ItemNode extends BaseNode {
    private long id;
    private long ccid;
    private long gsid;
    private String ddbh;
    private String hphm;
    private String ccmc;
    private String cwbh;
    private int cclx;
    private long rwsj;
    private long lwsj;
    private long tcsc;
    private int ddje;
    private int ysje;
    private int zfje;
    private int qkje;
    private String rzzt;
    /**
     * The only field with a setter; it defaults to false after parsing, and the fragment switches
     * it on for every order it loads.
     */
    private boolean checked;

    public long getId() {
        return id;
    }

    public long getCcid() {
        return ccid;
    }

    public long getGsid() {
        return gsid;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getHphm() {
        return hphm;
    }

    public String getCcmc() {
        return ccmc;
    }

    public String getCwbh() {
        return cwbh;
    }

    public int getCclx() {
        return cclx;
    }

    public long getRwsj() {
        return rwsj;
    }

    public long getLwsj() {
        return lwsj;
    }

    public long getTcsc() {
        return tcsc;
    }

    public int getDdje() {
        return ddje;
    }

    public int getYsje() {
        return ysje;
    }

    public int getZfje() {
        return zfje;
    }

    public int getQkje() {
        return qkje;
    }

    public String getRzzt() {
        return rzzt;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
