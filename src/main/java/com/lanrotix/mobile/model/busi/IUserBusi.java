/*
 * Contract for user-side operations: login (by password, automatically or through a third party),
 * phone or mail registration, profile edits, favourites, coupons, subscriptions and feeds. It also
 * covers membership cards, orders, the shopping cart, coin records and commodity comments. Most
 * methods return a BaseObj that wraps the payload; those declared with a raw BaseObj carry no
 * typed payload. The two methods that take an Activity return no BaseObj: shareAction returns
 * nothing, and userLoginThroughThirdParty returns a bare Token.
 */
package com.lanrotix.mobile.model.busi;

import android.app.Activity;

import com.lanrotix.data.wrap.CoinDetailObject;
import com.lanrotix.data.wrap.DownloadTicketObject;
import com.lanrotix.data.wrap.FavCommodityObject;
import com.lanrotix.data.wrap.FavMicroCommodityObject;
import com.lanrotix.data.wrap.FavOutletObject;
import com.lanrotix.data.wrap.FeedsObject;
import com.lanrotix.data.wrap.GiftObject;
import com.lanrotix.data.wrap.MembershipCardObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.data.wrap.UserProfileObject;
import com.lanrotix.data.wrap.cart.CartCategoryObject;
import com.lanrotix.data.wrap.cart.CartItemObject;
import com.lanrotix.data.wrap.cart.CartObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Token;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.oath2share.ShareInfo;

import java.util.List;

public interface IUserBusi {

	/**
	 * Overloads the one-argument userLogin, adding a flag for automatic login; both overloads
	 * return the Token inside a BaseObj.
	 */
	BaseObj<Token> userLogin(User user,boolean isAutoLogin);
	
	/**
	 * Marking an interface parameter final has no effect on implementations, which may declare it
	 * without final.
	 */
	void shareAction(final Activity activity,ShareInfo info);
	
	/**
	 * Returns a bare Token rather than a BaseObj, so there is no wrapper to carry an error status.
	 */
	Token userLoginThroughThirdParty(Activity activity,int shareMedia);
	
	BaseObj<Token> userLogin(User user);

	BaseObj getRegisterCode(String mc);

	BaseObj registerwithPhone(String mc, String password,
			String code);

	BaseObj mallfavorites(OutletObject outlet);

	BaseObj<UserProfileObject> commfavorites(NewCommodityObjectByDetail commodity);
	
	BaseObj<UserProfileObject> registerUserInMail(User user);

	BaseObj<UserProfileObject> modifyUserImage(User user);

	BaseObj<UserProfileObject> modifyUserPassword(User user);

	BaseObj<UserProfileObject> modifyUserBaseInfo(User user);

	BaseObj<BaseList<DownloadTicketObject>> getCouponList(BaseListParam param, String tag);

	BaseObj<DownloadTicketObject> getCouponCode(DownloadTicketObject ticket, User queryParam);

	BaseObj<DownloadTicketObject> getCoupon(NewCommodityObjectByDetail commodityObjectByDetail);

	BaseObj<BaseList<FeedsObject>> getSubscribeInfoListWithType(BaseListParam param);

	BaseObj<BaseList<FeedsObject>> getSubscribeInfoList(BaseListParam param);

	BaseObj<BaseList<OutletObject>> getMembershipCardShopList(BaseListParam param);

	BaseObj<BaseList<MembershipCardObject>> getMembershipCardList(BaseListParam param);

	BaseObj<BaseList<MembershipCardObject>> searchMembershipCardList(BaseListParam param);

	/**
	 * This is the only method returning a BaseList that takes no parameters, so it has no paging
	 * input.
	 */
	BaseObj<BaseList<SubscriptionObject>> getSubscribeList();

	BaseObj<UserProfileObject> getUserInfo(Token token);

	BaseObj<BaseList<FavCommodityObject>> getMyFavPdtList(BaseListParam param);

	BaseObj deleteMyFavPdt(FavCommodityObject myFavPdt);

	BaseObj<BaseList<FavMicroCommodityObject>> getMyFavMicroCommodityList(BaseListParam param);

	/**
	 * Takes FavMicroCommodityObject items, while IShopBusi.deleteMyFavMicroCommoditys takes
	 * MicroCommodityObject items, so the two methods are not interchangeable.
	 */
	BaseObj deleteMyFavMicroCommoidtys(List<FavMicroCommodityObject> myFavMicro);

	BaseObj<BaseList<FavOutletObject>> getMyFavShopList(BaseListParam param);

	BaseObj deleteMyFavShop(FavOutletObject myFavShop);

	BaseObj<BaseList<OrderObject>> getMyOrderList(BaseListParam param);

	BaseObj<OrderObject> getOrderObjectDetail(OrderObject selectedOrder);

	BaseObj<OrderObject> orderTradeAction(OrderObject order, String action);

	BaseObj deleteMyOrder(OrderObject order);

	BaseObj<CartObject> getMyShoppingCartObj();

	BaseObj<CartObject> deleteMyShoppingCartObjItems(CartItemObject item);

	/**
	 * Takes the same argument as deleteMyCoupons, but returns the resulting coupon list instead of
	 * a raw BaseObj.
	 */
	BaseObj<BaseList<DownloadTicketObject>> deleteCouponList(List<DownloadTicketObject> deleteLists);

	BaseObj deleteMyCoupons(List<DownloadTicketObject> deleteLists);

	BaseObj<OrderObject> settleMyShoppingCartObjItems(CartCategoryObject cartCatogory);

	BaseObj clearMyShoppingCartObj();

	BaseObj<BaseList<CoinDetailObject>> getSoulabiRecords(BaseListParam param);

	BaseObj<BaseList<GiftObject>> getSoulabiDuiHuanList(BaseListParam param);

	BaseObj<BaseList<CoinDetailObject>> getSoulabiConsumeRecords(BaseListParam param);

	BaseObj commentsForCommodity(int commodityId, boolean autionName);

	BaseObj addCommentsOfCommodity(String content, String point_d, String point_p, boolean point_c);

	/**
	 * Takes a raw List; AssociateAddSubscribeTask passes a List<OutletObject> here, but the
	 * compiler accepts any element type.
	 */
	BaseObj addSubscribe(List outletobects);

	/**
	 * Takes SubscriptionObject items rather than the outlets passed to addSubscribe.
	 */
	BaseObj deleteSubscribe(List<SubscriptionObject> outletobects);

	
}
