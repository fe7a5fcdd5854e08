/*
 * Read-only notice holder; each getter returns the parsed value, or null or 0 when missing.
 */
package cn.dralatro.parking.bean;

/**
 * 停车通知：bt 标题，nr 内容，fbsj 发布时间(秒)
 */
public class NoticeBean {
    private String bt;
    private String nr;
    private long fbsj;

    public String getBt() {
        return bt;
    }

    public String getNr() {
        return nr;
    }

    public long getFbsj() {
        return fbsj;
    }
}
