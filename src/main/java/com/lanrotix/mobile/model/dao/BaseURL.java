/*
 * Holds the server endpoint addresses as public final instance fields; every DAO inherits them
 * through BaseDao and passes them to executeGet or executePost. The fields carry no query string:
 * callers append one, as AppDao does with ?os=...&appName=..., or use the ?name=value text from
 * param2Char.
 */
package com.lanrotix.mobile.model.dao;

/**
 * Has no methods; since no field is static, the fields are read only through DAO instances.
 */
public class BaseURL {
	/**
	 * Private, so subclasses see only the composed fields. Every endpoint except sendDeviceId is
	 * built by appending a path to uri, so changing this value moves all of them at once;
	 * sendDeviceId spells out its own host and must be changed separately. Most paths end in
	 * .json; loginUrl ends in /token, and sendDeviceId ends in device_id= so the caller appends
	 * the id.
	 */
	private final String uri = "https://api.shop.example";
	/**
	 * 广告模块
	 */
	public final String indexad = uri+"/api/advert/advert.frist.json";
	
	/**
	 * 新闻列表
	 */
	public final String newsListUrl = uri + "/api/mall/market.get_news.json";
	
	/**
	 * 活动列表
	 */
	public final String activityListUril = uri + "/api/mall/mall.activity.list.json";
	
	/**
	 * 获取省分，逛街广告
	 */
	public final String goStreetad = uri+"/api/advert/advert.shop.json";
	
	/**
	 * 购物车结算
	 */
	public final String shoppingCartSettleAction = uri + "/api/order/order.confirm.json";
	
	/**
	 * 省分商圈列表
	 */
	public final String provinceMallListUrl = uri+"/api/mall/area.extend.json";
	
	/**
	 * 根据商圈获取所有商家信息的Url
	 */
	public final String mallMarketListUrl = uri + "/api/mall/area.detail.json";
	
	/**
	 * 根据市场编号获取所有品牌列表
	 */
	public final String brandListUrl = uri + "/api/mall/brand.list.json";
	
	/**
	 * 品牌首字母分类
	 */
	public final String brandFirstLetterUrl = uri + "/api/mall/brand.letters.json";
	
	/**
	 * 获取品牌列表
	 */
	public final String mallBrandListUrl = uri + "/api/mall/outlets.brand.list.json";
	
	/**
	 * Undocumented, like the three fields after it; each is uri plus a path under /api/mall with
	 * no query string, so any parameters, such as param2Post pairs, are supplied at the call site.
	 */
	public final String queryShopCoupon = uri + "/api/mall/mall.ticketList.json";
	
	public final String modifyShopCoupon = uri + "/api/mall/mall.changeTicketList.json";
	
	public final String deleteShopCoupon = uri + "/api/mall/mall.deleteTicketList.json";
	
	public final String modifyShopCouponAmount = uri + "/api/mall/mall.updateTicket.json";
	
	/**
	 * 商家的小商品列表
	 */
	public final String queryShopMicroCommodityUrl = uri + "/api/commodity/microCommodity.list.json";
	
	/**
	 * 删除商家的小商品
	 */
	public final String deleteShopMicroCommodityUrl = uri + "/api/commodity/microCommodity.delete.json";
	
	/**
	 * 根据品牌获取商家
	 */
	public final String marketListByBrandUrl = uri + "/api/mall/shop.brand.search.json";
	
	/**
	 * 商铺所在商圈
	 */
	public final String mallMarketListByCategoryUrl = uri + "/api/mall/outlet.business_scope.search.json";
	
	/**
	 * 获取商场所有商家信息的Url
	 */
	public final String marketListUrl = uri + "/api/mall/outlet.list.json";
	
	/**
	 * 获取商区信息从商圈信息
	 */
	public final String mallMarketFloorListUrl = uri + "/api/mall/shop.floor.search.json";
	
	/**
	 * 获取商场详细信息的Url
	 */
	public final String mallDetailInfoUrl = uri + "/api/mall/shop.detail.json";
	/**
	 * 获取商场详细信息的Url
	 */
	public final String mallDetailInfoUrl2 = uri + "/api/mall/outlets.detail.json";
	
	/**
	 * 商铺搜索
	 */
	public final String shopListByCategory = uri + "/api/mall/shop.business_scope.search.json";
	
	/**
	 * 商铺搜索，关键字
	 */
	public final String searchMallByKeyWords = uri + "/api/mall/search.shop.json";
	
	/**
	 * 获取活动详情
	 */
	public final String activitydetail = uri + "/api/mall/mall.activity.detail.json";
	/**
	 * 获取商场市场类型的Url
	 */
	public final String marketTypeUrl = uri + "/api/mall/market.type.list.json";
	

	/**
	 * 获取区域列表
	 */
	public final String districtListUrl = uri + "/api/mall/area.json";
	
	/**
	 * 商圈列表
	 */
	public final String tradingAreadListUrl = uri + "/api/mall/area.json";
	
	/**
	 * 获取商品列表的Url
	 */
	public final String CommodityListUrl =  uri+ "/api/commodity/commodity.list.json";
	
	/**
	 * 获取商品详细信息的Url
	 */
	public final String CommodityDetailUrl = uri + "/api/commodity/commodity.detail.json";
	
	/**
	 * 领取积分 验证码
	 */
	public final String getCode = uri + "/api/userinfo/getcode.ticket.json";
	/**
	 * 添加积分
	 */
	public final String CouponGet = uri + "/api/userinfo/download.ticket.json";
	
	/**
	 * 应用升级Url
	 */
	public final String updateapkurl =  uri+ "/api/userinfo/get.version.json";
	
	
	/**
	 * 获取优惠券列表
	 */
	public final String DMListUrl = uri+"/api/mall/dmcommodity.json";
	
	/**
	 * 获取小商品列表URl
	 */
	public final String MicroCommodityUrl = uri+"/api/mall/market.get_MicroCommodit.json";
	
	/**
	 * 根据市ID获取outlets 根据OutletTypeId
	 */
	public final String getOutletListByTypeAndOutletId = uri+"/api/mall/outlet.outletType.list.search.json";
	
	/**
	 * 获取我的优惠券列表Url
	 */
	public final String myCouponListUrl = uri+"/api/userinfo/search.ticket.list.json";	
	
	/**
	 * 删除我的优惠券
	 */
	public final String deleteUserCouponUrl = uri + "/api/userinfo/ticket.delete.json";
	
	/**
	 * 会员卡搜索
	 */
	public final String memberShipSearchUrl = uri + "/api/userinfo/memberShip.search.json";
	
	/**
	 * 会员卡
	 */
	public final String memberShipUril = uri + "/api/userinfo/membership.card.json";
	
	/**
	 * 会员卡商家列表
	 */
	public final String memberShipShopListUrl = uri + "/api/userinfo/memberShop.outlets.json";
	
	/**
	 * 用户币记录
	 */
	public final String uersSoulabiRecordesUrl = uri + "/api/userinfo/coinrecord.list.json";
	
	/**
	 * 用户币消费记录
	 */
	public final String uersSoulabiConsumeRecordesUrl = uri + "/api/userinfo/show.outcome.json";
	
	/**
	 * 礼品兑换列表
	 */
	public final String uersSoulabiDuiHuanUrl = uri + "/api/userinfo/gift.list.json";
	
	/**
	 * 添加币
	 */
	public final String addCoinUrl = uri + "/api/userinfo/Coin.add.json";
	
	/**
	 * 添加订阅
	 */
	public final String addSubscribeUrl = uri + "/api/userinfo/subscription.add.json";
	
	/**
	 * 订阅列表
	 */
	public final String subscribeListUrl = uri + "/api/userinfo/subscription.sel.json";
	
	/**
	 * 删除订阅
	 */
	public final String deleteSubscribeUrl = uri + "/api/userinfo/subscription.del.json";
	
	/**
	 * 订阅信息列表
	 */
	public final String subscribeInfoListUrl = uri + "/api/userinfo/subscription.feeds.json";
	
	/**
	 * 按类型获取订阅信息列表
	 */
	public final String subscribeInfoListWithTypeUrl = uri + "/api/userinfo/feeds.type.json";
	
	/**
	 * 取消订阅商家
	 */
	public final String undealUrl = uri + "/api/userinfo/subscription.outlet.del.json";
	
	/**
	 * 新闻资讯详情
	 */
	public final String newsdetail = uri + "/api/mall/outlet.newsdetail.json";
	
	/**
	 * 用户登录Url
	 */
	public final String loginUrl = uri + "/token";
	
	/**
	 * 用户注册Url
	 */
	public final String registerMailUrl = uri + "/api/userinfo/useraccount.register.json";
	
	/**
	 * 手机用户注册Url
	 */
	public final String registerPhoneUrl = uri + "/api/userinfo/mobileRegister.json";
	
	
	/**
	 * 获取手机号注册码
	 */
	public final String getRegisterCode = uri + "/api/userinfo/checkCode.json";
	
	/**
	 * 修改用户密码
	 */
	public final String modifyUserPasswordUrl = uri + "/api/userinfo/changepassword.json";

	/**
	 * 修改用户信息
	 */
	public final String modifyUserInfo = uri + "/api/userinfo/update.json";
	/**
	 * 修改用户的头像
	 */
	public final String modifyUserImage = uri + "/api/userinfo/changeportrait.json";
	
	
	/**
	 * 获取签名
	 */
	public final String getSign = uri + "/api/order/order.getsign.json";
	
	/**
	 * 上传图片Url
	 */
	public final String uploadImage = uri + "/api/mall/mall.uploadImage.json";
	
	
	/**
	 * 获取当前用户信息
	 */
	public final String getUserInfoUrl = uri + "/api/userinfo/show.json";
	/**
	 * 获取用户收藏的商场列表
	 */
	public final String getMyFavShopListUrl = uri + "/api/userinfo/favorites.shop.get_list.json";
	
	/**
	 * 删除收者的商场
	 */
	public final String deleteMyFavShopUrl = uri + "/api/mall/favorites.outlet.delete.json";
	
	/**
	 * 收藏商场Url
	 */
	public final String mallfavorites = uri + "/api/mall/favorites.outlet.json";
	
	/**
	 * 获取我的商品收藏列表Url
	 */
	public final String myFavPdtListUrl = uri + "/api/userinfo/favorites.commodity.get_list.json";
	
	/**
	 * 删除我所收藏商品Url
	 */
	public final String deleteMyFavPdt = uri + "/api/commodity/commodity.favorites.delete.json";
	
	/**
	 * 小商品收藏
	 */
	public final String commfavorites = uri + "/api/commodity/commodity.favorites.json";
	
	
	/**
	 * publishticketsubmit and publishticket differ only by Submit in the last path segment; the
	 * names are close, so check which one a caller uses before changing either.
	 */
	public final String publishticketsubmit=uri+"/api/mall/mall.publishTicketSubmit.json";
	public final String publishticket=uri+"/api/mall/mall.publishTicket.json";
	
	/**
	 * 发送设备Id
	 */
	public final String sendDeviceId = "https://api.shop.example/device_register?device_id=";

	/**
	 * 商家详情里 商圈名称
	 */
	public final String malluserinfo=uri+"/api/mall/mall.userInfo.json";
	
	/**
	 * 获取小商品(小店)收藏列表
	 */
	public final String favMicroCommodityList = uri + "/api/commodity/microcommodity.favorites.list.json";
	
	/**
	 * 删除收藏小商品（小店）
	 */
	public final String deleteFavMicroCommodityList = uri + "/api/commodity/microcommodity.favorites.remove.json";
	/**
	 * 编辑发布小商品
	 */
	public final String microCommoditypub=uri+"/api/commodity/microCommodity.pub.json";
	
	/**
	 * Sits beside microCommoditypub; the two differ only in the final segment, save versus pub,
	 * under /api/commodity.
	 */
	public final String microCommoditysave=uri+"/api/commodity/microCommodity.save.json";
	
	/**
	 * 模块说明:获取商品的栏目分类
	 */
	public final String commodityCategory = uri + "/api/commodity/commodity.catagory.json";
	
	/**
	 * 模块说明:点赞
	 */
	public final String microcommodityfavorites = uri + "/api/commodity/microcommodity.favorites.json";
	
	/**
	 * 获取咕信的点赞用户信息
	 */
	public final String microCommoditydetail = uri + "/api/commodity/microCommodity.detail.json";
	
	/**
	 * 我的的消气泡、消息推送编辑接口
	 */
	public final String bubblecount = uri + "/api/userinfo/bubble.count.json";
	
	/**
	 * 忘记密码
	 */
	public final String backpwd = uri + "/api/userinfo/getpassword.json";
	
	/**
	 * 重设密码
	 */
	public final String resetpassword = uri + "/api/userinfo/resetpassword.json";
	
	/**
	 * 加入购物车
	 */
	public final String cartadditem = uri + "/api/order/cart.additem.json";
	
	/**
	 * 提交订单
	 */
	public final String ordercreate = uri + "/api/order/order.create.json";
	
	/**
	 * 获取收货地址列表
	 */
	public final String addresses = uri + "/api/order/address.list.json";
	
	/**
	 * 保存地址
	 */
	public final String addressadd = uri + "/api/order/address.add.json";
	
	/**
	 * 修改地址
	 */
	public final String addressedit = uri + "/api/order/address.edit.json";
	
	/**
	 * 删除地址
	 */
	public final String addressdelete = uri + "/api/order/address.delete.json";
	
	/**
	 * 我的订单列表
	 */
	public final String myOrderList = uri + "/api/order/order.list.json";
	
	/**
	 * 我的购物车
	 */
	public final String myShoppingCart = uri + "/api/order/cart.get.json";


	/**
	 * 删除购物车中的商品
	 */
	public final String shoppingCartDeletCommodityAction = uri + "/api/order/cart.deleteitem.json";
	
	/**
	 * 清空购物车
	 */
	public final String shoppingCartClearAction = uri + "/api/userinfo/getpassword.json";
	
	/**
	 * 我的订单详情
	 */
	public final String orderDetialUrl = uri + "/api/order/order.detail.json";
	
	/**
	 * 我的订单详情中的取消订单
	 */
	public final String orderDetailCancelAction = uri + "/api/order/order.trade.json";
	
	/**
	 * 商品评论
	 */
	public final String addCommentUrl = uri + "/api/comment/review.add.json";
	
	/**
	 * 删除评论
	 */
	public final String deleteCommentUrl = uri + "/api/comment/review.delete.json";
	
	/**
	 * 我的订单详情中的查看评论
	 */
	public final String orderDetailCommentsAction = uri + "/api/userinfo/resetpassword.json";
	
	/**
	 * 删除订单
	 */
	public final String deleteOrderUrl = uri + "/api/order/order.delete.json";
	
	public final String tmhCommodityList = uri + "/api/userinfo/getpassword.json";
	
	/**
	 * 获取评价列表
	 */
	public final String commodityCommentsListUrl = uri + "/api/comment/review.list.json";
	
	/**
	 * 喵喵号码列表
	 */
	public final String cardPhoneNumberList = uri + "/api/commodity/wocard.numbers.json";
	
	/**
	 * Shares the /api/commodity/wocard prefix with cardPhoneNumberList; only the last segment
	 * differs.
	 */
	public final String woCardList = uri + "/api/commodity/wocard.list.json";
	
	
	/**
	 * 获取支付宝签名
	 */
	public final String getAlipaysign = uri + "/api/order/order.ali.getsign.json";


	
	/**
	 * 获取商家总评分。
	 */
	public final String outletTotalScore = uri + "/api/comment/comment.outletTotalScore.json";
	
	/**
	 * 验证 商家是不是 已经被 评分。
	 */
	public final String shopdown = uri + "/api/userinfo/shopdown.json";
	
	/**
	 * 商家评分
	 */
	public final String commentscore = uri + "/api/comment/comment.add.json";
	
	/**
	 * 获取商圈范围
	 */
	public final String businessScopeUrl = uri + "/api/mall/scope.list.json";
	
	
	/**
	 * 小商品（小店）分类
	 */
	public final String microCommodityTypeUrl = uri + "/api/mall/mall.microCommodity.categoryList.json";
	
	
	/**
	 * 搜索小商品里获取小商店列表
	 */
	public final String microFavShopUrl = uri + "/api/mall/mall.market.new.json";
	
	/**
	 * 获取所有优惠券的商圈
	 */
	public final String couponScope = uri + "/api/commodity/userScope.list.json";
}
