/*
 * Mutable holder with a getter and setter for each field. TabCarAdapter reads hphm for both card
 * types; for the parked-car card it also reads rzzt, ccmc, cwbh, cclx and tcText, and the plate
 * card passes cpys and rzzt on as strings. Field types differ from FindParkRecordBean: qkje is a
 * double, and ysje and zfje are strings.
 */
package cn.dralatro.parking.bean;

/**
 * 首页车辆条目：车牌(类型1)或在停订单详情(类型0)
 */
public class CarStopingBean {
    private int id;
    private String hphm;
    private int cpys;
    private int rzzt;
    private String cclx;
    private String ccmc;
    private String cwbh;
    private double qkje;
    /**
     * tcsc holds the raw value and tcText the text shown inside str_yiting; nothing here keeps the
     * two in step.
     */
    private String tcsc;
    private String tcText;
    private String ysje;
    private String zfje;
    /**
     * rwsj and rwsjStr are likewise set separately, so a caller that updates one must update the
     * other itself.
     */
    private int rwsj;
    private String rwsjStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public int getCpys() {
        return cpys;
    }

    public void setCpys(int cpys) {
        this.cpys = cpys;
    }

    public int getRzzt() {
        return rzzt;
    }

    public void setRzzt(int rzzt) {
        this.rzzt = rzzt;
    }

    public String getCclx() {
        return cclx;
    }

    public void setCclx(String cclx) {
        this.cclx = cclx;
    }

    public String getCcmc() {
        return ccmc;
    }

    public void setCcmc(String ccmc) {
        this.ccmc = ccmc;
    }

    public String getCwbh() {
        return cwbh;
    }

    public void setCwbh(String cwbh) {
        this.cwbh = cwbh;
    }

    public double getQkje() {
        return qkje;
    }

    public void setQkje(double qkje) {
        this.qkje = qkje;
    }

    public String getTcsc() {
        return tcsc;
    }

    public void setTcsc(String tcsc) {
        this.tcsc = tcsc;
    }

    public String getTcText() {
        return tcText;
    }

    public void setTcText(String tcText) {
        this.tcText = tcText;
    }

    public String getYsje() {
        return ysje;
    }

    public void setYsje(String ysje) {
        this.ysje = ysje;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public int getRwsj() {
        return rwsj;
    }

    public void setRwsj(int rwsj) {
        this.rwsj = rwsj;
    }

    public String getRwsjStr() {
        return rwsjStr;
    }

    public void setRwsjStr(String rwsjStr) {
        this.rwsjStr = rwsjStr;
    }
}
