/*
 * Sits between the screens and UserDao: most methods pass their arguments to one UserDao call and
 * return its BaseObj envelope unchanged. The methods with logic of their own share static state.
 * userLogin and getUserInfo cache the token and profile in MyApp. The third-party login path fills
 * both, tags the token with ShopStatus.userUI, writes it to the "token" SharedPreferences file and
 * finishes the calling activity. publicMicroCommodity returns null without calling the DAO while
 * MyApp.token is unset, and malluserinfo does the same when handed a null token.
 */
package com.lanrotix.mobile.model.busi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanrotix.data.formbean.CommodityTicketFormBean;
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
import com.lanrotix.data.wrap.trade.ShippingAddressObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.HomeActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.PublicMCObject;
import com.lanrotix.mobile.model.ShopLogin;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.Token;
import com.lanrotix.mobile.model.UploadImages;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.dao.UserDao;
import com.lanrotix.mobile.oath2share.Oath2Util;
import com.lanrotix.mobile.oath2share.OathInfo;
import com.lanrotix.mobile.oath2share.ShareInfo;
import com.lanrotix.mobile.util.ShareUtil;

import java.util.List;

/**
 * Every DAO call goes through the single UserDao held by each instance, so two UserBusi objects
 * never share a DAO but do share the MyApp statics.
 */
public class UserBusi implements IUserBusi {
	UserDao userDao = null;

	/**
	 * The field starts out null, so each construction creates a fresh UserDao here.
	 */
	public UserBusi() {
		if (userDao == null) {
			userDao = new UserDao();
		}
	}

	@Override
	public BaseObj<Token> userLogin(User user) {
		// The whole envelope is returned to the caller, but only its data part, the Token, is
		// cached globally for later calls.
		BaseObj<Token> mytoken = userDao.getToken(user);
		// A null response leaves any earlier MyApp.token in place rather than clearing it.
		if (mytoken != null) {
			MyApp.token = mytoken.getData();
		}
		return mytoken;
	}

	@Override
	public BaseObj<UserProfileObject> getUserInfo(Token token) {
		// With a null token no request is made, and the previously cached MyApp.userinfo (possibly
		// null) is returned as is.
		if (token != null) {
			MyApp.userinfo = userDao.getUserInfo(token);
		}
		return MyApp.userinfo;
	}

	@Override
	public BaseObj<Token> userLogin(User user, boolean isAutoLogin) {
		// Follows exactly the same path as userLogin(User), so MyApp.token is updated the same
		// way.
		BaseObj<Token> mytoken = userLogin(user);
		return mytoken;
	}

	@Override
	public BaseObj<UserProfileObject> modifyUserBaseInfo(User user) {

		return userDao.modifyUserInfo(user);
	}

	@Override
	public BaseObj<UserProfileObject> modifyUserPassword(User user) {

		return userDao.modifyPWD(user);
	}

	@Override
	public BaseObj<UserProfileObject> registerUserInMail(User user) {

		return userDao.registerwithMail(user);
	}

	@Override
	public BaseObj<BaseList<DownloadTicketObject>> getCouponList(
			BaseListParam param, String typeStr) {

		return userDao.getCouponList(param, typeStr);
	}

	@Override
	public BaseObj<BaseList<FavCommodityObject>> getMyFavPdtList(
			BaseListParam param) {

		return userDao.getFavPdtList(param);
	}

	@Override
	public BaseObj<BaseList<FavOutletObject>> getMyFavShopList(
			BaseListParam param) {

		return userDao.getMyFavShopList(param);
	}

	@Override
	public BaseObj deleteMyFavPdt(FavCommodityObject favCommodityObject) {

		return userDao.deleteMyFavPdt(favCommodityObject);
	}

	@Override
	public BaseObj deleteMyFavShop(FavOutletObject favOutletObject) {

		return userDao.deleteMyFavShop(favOutletObject);

	}

	@Override
	public BaseObj mallfavorites(OutletObject outletObject) {

		return userDao.mallfavorites(outletObject);

	}

	@Override
	public BaseObj commfavorites(
			NewCommodityObjectByDetail NewCommodityObjectByDetail) {

		return userDao.commfavorites(NewCommodityObjectByDetail);

	}

	@Override
	public BaseObj<DownloadTicketObject> getCoupon(
			NewCommodityObjectByDetail NewCommodityObjectByDetail) {
		return userDao.getCoupon(NewCommodityObjectByDetail);
	}

	@Override
	public BaseObj<DownloadTicketObject> getCouponCode(
			DownloadTicketObject downloadTicketObject, User user) {
		return userDao.getCouponCode(downloadTicketObject, user);
	}

	@Override
	public BaseObj<UserProfileObject> modifyUserImage(User user) {
		return userDao.modifyUserImage(user);
	}

	public BaseObj<UploadImages> UploadImage(User user) {
		return userDao.UploadImage(user);
	}

	@Override
	public BaseObj getRegisterCode(String phone) {
		return userDao.getRegisterCode(phone);
	}

	public BaseObj getBackpwd(String account) {
		return userDao.getBackpwd(account);
	}

	public BaseObj getResetpassword(String account, String pwd) {
		return userDao.Resetpassword(account, pwd);
	}

	@Override
	public BaseObj registerwithPhone(String phone, String code, String pwd) {
		// The phone number doubles as the user name for the login that follows registration.
		User user = new User();
		user.setUserName(phone);
		BaseObj bo = userDao.registerwithPhone(phone, code, pwd);
		if (bo != null && bo.getStatus()) {

			// On a successful registration the password used for the follow-up login is taken from
			// the response's description field, not from the pwd argument.
			user.setPwd(bo.getDescription());
		}
		// The login runs whatever the registration outcome, and its result only reaches the caller
		// through MyApp.token, since the registration envelope is what gets returned.
		userLogin(user);

		return bo;
	}

	public BaseObj publicCoupon(CommodityTicketFormBean commodityticketformbean) {
		return userDao.publicCoupon(commodityticketformbean);
	}

	public BaseObj<CommodityTicketFormBean> publicCouponInit() {
		return userDao.publicCouponInit();
	}

	public BaseObj<ShopLogin> malluserinfo(Token token) {
		// Stays null when no token is given, so callers must handle a null return as well as a
		// failed envelope.
		BaseObj<ShopLogin> isShop = null;
		if (token != null) {
			isShop = userDao.malluserinfo(token);
		}
		return isShop;
	}

	/**
	 * 保存sharedPreferences
	 * 
	 * @param token
	 */

	private void SaveUseInfoInSharedPreference(Activity activity, Token token) {
		// The save time is in milliseconds and anchors the stored expiry window.
		long startTime = System.currentTimeMillis();
		SharedPreferences sp = activity.getSharedPreferences("token",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString("userId", token.getUser_id());
		e.putString("expiresIn", token.getExpires_in());
		e.putLong("startTime", startTime);
		// endTime is the numeric expires_in added to startTime, e.g. expires_in "3600" with
		// startTime 1000 gives 4600. A non-numeric expires_in makes Long.valueOf throw before
		// anything is committed.
		e.putLong("endTime", Long.valueOf(token.getExpires_in()) + startTime);
		
		e.putString("refreshToken", token.getRefresh_token());
		e.putString("accessToken", token.getAccess_token());
		e.putBoolean("isAutoLogin", true);
		// Requires a non-null shop status on the token. The third-party login path sets it just
		// before calling this method.
		e.putString("isShop", token.getShopstatus().toString());
		// commit writes synchronously, so the values are on disk before the login activity is
		// finished.
		e.commit();
	}

	@Override
	public Token userLoginThroughThirdParty(final Activity activity, int type) {

		// Only a BaseActivity can show the waiting dialog. Other activities go through the same
		// login flow without one.
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).showProgressDialog(activity
					.getResources().getString(R.string.login_waiting));
			// Raises the static BaseActivity flag for the progress display.
			BaseActivity.isNeedShowProgress = true;
		}

		Oath2Util.getOathAction(activity, type, new Oath2Util.OnGetToken() {
			@Override
			public void afterGetThirdToken(OathInfo info) {
				// The token returned by the DAO for the third-party credentials replaces
				// MyApp.token whether or not it is null.
				MyApp.token = userDao.getTokenThroughThirdLogin(info);
				if (MyApp.token != null) {
					MyApp.userinfo = userDao.getUserInfo(MyApp.token);
					// If the first profile request yields null, one more request is made. A second
					// null is kept as is.
					if (MyApp.userinfo == null) {
						MyApp.userinfo = userDao.getUserInfo(MyApp.token);
					}
					// 登录成功奖励灵币
					userDao.addCoin("LOGIN");
				} else {
					// No token: the dialog closes and the login page stays.
					if (activity instanceof BaseActivity) {
						((BaseActivity) activity).dismissProgressDialog(true);
					}
					return;
				}
				// The shop status must be set before the save below, because
				// SaveUseInfoInSharedPreference reads it.
				MyApp.token.setShopstatus(ShopStatus.userUI.toString());
				HomeActivity.loginState = ShopStatus.userUI.toString();

				// Persists the token with isAutoLogin set to true.
				SaveUseInfoInSharedPreference(activity, MyApp.token);
				// 结束当前登录页面并返回结果
				activity.setResult(Activity.RESULT_OK,
						activity.getIntent());
				// The dialog is dismissed after the result is set and before finish, matching the
				// failure branch above.
				if (activity instanceof BaseActivity) {
					((BaseActivity) activity).dismissProgressDialog(true);
				}
				// Finishing hands RESULT_OK and the activity's own intent back to whichever screen
				// started the login.
				activity.finish();
			}
		});
		// Returns MyApp.token as it stands once getOathAction returns. The callback updates
		// MyApp.token whenever it runs, so callers should read MyApp.token after the activity
		// result rather than rely on this value alone.
		return MyApp.token;
	}

	@Override
	public BaseObj<BaseList<MembershipCardObject>> getMembershipCardList(
			BaseListParam param) {
		return userDao.getMembershipCardList(param);
	}

	@Override
	public BaseObj<BaseList<DownloadTicketObject>> deleteCouponList(
			List<DownloadTicketObject> deleteObjs) {
		// Same DAO call as deleteMyCoupons below, so both interface methods delete coupons
		// identically.
		return userDao.deleteMyCoupons(deleteObjs);
	}

	@Override
	public BaseObj<BaseList<CoinDetailObject>> getSoulabiRecords(
			BaseListParam param) {
		return userDao.getSoulabiRecords(param);
	}

	@Override
	public BaseObj deleteSubscribe(List<SubscriptionObject> deleteObjs) {
		return userDao.deleteSubscribe(deleteObjs);

	}

	@Override
	public BaseObj<BaseList<FeedsObject>> getSubscribeInfoList(
			BaseListParam param) {
		return userDao.getSubscribeInfoList(param);
	}

	@Override
	public BaseObj<BaseList<FeedsObject>> getSubscribeInfoListWithType(
			BaseListParam param) {
		return userDao.getSubscribeInfoListWithType(param);
	}

	@Override
	public BaseObj<BaseList<GiftObject>> getSoulabiDuiHuanList(
			BaseListParam param) {
		return userDao.getSoulabiDuiHuanList(param);
	}

	@Override
	public BaseObj addSubscribe(List objs) {
		return userDao.addSubscribe(objs);
	}

	@Override
	public BaseObj<BaseList<SubscriptionObject>> getSubscribeList() {
		return userDao.getSubscribeList();
	}

	@Override
	public BaseObj<BaseList<FavMicroCommodityObject>> getMyFavMicroCommodityList(
			BaseListParam param) {
		return userDao.getMyFavMicroCommodityList(param);
	}

	@Override
	public BaseObj deleteMyFavMicroCommoidtys(
			List<FavMicroCommodityObject> deleteObjs) {
		return userDao.deleteMyFavMicroCommoidtys(deleteObjs);
	}

	@Override
	public BaseObj deleteMyCoupons(List<DownloadTicketObject> deleteObjs) {
		return userDao.deleteMyCoupons(deleteObjs);
	}

	public BaseObj publicMicroCommodity(PublicMCObject param) {

		BaseObj publicState = null;
		// Publishing requires a cached login token. Without one the method returns null instead of
		// a failed envelope.
		if (MyApp.token != null) {
			publicState = userDao.publicMicroCommodity(param);
		}
		return publicState;
	}

	@Override
	public void shareAction(Activity activity, ShareInfo data) {
		// A new ShareUtil bound to the given activity is built for every share.
		Oath2Util.shareAction(activity, data, new ShareUtil(activity));
	}

	@Override
	public BaseObj<BaseList<OutletObject>> getMembershipCardShopList(
			BaseListParam param) {
		return userDao.getMembershipCardShopList(param);
	}

	@Override
	public BaseObj<BaseList<CoinDetailObject>> getSoulabiConsumeRecords(
			BaseListParam param) {
		return userDao.getSoulabiConsumeRecords(param);
	}

	@Override
	public BaseObj<OrderObject> getOrderObjectDetail(OrderObject order) {
		return userDao.getOrderObjectDetail(order);
	}

	@Override
	public BaseObj<OrderObject> orderTradeAction(OrderObject order,
			String operate) {
		return userDao.orderTradeAction(order, operate);
	}

	@Override
	public BaseObj commentsForCommodity(int commodityId, boolean isAnonymous) {
		return userDao.commentsForCommodity(commodityId, isAnonymous);
	}

	@Override
	public BaseObj<CartObject> getMyShoppingCartObj() {
		return userDao.getMyShoppingCartObj();
	}

	@Override
	public BaseObj clearMyShoppingCartObj() {
		return userDao.clearMyShoppingCartObj();
	}

	@Override
	public BaseObj<CartObject> deleteMyShoppingCartObjItems(
			CartItemObject cartItemObject) {
		return userDao.deleteMyShoppingCartObjItems(cartItemObject);
	}

	@Override
	public BaseObj<OrderObject> settleMyShoppingCartObjItems(
			CartCategoryObject cartItem) {
		return userDao.settleMyShoppingCartObjItems(cartItem);
	}

	@Override
	public BaseObj<BaseList<OrderObject>> getMyOrderList(BaseListParam params) {
		return userDao.getMyOrderList(params);
	}

	public BaseObj<OrderObject> orderCreate(String outletId, String from,
			String items, String addressId, String shipping) {
		return userDao.orderCreate(outletId, from, items, addressId, shipping);
	}

	public BaseObj<CartObject> cartAddItem(String itemId, String skuId,
			String amount) {
		return userDao.cartAddItem(itemId, skuId, amount);
	}

	public BaseObj<OrderObject> orderCreatecard(String outletId, String from,
			String items, String addressId, String shipping, String ext) {
		return userDao.orderCreatecard(outletId, from, items, addressId,
				shipping, ext);
	}

	public BaseObj<BaseList<ShippingAddressObject>> getAddresses() {
		return userDao.addresses();
	}

	public BaseObj<ShippingAddressObject> delAddress(String addressid) {
		return userDao.addressdel(addressid);
	}

	/**
	 * Adding and editing call the same DAO method, so the address object itself must carry
	 * whatever tells the two apart.
	 */
	public BaseObj<ShippingAddressObject> addAddress(ShippingAddressObject address) {
		return userDao.addressaddoredit(address);
	}

	/**
	 * Identical to addAddress and kept as a separate entry point for edit screens.
	 */
	public BaseObj<ShippingAddressObject> editAddress(ShippingAddressObject address) {
		return userDao.addressaddoredit(address);
	}

	@Override
	public BaseObj addCommentsOfCommodity(String orderNo, String id,
			String content, boolean isAnonymous) {
		return userDao.addCommentsOfCommodity(orderNo, id, content, isAnonymous);
	}

	@Override
	public BaseObj deleteMyOrder(OrderObject oo) {
		return userDao.deleteMyOrder(oo);
	}

	@Override
	public BaseObj<BaseList<MembershipCardObject>> searchMembershipCardList(
			BaseListParam param) {
		return userDao.searchMembershipCardList(param);
	}

	/**
	 * Passes the id straight to the DAO and returns its envelope unchanged.
	 */
	public BaseObj undeal(String id) {
		return userDao.undeal(id);
	}

}
