/*
 * Immutable event carrying one string message, fixed at construction and read through getMsg.
 */
package cn.dralatro.parking.bean;

/**
 * EventBus 消息："tcjf" 切到停车缴费页，"demo_user" 登录后加载消息
 */
public class FirstEvent {
    private final String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
