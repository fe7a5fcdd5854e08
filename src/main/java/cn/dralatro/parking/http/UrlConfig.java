/*
 * Gives each backend operation an integer request code and a full HTTPS endpoint string, all as
 * compile-time constants. Codes and URLs are separate fields, and nothing here links them, so the
 * pairing rests only on matching names such as UPDATE_NAME_CODE and UPDATE_NAME_URL. Every
 * onet-app URL is written out in full rather than built from ROOTS_URL, so moving the host means
 * editing each literal. Several fields hold the same endpoint string. Code values run from 1 to
 * 304 with gaps and in no order, so a new code has to be checked against every existing value
 * before use.
 */
package cn.dralatro.parking.http;

/**
 * Http 的URL配置
 *
 */

public class UrlConfig {


    /**
     * These are static final ints initialised with literals, so compiled callers inline the value
     * itself; after changing one, every class that reads it must be recompiled or it keeps the old
     * number.
     */
    public static final int FIRSTPAGE_IMAGE_CODE = 3;//首页图片code

    /**
     * Pairs by name with APPBALANCE_GETTOTAL_URL, and code 16 pairs with
     * APPBALANCE_GETRECHARGE_URL; both URLs sit far below under userWallet, so rename both sides
     * together.
     */
    public static final int APPBALANCE_GETTOTAL_CODE = 9;//获取可使用金额

    public static final int APPBALANCE_GETRECHARGE_CODE = 16;//获取可充值的金额

    public static final int MYORDER_PAY_CODE = 17;//获取我的服务订单支付信息

    /**
     * Pairs with CAR_ADD_URL. The other plate operations use CAR_GETLIST_CODE 25, CAR_DELETE_CODE
     * 32 and CAR_ISAUTOPAY_CODE 33, all under the licensePlate path.
     */
    public static final int CAR_ADD_CODE = 18;//添加车辆

    /**
     * Codes 22, 23 and 24 match UPDATE_NAME_URL, UPDATE_SEX_URL and UPDATE_AGE_URL, which differ
     * only in their last path segment under userMember.
     */
    public static final int UPDATE_NAME_CODE = 22;//修改姓名

    public static final int UPDATE_SEX_CODE = 23;//修改性别

    public static final int UPDATE_AGE_CODE = 24;//修改年龄

    public static final int CAR_GETLIST_CODE = 25;//获取车辆列表


    //根构配置相关接口URL
    public static final String FIRSTPAGE_IMAGE_URL = "https://manage.example/onet-app/appBanner/findBanner";//首页图片URL

    /**
     * Pairs by name with GET_My_News_CODE 4, and GET_MSG_SYS_URL pairs with GET_Msg_Sys_CODE 5.
     */
    public static final String GET_MY_NEWS_URL = "https://manage.example/onet-app/sysMessage/findMessageUserInfoByPage";//获取我的消息URL

    /**
     * Path segments such as MessageUserInfo, User, UserLogin, AppVersion, ParkingCard, AppIndex
     * and ParkBill begin with a capital letter. URL paths are case-sensitive, so keep each segment
     * exactly as written.
     */
    public static final String GET_MSG_SYS_URL = "https://manage.example/onet-app/MessageUserInfo/findInfoTop";//获取系统信息

    /**
     * CHARGE_RULES, PRIVACY_AGREEMENT and REGISTER_AGREEMENT sit outside onet-app and end in a
     * slash, unlike the agreement pages, which name a single .html file.
     */
    public static final String CHARGE_RULES = "https://manage.example/feeScale/";//获取收费标准

    public static final String RECHARGE_AGREEMENT = "https://manage.example/agreement/recharge_agreement.html";//获取充值协议url

    public static final String USER_SERVICE_AGREEMENT = "https://manage.example/agreement/monthly_card_agreement.html";//获取月卡服务协议url

    public static final String PRIVACY_AGREEMENT = "https://manage.example/policy/";//获取隐私保护协议url
    public static final String REGISTER_AGREEMENT = "https://manage.example/register/";//获取注册协议url

    public static final String USER_AGREEMENT = "https://manage.example/agreement/user_agreement.html";//获取用户协议
    /**
     * Points under onet-wechat instead of onet-app. Everything after '#' stays in the client and
     * is not sent in the HTTP request, so the icbcz route is resolved by the page loaded from
     * onet-wechat/.
     */
    public static final String GH_URL = "https://manage.example/onet-wechat/#/icbcz";//gh跳转url

    /**
     * Holds the same string as GET_PARK_GARAGE_FIND_GARAGE_MAP further down; the code for that
     * map, 262, is named after the second field.
     */
    public static final String MARKURL_URL = "https://manage.example/onet-app/parkingGarage/findParkingGarageMap";//获取标记地图

    /**
     * Ends with a slash, so appending a relative path such as "login/getImage" gives the same URL
     * as GETGRAPHICALCODE_URL. No field in this class is built from it, though.
     */
    public static final String ROOTS_URL = "https://manage.example/onet-app/";//根构配置相关接口URL
    /**
     * USER_ADVERTISING_URL, USER_GETACTIONLIST_URL and GET_FIND_APP_URL hold the same
     * findAppActivity string as three separate literals, so changing one leaves the others
     * pointing at the old path.
     */
    public static final String USER_ADVERTISING_URL = "https://manage.example/onet-app/appActivity/findAppActivity";//用户启动时请求广告的URL
    public static final String USER_GETACTIONLIST_URL = "https://manage.example/onet-app/appActivity/findAppActivity";//用户获取广告列表的URL
    /**
     * The WeChat and Alipay wallet top-up fields hold the same getUserWalletPay string. The URL
     * alone therefore does not tell the two channels apart; only their codes, 7 and 6, differ
     * here.
     */
    public static final String MYWALLET_WECHATPAY_URL = "https://manage.example/onet-app/userWallet/getUserWalletPay";//微信用户钱包充值URL
    public static final String MYWALLET_ALIPAY_URL = "https://manage.example/onet-app/userWallet/getUserWalletPay";//支付宝用户钱包充值URL

    /**
     * The login group pairs with GETPASSCODE_CODE 1, GETGRAPHICALCODE via GET_GRAPHICAL_CODE 278,
     * VERIFICATIONCODE_LOGIN_CODE 2, USER_PASSWORD_LOGIN_URL_CODE 257 and USER_AUTO_LOGIN_URL_CODE
     * 153. USER_AUTO_RELOGIN_URL_CODE 256 has no URL field of its own.
     */
    public static final String GETPASSCODE_URL = "https://manage.example/onet-app/login/sendLoginSms";//获取验证码URL
    public static final String GETGRAPHICALCODE_URL = "https://manage.example/onet-app/login/getImage";//获取图形验证码URL
    public static final String VERIFICATIONCODE_LOGIN_URL = "https://manage.example/onet-app/login/smsLogin";//验证码登录URL
    public static final String USER_PASSWORD_LOGIN_URL = "https://manage.example/onet-app/login/passwordLogin";//密码登录URL
    public static final String USER_AUTO_LOGIN_URL = "https://manage.example/onet-app/login/authKeyLogin";//自动登录URL
    /**
     * USER_MOBILE_JIANCE_URL, USER_LQ_YHQ_URL, USER_YHQ_URL and YHQDUIHUAN_URL all sit under the
     * couponReceive path, with codes 64, 65, 57 and 81.
     */
    public static final String USER_MOBILE_JIANCE_URL = "https://manage.example/onet-app/couponReceive/cehckIphone";//手机号检测URL
    public static final String USER_LQ_YHQ_URL = "https://manage.example/onet-app/couponReceive/couponReceive";//领取优惠券URL
    public static final String USER_YHQ_URL = "https://manage.example/onet-app/couponReceive/findMyCoupon";//我的优惠券URL

    /**
     * The history and usable month-card URLs differ only by "Usable" in the method name; both are
     * looked up by plate.
     */
    public static final String USER_MONTH_CARD_HISTORY_URL = "https://manage.example/onet-app/parkingCardRecord/getCardRecordByPlateNamber";//月卡历史记录URL
    public static final String USER_MONTH_CARD_URL = "https://manage.example/onet-app/parkingCardRecord/getUsableCardRecordByPlateNamber";//可用月卡记录URL
    public static final String USER_MONTH_CARD_AND_CAR_URL = "https://manage.example/onet-app/parkingCardCategory/findParkingCardCategoryPage";//月卡和车URL
    /**
     * Month-card prepay uses separate wxPay and aliPay paths, unlike the wallet top-up, which
     * shares one URL. Codes 89 and 96 pair with them by their trailing comments.
     */
    public static final String USER_WX_MONTH_CARD_URL = "https://manage.example/onet-app/wxPay/getParkingCardPrepayId";//微信月卡支付URL

    public static final String USER_ZHIFUBAO_MONTH_CARD_URL = "https://manage.example/onet-app/aliPay/getParkingCardPrepayId";//支付宝月卡支付URL

    public static final String APK_DOWNLOAD_URL = "url";//软件下载URL
    public static final String USER_MONTH_CARD_ZHI_FU_URL = "https://manage.example/onet-app/parkingCardCategory/buyParkingCard";//月卡余额支付URL
    /**
     * Despite BUY in its name, the path is ParkingCard/checkCard, a plate check.
     * USER_Month_Card_Buy_CODE 86 pairs with it through its trailing comment.
     */
    public static final String USER_MONTH_CARD_BUY_URL = "https://manage.example/onet-app/ParkingCard/checkCard";//月卡车牌检测URL
    /**
     * The SMS step uses the User path, while the check and update steps use userMember;
     * Update_USER_Phone_CODE 19 and Update_USER_Phone_SUCCESS_CODE 21 pair with the last two.
     */
    public static final String UPDATE_USER_PHONE_SMS_URL = "https://manage.example/onet-app/User/updatesjhSMS";//修改手机发送SMSURL
    public static final String UPDATE_USER_PHONE_URL = "https://manage.example/onet-app/userMember/getCheckUpdateSjh";//修改手机验证码URL
    public static final String UPDATE_USER_PHONE_SUCCESS_URL = "https://manage.example/onet-app/userMember/updateSjh";//修改手机号URL
    public static final String UPDATE_NAME_URL = "https://manage.example/onet-app/userMember/updateName";//修改姓名URL
    public static final String UPDATE_SEX_URL = "https://manage.example/onet-app/userMember/updateSex";//修改性别URL
    public static final String UPDATE_AGE_URL = "https://manage.example/onet-app/userMember/updateAge";//修改年龄URL

    public static final String APPBALANCE_GETTOTAL_URL = "https://manage.example/onet-app/userWallet/getUserMemberWallet";//获取可使用金额的URL
    public static final String APPBALANCE_GETRECHARGE_URL = "https://manage.example/onet-app/userWallet/findUserWalletDiscount";//获取可充值的金额

    /**
     * A different endpoint from GET_CHECK_VERSION_URL (sysVersion/getAppVersion). Only the second
     * has a code by name, GET_CHECK_VERSION_URL_CODE 263.
     */
    public static final String VERSION_UPDATE_URL = "https://manage.example/onet-app/AppVersion/version";//升级
    /**
     * Pairs with Update_USER_Phone_Password_URL_CODE 259, one of the login-range codes in the
     * 250s.
     */
    public static final String UPDATE_USER_PHONE_PASSWORD_URL = "https://manage.example/onet-app/userMember/updatePassword";//修改密码
    public static final String USER_JPUSH_URL = "https://manage.example/onet-app/UserLogin/JPush";//绑定或解绑推送Id

    public static final String USER_SUBMITEYIJINA_URL = "https://manage.example/onet-app/userFeedback/saveUserFeedback";//提交意见

    public static final String USER_STANDER_CAR_URL = "https://manage.example/onet-app/licensePlate/updateClsx";//设置成标准车

    /**
     * Shares the userComplaint path with GET_SERVICE_ADDINFO_URL and NEED_HELP_URL; those two hold
     * the identical saveUserComplaint string.
     */
    public static final String GET_TROUBLE_LIST_URL = "https://manage.example/onet-app/userComplaint/findUserComplaintType";//获取故障类型
    public static final String UPLOADPHOTO_URL = "https://manage.example/onet-app/userMember/updateImage";//上传头像
    /**
     * CAR_BILL_RECORD_URL (parkingOrderHistory) and CAR_ORDER_RECORD_URL (parkingOrder) end in the
     * same method name but hit different paths; their codes are 34 and 36.
     */
    public static final String CAR_BILL_RECORD_URL = "https://manage.example/onet-app/parkingOrderHistory/findUserMemberOrderPage"; //账单列表
    /**
     * Uses parkRecordHistory, while the current-record detail in CAR_SHOUYE_RECORD_DETAILS_URL
     * uses parkingRecord; the two are not interchangeable.
     */
    public static final String CAR_BILL_RECORD_DETAIL_URL = "https://manage.example/onet-app/parkRecordHistory/getParkRecordInfo"; //账单详情

    public static final String CAR_ADD_URL = "https://manage.example/onet-app/licensePlate/saveLicensePlate"; //添加车辆
    public static final String CAR_DELETE_URL = "https://manage.example/onet-app/licensePlate/removeLicensePlate"; //删除车辆
    public static final String CAR_GETLIST_URL = "https://manage.example/onet-app/licensePlate/findMyLicensePlate"; //获取车辆列表

    public static final String CAR_ISAUTOPAY_URL = "https://manage.example/onet-app/licensePlate/updateZdzf"; //是否自动支付

    public static final String CAR_PLACE_TUIJIAN_URL = "https://manage.example/onet-app/parkingGarage/getRecommendParkingGarage"; //首页推荐

    /**
     * Batch and single payment sit under parkingOrderPay; QUICK_PARKING_ORDER_PAY and
     * QUICK_MANY_PAY_URL repeat the same method names under quickPayment, so only that segment
     * separates them.
     */
    public static final String MANY_PAY_URL = "https://manage.example/onet-app/parkingOrderPay/getParkingOrderPayBatch"; //一缴多
    public static final String PARKING_ORDER_PAY = "https://manage.example/onet-app/parkingOrderPay/getParkingOrderPay"; //普通支付


    public static final String QUICK_PARKING_ORDER_PAY = "https://manage.example/onet-app/quickPayment/getParkingOrderPay"; //快速支付
    public static final String QUICK_MANY_PAY_URL = "https://manage.example/onet-app/quickPayment/getParkingOrderPayBatch"; //快速批量支付

    /**
     * Authentication and retrieval share the licensePlateVehic path. Car_Vehiclecard_CODE 67 and
     * VEHICLE_CARD_INFO_CODE 69 are the codes named for vehicle cards.
     */
    public static final String CAR_VEHICLECARD_URL = "https://manage.example/onet-app/licensePlateVehic/saveAuthentication"; //车证车辆认证
    public static final String CAR_VEHICLECARD2_URL = "https://manage.example/onet-app/licensePlateVehic/saveRetrieve"; //车证车辆取回
    /**
     * Pairs with CAR_SHOUYE_RECORD_CODE 68; the unfinished-count URL below has no code field.
     */
    public static final String CAR_SHOUYE_RECORD_URL = "https://manage.example/onet-app/licensePlate/findLicensePlateIng"; //首页停车记录
    public static final String CAR_SHOUYE_UNFINISHED_RECORD_URL = "https://manage.example/onet-app/AppIndex/findNotParkRecordNum"; //首页未完成停车记录数

    public static final String GET_FIND_APP_URL = "https://manage.example/onet-app/appActivity/findAppActivity"; //获取活动列表


    /**
     * 34, 35 and 36 follow one another, but the bill codes sit apart from CAR_DELETE_CODE 32 and
     * CAR_ISAUTOPAY_CODE 33, which are declared after them.
     */
    public static final int CAR_BILL_RECORD_CODE = 34;
    public static final int CAR_BILL_RECORD_DETAIL_CODE = 35;
    public static final int CAR_ORDER_RECORD_CODE = 36;

    public static final int GET_TROUBLE_LIST_CODE = 37;
    public static final int UPLOADPHOTO_CODE = 38;
    /**
     * Pairs with RECHARGE_PAYOUT_URL; the matching RECHARGE_PAYIN_URL has no code field.
     */
    public static final int RECHARGE_PAYOUT_CODE = 40;

    /**
     * Pairs with FIND_PAYMENT_INFO_BY_ID, which shares the paymentRecordHistory path with
     * FIND_PAYMENT_RECORD, RECHARGE_PAYIN_URL and RECHARGE_PAYOUT_URL.
     */
    public static final int FIND_PAYMENT_INFO_BY_ID_CODE = 41;

    public static final int CAR_DELETE_CODE = 32;
    public static final int CAR_ISAUTOPAY_CODE = 33;

    public static final int CCsf_CODE = 48;

    /**
     * Pairs by name with GET_YQM 295.
     */
    public static final String GETYQM_URL = "https://manage.example/onet-app/inviteGift/existYqmBox";
    public static final String YHQDUIHUAN_URL = "https://manage.example/onet-app/couponReceive/couponByXLH";

    /**
     * Pairs with FAPIAO_DATA_CODE 281, and COMMIT_FAPIAO_MESSAGE_URL with
     * Commit_FaPiao_Message_CODE 73.
     */
    public static final String GET_FAPIAO_URL = "https://manage.example/onet-app/invoiceUserSource/findInvoiceUserSourcePage";
    public static final int FAPIAO_DATA_CODE = 281;
    public static final String COMMIT_FAPIAO_MESSAGE_URL = "https://manage.example/onet-app/invoiceUser/saveInvoiceUser";

    /**
     * The history detail and history list pair with GET_FaPiao_History_Details_CODE 280 and
     * GET_FaPiao_History_CODE 80.
     */
    public static final String GET_FAPIAO_HISTORY_DETAILS_URL = "https://manage.example/onet-app/invoiceUser/getInvoiceUser";
    public static final String GET_FAPIAO_HISTORY_URL = "https://manage.example/onet-app/invoiceUser/findInvoiceUserPage";

    public static final String GET_SERVICE_ADDINFO_URL = "https://manage.example/onet-app/userComplaint/saveUserComplaint";

    public static final String NEED_HELP_URL = "https://manage.example/onet-app/userComplaint/saveUserComplaint";

    /**
     * Uses userInvoice, not the invoiceUser path of the invoice fields above; the two segments
     * differ only in word order.
     */
    public static final String GET_INVOICE_URL = "https://manage.example/onet-app/userInvoice/getUserInvoiceInfo";

    public static final String GET_KQ_URL = "https://manage.example/onet-app/parkingUserCoupon/findParkingUserCouponPage";   //获取可用优惠券非订单

    public static final int GET_GRAPHICAL_CODE = 278;
    public static final int USER_PASSWORD_LOGIN_URL_CODE = 257;
    public static final int USER_AUTO_LOGIN_URL_CODE = 153;
    public static final int USER_AUTO_RELOGIN_URL_CODE = 256;
    public static final int Update_USER_Phone_Password_URL_CODE = 259;
    public static final int Commit_FaPiao_Message_CODE = 73;
    /**
     * Codes 4 to 7 repeat values from Constant, such as KEY_PARKING_PAY_CODE 4, but those are
     * separate fields in another class.
     */
    public static final int GET_My_News_CODE = 4;//我的消息
    public static final int GET_Msg_Sys_CODE = 5;//系统消息
    public static final int MYWALLET_ALIPAY_CODE = 6;//支付宝用户钱包充值
    public static final int MYWALLET_WECHATPAY_CODE = 7;//微信用户钱包充值
    public static final int USER_Month_Card_CODE = 85;//月卡
    public static final int USER_Month_Card_And_Car_CODE = 88;//月卡和车
    public static final int USER_Month_Card_WX_CODE = 89;//月卡微信支付
    public static final int USER_Month_Card_ZFB_CODE = 96;//月卡支付宝支付
    public static final int USER_Month_Card_Buy_CODE = 86;//月卡车牌检测

    public static final int Update_USER_Phone_CODE = 19;//修改手机号
    public static final int Update_USER_Phone_SUCCESS_CODE = 21;//修改手机号成功

    public static final int GETPASSCODE_CODE = 1;//获取验证码
    public static final int VERIFICATIONCODE_LOGIN_CODE = 2;//验证码登录
    public static final int USER_Mobile_jiance_CODE = 64;//手机号检测
    public static final int USER_LQ_YHQ_CODE = 65;//领取优惠券
    public static final int USER_YHQ_CODE = 57;//我的优惠券

    /**
     * The rule codes are GET_GUI_ZE_CODE 71, GET_YHQ_GUI_ZE_CODE 72 and this recharge-gift one,
     * 83.
     */
    public static final int GET_GUI_ZE_CZZS_CODE = 83;//充值赠送

    public static final int SERVICE_ADDINFO_CODE = 84;


    /**
     * Codes 260 to 263 pair with FIND_GARAGE_LIST, GET_GARAGE_INFO,
     * GET_PARK_GARAGE_FIND_GARAGE_MAP and GET_CHECK_VERSION_URL.
     */
    public static final int GET_PARK_GARAGE_FIND_GARAGE_MAP_CODE = 262;
    public static final int GET_CHECK_VERSION_URL_CODE = 263;
    public static final int GET_GARAGE_INFO_CODE = 261;
    public static final int FIND_GARAGE_LIST_CODE = 260;
    /**
     * Pairs with GET_USER_MEMBER under userMember.
     */
    public static final int GET_USER_MEMBER_CODE = 258;
    public static final int USER_JPUSH_CODE = 54;//绑定或解绑推送Id

    public static final int USER_SUBMITEYIJINA_CODE = 53;//提交意见

    public static final int STANDER_CAR_CODE = 51;//设置成标准车

    /**
     * Pairs with GET_INVITED_FRIEND_URL, which goes to activityInfo/findShareInfo rather than the
     * inviteGift path.
     */
    public static final int GET_INVITED_FRIEND_URL_CODE = 82;//邀请好友

    /**
     * Pairs with YHQDUIHUAN_URL (couponByXLH). The gift-card exchange GET_EXCHANGEYHQ_URL goes to
     * cardGift instead, with COUPON_EXCHANGE_CODE 294 named for exchange.
     */
    public static final int YHQDuiHuan_CODE = 81;  //兑换优惠券

    public static final int GET_FaPiao_History_CODE = 80;  //发票历史

    public static final int GET_FaPiao_History_Details_CODE = 280;  //发票历史详情

    public static final int Car_Place_TuiJian_CODE = 70;  //首页推荐

    /**
     * 规则
     */
    public static final int GET_GUI_ZE_CODE = 71;  //充值规则

    public static final int GET_YHQ_GUI_ZE_CODE = 72;  //优惠券使用规则

    public static final int Car_Vehiclecard_CODE = 67;  //车证信息

    public static final int VEHICLE_CARD_INFO_CODE = 69;  //获取车证状态

    public static final int CAR_SHOUYE_RECORD_CODE = 68;

    /**
     * An int code despite URL in its name; it pairs with CAR_SHOUYE_RECORD_DETAILS_URL.
     */
    public static final int CAR_SHOUYE_RECORD_DETAILS_URL_CODE = 276;

    public static final int COUPON_PAY_CODE = 293;  //优惠券支付


    public static final int COUPON_EXCHANGE_CODE = 294;  //优惠券中心兑换

    public static final String RECHARGE_GIFT_RULES = "";//赠送规则

    public static final String RECHARGE_CASH_BACK_RULE = "";//使用规则

    public static final String COUPON_USAGE_RULES = "";//使用规则


    /**
     * The history image URL pairs with this code. The current-record image URL,
     * CAR_SHOUYE_RECORD_DETAILS_IMAGE_URL, has no code field.
     */
    public static final int CAR_PARK_RECORD_IMAGE_URL_CODE = 265;
    public static final String CAR_PARK_RECORD_IMAGE_URL = "https://manage.example/onet-app/parkingRecordImage/getParkingRecordHistoryImage";
    /**
     * Order money and payment record pair with codes 273 and 272.
     */
    public static final String CAR_FIND_PARKING_ORDER_MONEY_URL = "https://manage.example/onet-app/parkingOrderMoney/findParkingOrderMoney";
    public static final int CAR_FIND_PARKING_ORDER_MONEY_URL_CODE = 273;
    public static final String CAR_PAY_RECORD_URL = "https://manage.example/onet-app/parkingOrderPaymentRecord/findPaymentRecordInfo";
    public static final int CAR_PAY_RECORD_URL_CODE = 272;
    public static final String CAR_SHOUYE_RECORD_DETAILS_URL = "https://manage.example/onet-app/parkingRecord/getParkingRecordInfo";
    public static final String CAR_SHOUYE_RECORD_DETAILS_IMAGE_URL = "https://manage.example/onet-app/parkingRecordImage/getParkingRecordImage";


    /**
     * Goes to findLicensePlate, a different method from CAR_GETLIST_URL's findMyLicensePlate on
     * the same path; code 274.
     */
    public static final String LICENSE_PLATE_FIND_LICENSE_PLATE = "https://manage.example/onet-app/licensePlate/findLicensePlate";

    public static final int LICENSE_PLATE_FIND_LICENSE_PLATE_CODE = 274;

    public static final String FIND_USER_HPHM_PARKING_ORDER_ARREARS = "https://manage.example/onet-app/parkingOrderArrears/findUserHphmParkingOrderArrears";
    public static final int FINDUSERHPHMPARKINGORDER = 292;

    public static final int FIND_APP_CODE = 291;

    public static final int FIND_APP_COUPON = 292;

    /**
     * Together with FIND_PARKING_ORDER_BY_HPHM_CPYS (code 289), this group-by-company query (code
     * 290) shares the quickPayment path with the quick pay URLs.
     */
    public static final String FIND_PARKING_ORDER_BY_COMPANY = "https://manage.example/onet-app/quickPayment/findOrderArrearsGroupByCompany";

    public static final int FIND_PARKING_ORDER_BY_COMPANY_CODE = 290;

    public static final int FIND_PARKING_ORDER_BY_HPHM_CPYS_CODE = 289;

    public static final String FIND_PARKING_ORDER_BY_HPHM_CPYS = "https://manage.example/onet-app/quickPayment/findParkingOrderArrearsByHphmCpys";

    public static final String FIND_PAYMENT_RECORD = "https://manage.example/onet-app/paymentRecordHistory/findPaymentRecord";

    public static final String FIND_PAYMENT_INFO_BY_ID = "https://manage.example/onet-app/paymentRecordHistory/findPaymentInfoById";

    /**
     * Pairs with GET_FAPIAO_QUOTA_URL under invoiceUser.
     */
    public static final int FAPIAO_QUOTA_CODE = 288;

    public static final String GET_FAPIAO_QUOTA_URL = "https://manage.example/onet-app/invoiceUser/getInvoiceAmountLimit";

    public static final String RECHARGE_PAYIN_URL = "https://manage.example/onet-app/paymentRecordHistory/findPayIn";

    public static final String CAR_ORDER_RECORD_URL = "https://manage.example/onet-app/parkingOrder/findUserMemberOrderPage";
    /**
     * The parkingOrder counterpart of FIND_PARKING_ORDER_BY_COMPANY; it has no code field.
     */
    public static final String CAR_ORDER_RECORD_COMPANY = "https://manage.example/onet-app/parkingOrder/findOrderGroupByCompany";
    public static final String GET_INVITED_FRIEND_URL = "https://manage.example/onet-app/activityInfo/findShareInfo";

    /**
     * Pairs with MY_INVITE_CODE_URL, and GET_MY_INVITE_RECORD_CODE 297 pairs with
     * MY_INVITE_RECORD; both URLs use inviteGift.
     */
    public static final int GET_MY_INVITE_CODE = 296;

    public static final int GET_YQM = 295;

    public static final String RECHARGE_PAYOUT_URL = "https://manage.example/onet-app/paymentRecordHistory/findPayOut";

    public static final String FIND_GARAGE_LIST = "https://manage.example/onet-app/parkingGarage/findGarage";

    /**
     * Shares the parkingOrderPay path with PARKING_ORDER_PAY and MANY_PAY_URL and has no code
     * field.
     */
    public static final String GET_DISOUNT_PRICE = "https://manage.example/onet-app/parkingOrderPay/getDiscountPrice";

    public static final String GET_PARK_GARAGE_FIND_GARAGE_MAP = "https://manage.example/onet-app/parkingGarage/findParkingGarageMap";

    public static final String GET_GARAGE_INFO = "https://manage.example/onet-app/parkingGarage/getGarageInfo";

    public static final String GET_CHECK_VERSION_URL = "https://manage.example/onet-app/sysVersion/getAppVersion"; //软件更新

    public static final String VEHICLE_CARD_INFO = "https://manage.example/onet-app/licensePlate/getVehiclecardInfo"; //获取车证信息

    public static final int USER_ADVERTISING_CODE = 55;  //广告

    /**
     * Pairs with ORDER_DELETE, whose name reverses the words; at 304 it is the highest code here.
     */
    public static final int DELETE_ORDER = 304;

    public static final String GET_EXCHANGEYHQ_URL = "https://manage.example/onet-app/cardGift/activeGiftCard";

    public static final String GET_USER_MEMBER = "https://manage.example/onet-app/userMember/getUserMember";

    public static final String ORDER_DELETE = "https://manage.example/onet-app/parkingOrderHistory/userMemberOrderDelete";

    /**
     * Goes to ParkBill/FindParkBillInfo and has no code field.
     */
    public static final String GENERATE_ORDER_URL = "https://manage.example/onet-app/ParkBill/FindParkBillInfo";

    public static final String MY_INVITE_CODE_URL = "https://manage.example/onet-app/inviteGift/showInviteCode";

    public static final String MY_INVITE_RECORD = "https://manage.example/onet-app/inviteGift/findInviteGiftSuccess";

    public static final int GET_MY_INVITE_RECORD_CODE = 297;
}
