/*
 * Collects app-wide constants: a platform marker, a tenant key, payment channel ids, payment
 * control codes and two list-type selectors, all read directly as static fields.
 */
package cn.dralatro.parking.http;

public class Constant {
    /**
     * 1 是android
     */
    public static int ANDROID_TYPE = 1;
    public static int KEY_TENANTID = 2;
    public static final String TTS_APP_ID = "YOUR_TTS_APP_ID";


    /**
     * 支付渠道
     */
    /**
     * 支付宝
     */
    public static final int KEY_ZFQD_ZFB = 2;
    /**
     * 微信
     */
    public static final int KEY_ZFQD_WX = 1;
    /**
     * 优惠券
     */
    public static final int KEY_ZFQD_YHQ = 11;
    /**
     * 钱包
     */
    public static final int KEY_ZFQD_QB = 5;
    /**
     * 工行
     */
    public static final int KEY_ZFQD_GH = 17;

    /**
     * 控制code
     */
    public static final int KEY_PARKING_PAY_CODE = 4;
    public static final int KEY_INSIDE_PAY_CODE = 3;
    public static final int PAY_MODE = 1;
    public static final int PAY_TYPE = 1;

    public static final int TYPE_YUEKA_LIST = 1;
    public static final int TYPE_HISTORY = 2;

    /**
     * Starts at 0. Like ANDROID_TYPE and KEY_TENANTID it is not final, so any class can reassign
     * it, and every later reader sees the new value.
     */
    public static int WX_PAY_BACK_TYPE = 0;
}
