package cn.dralatro.parking.http;

import com.lidroid.xutils.HttpUtils;

import org.json.JSONObject;

/**
 *
 * 各类请求的描述类
 *
 */
public class HttpMethod {
	/**
	 * 通过authKey自动登录
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AutoLogins(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/login/authKeyLogin", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 短信验证码登录
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void PassCodeLogins(HttpUtils httpUtils, JSONObject jsonObject,
					 ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/login/smsLogin", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 密码登录
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void PasswordLogins(HttpUtils httpUtils, JSONObject jsonObject,
					 ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/login/passwordLogin", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 发送登录短信验证码
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void GainLoginPassCodes(HttpUtils httpUtils, JSONObject jsonObject,
					 ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/login/sendLoginSms", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 获取图形验证码
	 *
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void getTuXingYanZhengMa(HttpUtils httpUtils, JSONObject jsonObject,
					ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/login/getImage", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 获取广告列表接口
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserGetImageData(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/appBanner/findBanner",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取会员信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void GetUserMember(HttpUtils httpUtils, JSONObject jsonObject,
									  ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/userMember/getUserMember", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 添加车牌
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetAddCars(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/licensePlate/saveLicensePlate",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取我的车辆
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetCarLists(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/licensePlate/findMyLicensePlate",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取活动列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void getFindApp(HttpUtils httpUtils, JSONObject jsonObject,
									  ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/appActivity/findAppActivity", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 获取优惠金额
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void getDiscountPrice(HttpUtils httpUtils, JSONObject jsonObject,
									ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/parkingOrderPay/getDiscountPrice", jsonObject, observerCallBack, httpUtils,index);

	}

	/**
	 * 兑换优惠券
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void GetExchangeYHQ(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/cardGift/activeGiftCard", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 获取卡券信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void GetKQ(HttpUtils httpUtils, JSONObject jsonObject,
							 ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/parkingUserCoupon/findParkingUserCouponPage", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 获取邀请码弹框
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void getYQM(HttpUtils httpUtils, JSONObject jsonObject,
							 ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/inviteGift/existYqmBox", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 我的邀请码
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void getMyInviteCode(HttpUtils httpUtils, JSONObject jsonObject,
									ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/inviteGift/showInviteCode", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 我的邀请成功
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void getMyInviteRcord(HttpUtils httpUtils, JSONObject jsonObject,
									ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/inviteGift/findInviteGiftSuccess", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 删除历史订单
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void deleteOrder(HttpUtils httpUtils, JSONObject jsonObject,
									ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/parkingOrderHistory/userMemberOrderDelete", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 查询车牌
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void findLicensePlate(HttpUtils httpUtils, JSONObject jsonObject,
											ObserverCallBack observerCallBack, int index ) {
		AnsynHttpRequest.requestGetOrPosts(1,
				"https://api.example/onet-app/licensePlate/findLicensePlate", jsonObject, observerCallBack, httpUtils,index);

	}
	/**
	 * 删除车辆
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetDeleteCars(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/licensePlate/removeLicensePlate",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 设置自动支付
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUseIsOpenAutoPay(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/licensePlate/updateZdzf",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 设置车辆属性
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUseIsOpenStanderCar(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/licensePlate/updateClsx",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取我的账单
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetBillRecords(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingOrderHistory/findUserMemberOrderPage",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取欠费列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void findUserHphmParkingOrderArrears(HttpUtils httpUtils,
									  JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingOrderArrears/findUserHphmParkingOrderArrears",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取我的订单
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetOrderRecords(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingOrder/findUserMemberOrderPage",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取欠费账单
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetOrderRecordsByCompany(HttpUtils httpUtils,
										   JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingOrder/findOrderGroupByCompany",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取进场/离场登记
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetRecord(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/licensePlate/findLicensePlateIng",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取停车记录详情
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetRecordDetails(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingRecord/getParkingRecordInfo",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取进场/离场登记图片
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetRecordImage(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingRecordImage/getParkingRecordImage",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取首页未完成停车记录数
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetUnfinishedRecord(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/AppIndex/findNotParkRecordNum",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取账单详情
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetBillRecordDetails(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkRecordHistory/getParkRecordInfo",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 查询订单金额
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void findParkingOrderMoney(HttpUtils httpUtils,
											 JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingOrderMoney/findParkingOrderMoney",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取历史停车记录图片
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void GetParkRecordImage(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingRecordImage/getParkingRecordHistoryImage",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 设置昵称
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserUpdateName(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userMember/updateName",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 设置性别
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserUpdateSex(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userMember/updateSex",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 设置年龄
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserUpdateAge(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userMember/updateAge",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 设置头像
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserUpdateHead(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userMember/updateImage",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 车辆认证
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void CarVehiclecard(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/licensePlateVehic/saveAuthentication",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 车辆找回
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void CarVehiclecard2(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/licensePlateVehic/saveRetrieve",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 行驶证信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void vehicleCardInfo(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/licensePlate/getVehiclecardInfo",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 停车订单支付
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void parkingOrderPay(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingOrderPay/getParkingOrderPay",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取停车账单信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserGenerateOrder(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/ParkBill/FindParkBillInfo",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 可用余额
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUsergetTotalBalances(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userWallet/getUserMemberWallet",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 展示优惠券
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void GETuserYHQ(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/couponReceive/findMyCoupon", jsonObject,
				observerCallBack, httpUtils,index);
	}
	/**
	 * 余额充值列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserBalancesReChargeList(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userWallet/findUserWalletDiscount",
				jsonObject, observerCallBack, httpUtils,index);
	}
	
	/**
	 * 支付宝支付
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserAliPayReCharge(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userWallet/getUserWalletPay",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 微信支付
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserWeChatPayReCharge(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userWallet/getUserWalletPay",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 金额支付
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void MonyPay(HttpUtils httpUtils,
									   JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingOrderPay/getParkingOrderPayBatch",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 快捷支付
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void quickParkingOrderPay(HttpUtils httpUtils,
							   JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/quickPayment/getParkingOrderPayBatch",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 充值记录列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserRechargeGetList(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/paymentRecordHistory/findPayIn",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 支出记录列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserPayOutGetList(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/paymentRecordHistory/findPayOut",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 地图车场查询
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void BaiDuFindPlace(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingGarage/findParkingGarageMap", jsonObject,
				observerCallBack, httpUtils,index);
	}
	/**
	 * 检测版本更新
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void checkVersion(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/sysVersion/getAppVersion", jsonObject,
				observerCallBack, httpUtils,index);
	}
	/**
	 * 车场列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void findGarageList(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingGarage/findGarage", jsonObject,
				observerCallBack, httpUtils,index);
	}
	/**
	 * 地图列表车场数据
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void findGarageMap(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingGarage/findParkingGarageMap", jsonObject,
				observerCallBack, httpUtils,index);
	}
	/**
	 * 车场详情
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void getGarageInfo(HttpUtils httpUtils, JSONObject jsonObject,ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingGarage/getGarageInfo", jsonObject,
				observerCallBack, httpUtils,index);
	}
	/**
	 * 投诉类型列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserGetHelpList(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userComplaint/findUserComplaintType",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 投诉提交
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUseraddServiceInfo(HttpUtils httpUtils,
			JSONObject jsonObject, ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userComplaint/saveUserComplaint",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 检测版本信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppCheckVersion(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/AppVersion/version", jsonObject,
				observerCallBack, httpUtils,index);
	}
	/**
	 * 检测手机号详情
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void UserMobileDetails(HttpUtils httpUtils, JSONObject jsonObject,
			ObserverCallBack observerCallBack, int index) {
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/couponReceive/cehckIphone", jsonObject,
				observerCallBack, httpUtils,index);
	}
	/**
	 * 领取优惠券
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void UserLQYHQ(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/couponReceive/couponReceive",
				jsonObject, observerCallBack, httpUtils,index);
	}
	
	/**
	 * 获取活动列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserGetActionList(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/appActivity/findAppActivity",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 意见反馈提交
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserSubmite(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userFeedback/saveUserFeedback",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 极光绑定
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void JpushBand(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/UserLogin/JPush",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 广告弹窗
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserAdvertising(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/appActivity/findAppActivity",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  获取推荐车场
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postTuiJianCarPlace(HttpUtils httpUtils,JSONObject jsonObject,
			ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingGarage/getRecommendParkingGarage",
				jsonObject, observerCallBack, httpUtils,index);
	}

	/**
	 *  获取发票信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postFaPiaoData(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userInvoice/getUserInvoiceInfo",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  提交发票信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postCommitFaPiaoData(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/invoiceUser/saveInvoiceUser",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  获取开票历史记录列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postFaPiaoHistoryData(HttpUtils httpUtils,JSONObject jsonObject,
										ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/invoiceUser/findInvoiceUserPage",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  我的消息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postMyNewsData(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/sysMessage/findMessageUserInfoByPage",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  系统消息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postMsgSysData(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/MessageUserInfo/findInfoTop",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  优惠券兑换
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postYHQDuiHuanData(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/couponReceive/couponByXLH",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  获取分享好友连接
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void AppUserGetShareFriendUrl(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/activityInfo/findShareInfo",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  更换手机号码校验
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postUpdatePhoneData(HttpUtils httpUtils,JSONObject jsonObject,
											ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userMember/getCheckUpdateSjh",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  发送更换手机号验证码
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void SendLoginPassCode(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/User/updatesjhSMS",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  通过验证码进行手机号码的更新
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void Verificationcodelogin(HttpUtils httpUtils,JSONObject jsonObject,
											 ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userMember/updateSjh",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  更新登录密码
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void UpdateLoginPassword(HttpUtils httpUtils,JSONObject jsonObject,
											 ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userMember/updatePassword",
				jsonObject, observerCallBack, httpUtils,index);
	}

	/**
	 *  提交需要帮助的数据
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postNeedHelpData(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/userComplaint/saveUserComplaint",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  月卡车查询信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postMonthCardData(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingCardRecord/getUsableCardRecordByPlateNamber",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  月卡历史记录信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postMonthCardHistoryData(HttpUtils httpUtils,JSONObject jsonObject,
									  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingCardRecord/getCardRecordByPlateNamber",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  月卡校验
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postMonthCardBuyData(HttpUtils httpUtils,JSONObject jsonObject,
												  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/ParkingCard/checkCard",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  购买月卡
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postMonthCardZhiFuData(HttpUtils httpUtils,JSONObject jsonObject,
											 ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingCardCategory/buyParkingCard",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 *  月卡类别列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postMonthCardAndMyCarData(HttpUtils httpUtils,JSONObject jsonObject,
											  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingCardCategory/findParkingCardCategoryPage",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 月卡微信支付
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void WXzhifuMonthCard(HttpUtils httpUtils,JSONObject jsonObject,
											ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/wxPay/getParkingCardPrepayId",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 月卡支付宝支付
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void ZFBzhifuMonthCard(HttpUtils httpUtils,JSONObject jsonObject,
										ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/aliPay/getParkingCardPrepayId",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取可开票来源列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postFPData(HttpUtils httpUtils,JSONObject jsonObject,
										 ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/invoiceUserSource/findInvoiceUserSourcePage",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 获取开票金额限制
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postFaPiaoQuota(HttpUtils httpUtils,JSONObject jsonObject,
							  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/invoiceUser/getInvoiceAmountLimit",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 开票详情
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void postFaPiaoHistoryDetails(HttpUtils httpUtils,JSONObject jsonObject,
										   ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/invoiceUser/getInvoiceUser",
				jsonObject, observerCallBack, httpUtils,index);
	}
	
	/**
	 * 快捷支付，输入车牌号列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void findParkingOrderByHphmCpys(HttpUtils httpUtils,JSONObject jsonObject,
										   ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/quickPayment/findParkingOrderArrearsByHphmCpys",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 快捷支付，根据公司获取欠费信息列表
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void findParkingOrderByCompany(HttpUtils httpUtils,JSONObject jsonObject,
												  ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/quickPayment/findOrderArrearsGroupByCompany",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 查询车辆支付记录
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void carPayRecord(HttpUtils httpUtils,JSONObject jsonObject,
												 ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/parkingOrderPaymentRecord/findPaymentRecordInfo",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 支付记录的详情信息
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void findPaymentRecord(HttpUtils httpUtils,JSONObject jsonObject,
						ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/paymentRecordHistory/findPaymentRecord",
				jsonObject, observerCallBack, httpUtils,index);
	}
	/**
	 * 支付记录的详情(其它支付)
	 * @param httpUtils
	 * @param jsonObject
	 * @param observerCallBack
	 * @param index
	 */
	public static void findPaymentInfoById(HttpUtils httpUtils,JSONObject jsonObject,
											 ObserverCallBack observerCallBack,int index){
		AnsynHttpRequest.requestGetOrPosts(1, "https://api.example/onet-app/paymentRecordHistory/findPaymentInfoById",
				jsonObject, observerCallBack, httpUtils,index);
	}

}
