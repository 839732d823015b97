/*
 * Holds the app's server addresses as static string fields, plus two helpers that append a
 * JSON-like inputJsonStr query parameter to a given address. Nearly every endpoint is a relative
 * path joined to the private base prefix when the class initializes, so their host is set in one
 * place. The app descriptor, the image host and one order-creation address are instead written out
 * in full. A few addresses end in a question mark so that query text can be appended straight
 * after them.
 */
package net.wellarex.app.api;

/**
 * @描述 该类用于定义接口
 */
public class ApiUrls {

	/**
	 * Written in full rather than built from baseUrl, and final, unlike most of the endpoint
	 * fields below.
	 */
	public static final String appXmlUrl = "http://appb.shop.example/download/app.xml";
	/**
	 * Ends with a slash, so a relative image path such as a/b.jpg is appended directly with no
	 * separator added.
	 */
	public static final String imageBaseUrl = "http://imgs.shop.example/";

	/**
	 * Every endpoint built below is this prefix plus a path with no leading slash; the paths end
	 * in either .htm or .aj.
	 */
	private static final String baseUrl = "http://b2b.shop.example/app/";

	/**
	 * From here on the fields are public static but not final, so any code can reassign them at
	 * run time.
	 */
	public static String querySuggestUrl = baseUrl + "search/querySuggest.aj";

	// 1、按点搜索
	public static String searchStoreListUrl = baseUrl + "searchStoreList.htm";

	// 2、店铺详情
	public static String storeDetailUrl = baseUrl + "getStoreDetail.htm";

	// 3、获取商品分类列表
	public static String searchGoodsListUrl = baseUrl + "searchGoodsList.htm";

	// 4、按点搜索(获取商品列表)
	public static String searchGoodsByCartIdUrl = baseUrl
			+ "searchGoodListByCartId.htm";

	// 5. 收藏商品
	public static String favoriteGoodsUrl = baseUrl + "favoriteGoods.htm";

	// 6. 获取商店收藏列表
	public static String favoriteListUrl = baseUrl + "getfavoriteList.htm";

	// 7. 取消收藏
	public static String deleteFavoriteGoodsUrl = baseUrl
			+ "deletFavoriteGoods.htm";

	// 8. 获取订单列表
	public static String orderListUrl = baseUrl + "orderList.htm";

	// 9. 取消订单
	public static String cancelOrderUrl = baseUrl + "canelOrder.htm";

	// 10. 优惠券
	public static String cuewordListUrl = baseUrl + "search/cueword_list.aj";
	public static String ucCouponUrl = baseUrl + "trade/ucCoupon.aj";
	public static String orderCouponListUrl = baseUrl
			+ "orderStep/ucCouponList.aj";

	// 11. 获取购物车中的商品
	public static String queryCartGoodsUrl = baseUrl + "queryGoodsCart.htm";

	// 12. 获取用户信息
	public static String userListUrl = baseUrl + "userList.htm";
	// 修改用户头像
	public static String modifyAvatarUrl = baseUrl + "userinfo/modify_avatar.aj";

	// 13. 修改用户信息
	public static String userRevampUrl = baseUrl + "userRevamp.htm";
	/**
	 * Resolves to the same address as userRevampUrl; this field and the next differ from it only
	 * by name.
	 */
	public static String userRevampSubmitUrl = baseUrl + "userRevamp.htm";
	public static String userRevampSaveUrl = baseUrl + "userRevamp.htm";

	// 14. 获取用户地址信息
	public static String addressListUrl = baseUrl + "getAddressList.htm";

	// 15. 获取区域列表
	public static String areaListUrl = baseUrl + "areaList.htm";

	// 获取省市区列表
	public static String stageRegionsUrl = baseUrl + "orderStep/stageRegions.aj";

	/**
	 * Identical in value to addressChangeSubmitUrl further down.
	 */
	public static String addressChangeUrl = baseUrl
			+ "address/addressChange.aj";

	// 16. 注册账号
	public static String userRegisterUrl = baseUrl + "userRegister.htm";
	public static String registerCodeUrl = baseUrl + "register_code.htm";

	// 密码找回
	public static String forgetPasswordUrl = baseUrl + "forgetPassword.htm";

	// 直接购买
	public static String purchaseNowUrl = baseUrl + "purchaseNow.htm";

	// 17. 获取商品详细信息
	public static String goodsDetailUrl = baseUrl + "getGoodsDetail.htm";

	// 18. 登陆
	public static String loginUrl = baseUrl + "login.htm";

	// 注册
	public static String registerSubmitUrl = baseUrl + "register/submit.aj";

	// 注销登陆
	public static String logoutUrl = baseUrl + "common/logout.aj";

	// 发送注册验证码
	public static String sendCheckCodeUrl = baseUrl
			+ "register/sendCheckCode.aj";
	// 注册验证码校验
	public static String registerCheckCodeUrl = baseUrl
			+ "register/checkCode.aj";
	// 发送验证码
	public static String retrieveCheckCodeUrl = baseUrl
			+ "retrieve/checkCode.aj";
	// 修改密码
	public static String modifyPasswordUrl = baseUrl
			+ "retrieve/modifyPassword.aj";
	public static String changePasswordUrl = baseUrl + "savePassword.htm";

	// 评论晒单
	public static String orderEvaluateUrl = baseUrl + "orderEvaluate.htm";

	// 提交收货地址
	public static String ucSaveAddressUrl = baseUrl + "address/ucsaveAddress.aj";
	/**
	 * A different endpoint from ucSaveAddressUrl above, which sits under address/ with the .aj
	 * suffix.
	 */
	public static String saveAddressUrl = baseUrl + "saveAddress.htm";
	// 删除收货地址
	public static String deleteAddressUrl = baseUrl + "address/ucdelAddress.aj";
	// 设置默认地址
	public static String defaultAddressUrl = baseUrl
			+ "address/ucDefaultAddress.aj";

	/**
	 * Shares the ucCoupon.aj name with ucCouponUrl but lives under coupon/ rather than trade/, so
	 * the two are separate addresses.
	 */
	public static String couponUrl = baseUrl + "coupon/ucCoupon.aj";
	public static String addressChangeSubmitUrl = baseUrl
			+ "address/addressChange.aj";

	/**
	 * 1、首页主框架
	 */
	public static String mainIndexUrl = baseUrl + "index/main.aj?";

	/**
	 * 2、获取幻灯片中的广告列表
	 */
	public static String slideAdvertListUrl = baseUrl + "advertBySlideList.htm";

	// 3. 查询热点商品
	public static String recommendGoodsListUrl = baseUrl
			+ "recommendGoodList.htm";

	// 4. 删除购物车商品
	public static String deleteCartGoodsUrl = baseUrl + "delGoodsCart.htm";

	// 5. 根据登陆区域ID获取该区域的服务站列表
	public static String storeRegionListUrl = baseUrl + "storeregionList.htm";

	// 6. 获取购物车列表
	public static String cartListUrl = baseUrl + "cartList.htm";
	/**
	 * Same address as cartListUrl under a second name.
	 */
	public static String cartListPageUrl = baseUrl + "cartList.htm";

	// 7. 确认订单保存
	public static String confirmOrderSaveUrl = baseUrl + "orderCofirmSave.htm";

	/**
	 * 评论列表
	 */
	public static String commentListUrl = baseUrl + "trade/ucCommentList.aj";

	// 促销商品列表
	public static String promoProductListUrl = baseUrl + "prom/prodList.aj?";

	// 获取热点搜索词
	public static String hotSearchUrl = baseUrl + "getHotSearch.htm?";

	/**
	 * 创建订单
	 */
	public static String createOrderUrl = baseUrl + "order_app_create.htm";

	/**
	 * Has no .htm or .aj suffix, unlike most paths here; productSpecUrl extends this same path
	 * with /spec.
	 */
	public static String productDetailUrl = baseUrl
			+ "product/detail";

	public static String productCommentUrl = baseUrl
			+ "product/comment";

	public static String productSpecUrl = baseUrl
			+ "product/detail/spec";
	/**
	 * Equal to createOrderUrl but spelled out in full instead of built from baseUrl, so editing
	 * baseUrl leaves this one unchanged.
	 */
	public static String createAppOrderUrl = "http://b2b.shop.example/app/order_app_create.htm";

	// 晒圖
	public static String orderShareUrl = baseUrl + "trade/ucOrderShare.aj";

	// 添加商品进入购物车
	public static String addCartGoodsUrl = baseUrl + "addGoodsCart.htm";
	// 修改购物车数量
	public static String modifyQuantityUrl = baseUrl
			+ "cart/modifyQuantity.aj";

	/**
	 * 获取订单退货列表
	 */
	public static String returnListUrl = baseUrl + "orderReturnList.htm";
	/**
	 * 退货申请
	 */
	public static String returnApplyUrl = baseUrl + "uc/returnApply.aj";

	public static String entryReturnsUrl = baseUrl + "entryOrderReturns.htm";
	/**
	 * 退货申请提交
	 */
	public static String returnApplyCommitUrl = baseUrl
			+ "uc/returnApplyCommit.aj";

	/**
	 * 上传文件
	 */
	public static String uploadFileUrl = baseUrl + "uc/uploadFile.aj";
	/*
	 * 退货详情
	 */
	public static String returnApplyDetailUrl = baseUrl
			+ "uc/returnApplyDetail.aj";
	/*
	 * 退货取消
	 */
	public static String returnApplyCancelUrl = baseUrl
			+ "uc/returnApplyCommitcancel.aj";

	/**
	 * 支付宝支付
	 */
	public static String alipayUrl = baseUrl + "alipayApp.htm";

	/**
	 * 微信支付
	 */
	public static String wxPayMessageUrl = baseUrl + "WXPayMessage.htm";

	public static String wxPayAffirmUrl = baseUrl + "WXPayAffirm.htm";

	/**
	 * 订单详情
	 */
	public static String orderDetailUrl = baseUrl + "orderdetail.htm";

	public static String couponScopeListUrl = baseUrl
			+ "orderStep/couponScopeList.aj";

	public static String userAddressUrl = baseUrl
			+ "userinfo/getUserAddress.aj";

	/**
	 * 推送服务注册
	 */
	public static String addPushAppUrl = baseUrl + "push/addPushApp.aj";
	/**
	 * 推送消息列表
	 */
	public static String pushMessageUrl = baseUrl + "userinfo/getPushMsg.aj";

	/**
	 * 标记为已读
	 */
	public static String messageReadUrl = baseUrl + "userinfo/isRead.aj";

	/**
	 * Distinct from orderListUrl: this is the trade/ .aj endpoint, while that one is the
	 * base-level orderList.htm.
	 */
	public static String getOrderListUrl = baseUrl + "trade/getOrderList.aj";

	/**
	 * 获取默认地址列表
	 */
	public static String userAddressListUrl = baseUrl
			+ "address/userAddressList.aj";

	public static String easemobRegisterUrl = baseUrl + "easemob/register.aj";
	// 用户购买商品数量验证
	public static String checkBuyNumUrl = baseUrl
			+ "orderStep/checkUserBuyNum.aj";
	/**
	 * 物流
	 */
	public static String logisticsInfoUrl = baseUrl + "logisticsInfo.htm";

	public static String expressSubmitUrl = baseUrl + "uc/expressSubmit.aj";

	// 常用商品
	public static String oftenGoodsCountUrl = baseUrl + "oftenGoodsCount.htm";

	// 获取短信详情
	public static String privateMessageDetailUrl = baseUrl
			+ "getPrivateMessagesDetail.htm";
	// 删除短信
	public static String deletePrivateMessageUrl = baseUrl
			+ "delePrivateMessagesDetail.htm";

	// 添加常用商品
	public static String oftenGoodsUrl = baseUrl + "oftenGoods.htm";
	// 删除常用商品
	public static String deleteOftenGoodsUrl = baseUrl + "delOftenGoods.htm";
	// GPS商品店铺列表
	public static String storeListUrl = baseUrl + "getStoreList.htm";
	// GPS获取配送商品列表
	public static String searchGoodsByStoreIdUrl = baseUrl
			+ "searchGoodListByStoreId.htm";
	// GPS获取商店信息
	public static String newStoreDetailUrl = baseUrl + "getNewStoreDetail.htm";
	// 根据商品ID获取商品所在地市区联动
	public static String goodsTransUrl = baseUrl + "getGoodsTrans.htm";
	// 用户选择已负款的订单
	public static String orderPayOutlineUrl = baseUrl + "orderPayOutline.htm";
	// 用户选的订单是否已负款
	public static String orderPaymentStatusUrl = baseUrl + "getOrderIsPayment.htm";
	// 用户地址对应区域活动
	public static String areaActivityUrl = baseUrl + "getAreaActivity.htm";
	// 退货申请
	public static String buyerReturnApplyUrl = baseUrl + "buyerOrderReturnApply.htm";
	// 获取商品列表
	public static String orderReturnGoodsListUrl = baseUrl + "getOrderReturnGoodsList.htm";
	// 提交退货申请
	public static String buyerReturnApplySaveUrl = baseUrl + "buyerOrderReturnApplySave.htm";
	// 根据商家ID获取商家详细(分页)
	public static String newStoreDetailPageUrl = baseUrl
			+ "getNewStoreDetailPage.htm";


	/**
	 * Appends ?inputJsonStr=[{area_id:A,goods_id:G,user_id:U}] to url; for example, url X with
	 * area_id 5, goods_id 7 and user_id 9 gives X?inputJsonStr=[{area_id:5,goods_id:7,user_id:9}].
	 * Values go in as-is, unquoted and not URL-encoded, and a null argument appears as the text
	 * null.
	 */
	public static String buildUserGoodsUrl(String url, String area_id,
			String goods_id, String user_id) {
		// The pieces are joined into the format pattern itself, so the trailing arguments are used
		// only if that text holds format specifiers, and a % anywhere in it is parsed by
		// String.format.
		return String.format(url + "?inputJsonStr=[{area_id:"
				+ area_id + ",goods_id:" + goods_id + ",user_id:" + user_id + "}]", area_id,
				goods_id, user_id);
	}

	/**
	 * Same scheme without the user field: url X with area_id 5 and goods_id 7 gives
	 * X?inputJsonStr=[{area_id:5,goods_id:7}].
	 */
	public static String buildAreaGoodsUrl(String url, String area_id,
			String goods_id, String store_id, String keyword,
			String is_interface) {
		// As in the method above, the values become part of the format pattern itself.
		return String.format(url + "?inputJsonStr=[{area_id:"
				+ area_id + ",goods_id:" + goods_id + "}]", area_id,
				goods_id);
	}
}
