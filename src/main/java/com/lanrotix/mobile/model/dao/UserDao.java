/*
 * Client-side data access for a shopping service's user features: it turns account, favourite,
 * coupon, subscription, membership, cart, order and address operations into HTTP calls against
 * fixed endpoints and parses each JSON reply into typed objects. Each method builds a list of form
 * name/value pairs or a query string and passes it, with a token, to the inherited executePost or
 * executeGet. The reply is then converted through the inherited char2BaseObj, char2Obj or
 * char2BaseList helpers, or through BaseDaoHelper.char2Obj. Most session-bound calls read the
 * static MyApp.token, so a token obtained from getToken or getTokenThroughThirdLogin has to be
 * stored there before they run; a few take the token as an argument instead. Several methods
 * return null without making any request when a required argument or the token is missing.
 */
package com.lanrotix.mobile.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanrotix.data.enums.SubscriptionType;
import com.lanrotix.data.formbean.CommodityTicketFormBean;
import com.lanrotix.data.wrap.BrandObject;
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
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.PublicMCObject;
import com.lanrotix.mobile.model.ShopLogin;
import com.lanrotix.mobile.model.Token;
import com.lanrotix.mobile.model.UploadImages;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.oath2share.OathInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every public method performs exactly one request through the inherited executePost or
 * executeGet, or none at all when a guard fails, and returns the parsed reply directly. Nothing is
 * cached, so callers that need fresh data must call again.
 */
public class UserDao extends BaseDao {

	List<NameValuePair> list = null;

	/**
	 * Password login: sends username, email and password as form pairs with a null token, since
	 * the token is what this call obtains. Returns null when the reply is null, so callers must
	 * check before reading status or data.
	 */
	public BaseObj<Token> getToken(User user) {
		BaseObj<Token> mytoken = null;
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("username", user.getUserName());
		BasicNameValuePair n2 = new BasicNameValuePair("email", user.getEmail());
		BasicNameValuePair n3 = new BasicNameValuePair("password", user.getPwd());

		p.add(n1);
		p.add(n2);
		p.add(n3);
		// The same token address also serves getTokenThroughThirdLogin, which sends a different
		// set of pairs.
		String json = executePost("http://api.shop.example/token", p, null);

		if (json != null) {
			// A reply carrying the network-timeout text ("network timeout, please try again") is
			// parsed as a status envelope so its message reaches the caller. Any other reply is
			// treated as a bare token object and wrapped below.
			if (json.contains("网络超时，请重新再试！")) {
				mytoken = char2BaseObj(json, new TypeReference<BaseObj<Token>>() {
				});
			} else {
				// The token endpoint answers with the token itself rather than an envelope, so
				// success is set by hand here. Status reads true whatever BaseDaoHelper.char2Obj
				// returns for the data.
				mytoken = new BaseObj<Token>();
				mytoken.setStatus(true);
				Token token = BaseDaoHelper.char2Obj(json, Token.class);
				mytoken.setData(token);
			}

		}

		return mytoken;
	}

	/**
	 * Third-party login: exchanges the platform id, the platform's access token, user id and user
	 * name for this service's token, using grant_type third_platform. Unlike getToken, the reply
	 * is parsed straight into a Token, with no envelope and no null or timeout check here.
	 */
	public Token getTokenThroughThirdLogin(OathInfo info) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("grant_type", "third_platform");
		BasicNameValuePair n2 = new BasicNameValuePair("platform_id", info.getPlatformId());
		BasicNameValuePair n3 = new BasicNameValuePair("third_token", info.getToken());
		BasicNameValuePair n4 = new BasicNameValuePair("third_uid", info.getUserId());
		BasicNameValuePair n5 = new BasicNameValuePair("username", info.getUserName());

		p.add(n1);
		p.add(n2);
		p.add(n3);
		p.add(n4);
		p.add(n5);
		String json = executePost("http://api.shop.example/token", p, null);
		Token token = BaseDaoHelper.char2Obj(json, Token.class);
		return token;
	}

	/**
	 * Takes the token as an argument instead of reading MyApp.token, so any token can be queried,
	 * including one not yet stored globally.
	 */
	public BaseObj<UserProfileObject> getUserInfo(Token token) {
		String url = "http://api.shop.example/api/userinfo/show.json";
		String json = executePost(url, null, token);
		return char2BaseObj(json, new TypeReference<BaseObj<UserProfileObject>>() {
		});
	}

	/**
	 * E-mail sign-up sent as a GET. loginId, email and password are URL-encoded in UTF-8 into the
	 * query string; for example, a password "a b" becomes password=a+b.
	 */
	public BaseObj<UserProfileObject> registerwithMail(User user) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("loginId", user.getUserName()));
		p.add(new BasicNameValuePair("email", user.getEmail()));
		p.add(new BasicNameValuePair("password", user.getPwd()));
		String url = "http://api.shop.example/api/userinfo/useraccount.register.json?" + URLEncodedUtils.format(p, "UTF-8");
		String json = executeGet(url);
		return char2BaseObj(json, new TypeReference<BaseObj<UserProfileObject>>() {
		});
	}

	/**
	 * Password recovery for an account name. The value is URL-encoded into a GET query, and the
	 * reply is parsed as a raw BaseObj with no typed payload.
	 */
	@SuppressWarnings("rawtypes")
	public BaseObj getBackpwd(String account) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("account", account));
		String url = "http://api.shop.example/api/userinfo/getpassword.json?" + URLEncodedUtils.format(p, "UTF-8");
		String json = executeGet(url);
		BaseObj userPro = BaseDaoHelper.char2Obj(json, BaseObj.class);
		return userPro;
	}

	@SuppressWarnings("rawtypes")
	public BaseObj getRegisterCode(String phone) {
		// The mobile number is concatenated into the URL without encoding, so it must already be
		// URL-safe, such as plain digits.
		String url = "http://api.shop.example/api/userinfo/checkCode.json?mobile=" + phone;
		String json = executeGet(url);
		BaseObj userPro = BaseDaoHelper.char2Obj(json, BaseObj.class);
		return userPro;
	}

	/**
	 * Sets a new password for the given account through a form POST with no session token. The
	 * reply is read as an untyped BaseObj.
	 */
	public BaseObj Resetpassword(String account, String pwd) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("account", account);
		BasicNameValuePair n2 = new BasicNameValuePair("password", pwd);

		p.add(n1);
		p.add(n2);

		String url = "http://api.shop.example/api/userinfo/resetpassword.json";
		String json = executePost(url, p, null);
		BaseObj userPro = BaseDaoHelper.char2Obj(json, BaseObj.class);
		return userPro;
	}

	/**
	 * Mobile sign-up: sends the phone number, verification code and password together in one
	 * tokenless POST.
	 */
	public BaseObj registerwithPhone(String phone, String code, String pwd) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("mobile", phone);
		BasicNameValuePair n2 = new BasicNameValuePair("code", code);
		BasicNameValuePair n3 = new BasicNameValuePair("password", pwd);

		p.add(n1);
		p.add(n2);
		p.add(n3);

		String url = "http://api.shop.example/api/userinfo/mobileRegister.json";
		String json = executePost(url, p, null);
		BaseObj userPro = BaseDaoHelper.char2Obj(json, BaseObj.class);
		return userPro;
	}

	/**
	 * Awards coins of the given type to the globally stored session. When MyApp.token is null, no
	 * request is made and null is returned. The type is appended to the query unencoded.
	 */
	public BaseObj addCoin(String type) {
		BaseObj bo = null;
		if (MyApp.token != null) {
			String url = "http://api.shop.example/api/userinfo/Coin.add.json?type=" + type;
			String json = executePost(url, null, MyApp.token);
			bo = BaseDaoHelper.char2Obj(json, BaseObj.class);
		}
		return bo;
	}

	/**
	 * Same request as the one-argument overload, but with an explicit token and no null check, so
	 * a null t is passed straight to executePost.
	 */
	public BaseObj addCoin(String type, Token t) {
		String url = "http://api.shop.example/api/userinfo/Coin.add.json?type=" + type;
		String json = executePost(url, null, t);
		BaseObj bo = BaseDaoHelper.char2Obj(json, BaseObj.class);
		return bo;
	}

	/**
	 * Changes the logged-in user's password: the old password comes from getOldPwd, the new one
	 * from getPwd, and the call is authenticated with MyApp.token.
	 */
	public BaseObj<UserProfileObject> modifyPWD(User user) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("oldPassword", user.getOldPwd());
		BasicNameValuePair n2 = new BasicNameValuePair("newPassword", user.getPwd());

		p.add(n1);
		p.add(n2);

		String url = "http://api.shop.example/api/userinfo/changepassword.json";
		String json = executePost(url, p, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<UserProfileObject>>() {
		});
	}

	/**
	 * Updates profile fields from the User object. All five pairs are always added, so a field
	 * left null in the User is still added as a pair with a null value rather than left out.
	 */
	public BaseObj<UserProfileObject> modifyUserInfo(User user) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n2 = new BasicNameValuePair("email", user.getEmail());
		BasicNameValuePair n3 = new BasicNameValuePair("realName", user.getTrueName());
		BasicNameValuePair n4 = new BasicNameValuePair("gender", user.getGender());
		BasicNameValuePair n5 = new BasicNameValuePair("mobile", user.getPhone());
		BasicNameValuePair n6 = new BasicNameValuePair("birthday", user.getBirthday());

		p.add(n2);
		p.add(n3);
		p.add(n4);
		p.add(n5);
		p.add(n6);

		String url = "http://api.shop.example/api/userinfo/update.json";
		String json = executePost(url, p, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<UserProfileObject>>() {
		});
	}

	/**
	 * Fetches one page of favourite shops. page and pageSize become strings through + "", so page
	 * 2 with size 20 is sent as "2" and "20".
	 */
	public BaseObj<BaseList<FavOutletObject>> getMyFavShopList(BaseListParam param) {

		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("page", param.getPage() + "");
		BasicNameValuePair n2 = new BasicNameValuePair("pageSize", param.getPageSize() + "");

		p.add(n1);
		p.add(n2);
		String url = "http://api.shop.example/api/userinfo/favorites.shop.get_list.json";
		String json = executePost(url, p, MyApp.token);

		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<FavOutletObject>>>() {
		});
	}

	/**
	 * Removes a shop from favourites by its outlet id. A null argument returns null without a
	 * request.
	 */
	public BaseObj deleteMyFavShop(FavOutletObject favOutletObject) {
		BaseObj delShop = null;
		if (favOutletObject != null) {
			List<NameValuePair> p = new ArrayList<NameValuePair>();

			BasicNameValuePair n2 = new BasicNameValuePair("outletId", favOutletObject.getOutletId());

			p.add(n2);
			String url = "http://api.shop.example/api/mall/favorites.outlet.delete.json";
			String json = executePost(url, p, MyApp.token);
			delShop = char2BaseObj(json, new TypeReference<BaseObj>() {
			});
		}
		return delShop;
	}

	/**
	 * Same paging pattern as getMyFavShopList, for favourite commodities.
	 */
	public BaseObj<BaseList<FavCommodityObject>> getFavPdtList(BaseListParam param) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("page", param.getPage() + "");
		BasicNameValuePair n2 = new BasicNameValuePair("pageSize", param.getPageSize() + "");

		p.add(n1);
		p.add(n2);
		String url = "http://api.shop.example/api/userinfo/favorites.commodity.get_list.json";
		String json = executePost(url, p, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<FavCommodityObject>>>() {
		});
	}

	/**
	 * Removes one favourite commodity by commodityId. Null input yields null and no request.
	 */
	public BaseObj deleteMyFavPdt(FavCommodityObject favCommodityObject) {
		BaseObj delpd = null;
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		if (favCommodityObject != null) {

			BasicNameValuePair n2 = new BasicNameValuePair("commodityId", favCommodityObject.getCommodityId());

			p.add(n2);
			String url = "http://api.shop.example/api/commodity/commodity.favorites.delete.json";
			String json = executePost(url, p, MyApp.token);
			delpd = char2BaseObj(json, new TypeReference<BaseObj>() {
			});
		}
		return delpd;
	}

	/**
	 * Lists the user's coupons one page at a time. The type pair is added only when commodityType
	 * is non-null, so passing null sends only the two paging pairs.
	 */
	public BaseObj<BaseList<DownloadTicketObject>> getCouponList(BaseListParam param, String commodityType) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		if (commodityType != null) {
			BasicNameValuePair n1 = new BasicNameValuePair("type", commodityType);
			p.add(n1);
		}

		BasicNameValuePair n3 = new BasicNameValuePair("page", param.getPage() + "");
		BasicNameValuePair n4 = new BasicNameValuePair("pageSize", param.getPageSize() + "");

		p.add(n3);
		p.add(n4);
		String url = "http://api.shop.example/api/userinfo/search.ticket.list.json";
		String json = executePost(url, p, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<DownloadTicketObject>>>() {
		});
	}

	/**
	 * Adds an outlet to favourites. Both the outlet and MyApp.token must be non-null; otherwise
	 * null is returned and nothing is sent.
	 */
	public BaseObj mallfavorites(OutletObject outletObject) {
		BaseObj baseObj = null;
		if (outletObject != null && MyApp.token != null) {
			List<NameValuePair> p = new ArrayList<NameValuePair>();

			BasicNameValuePair n1 = new BasicNameValuePair("outletId", outletObject.getId());

			p.add(n1);
			String url = "http://api.shop.example/api/mall/favorites.outlet.json";
			String json = executePost(url, p, MyApp.token);
			baseObj = char2BaseObj(json, new TypeReference<BaseObj>() {
			});
		}
		return baseObj;
	}

	/**
	 * Commodity counterpart of mallfavorites, with the same two null checks, sending the commodity
	 * id.
	 */
	public BaseObj commfavorites(NewCommodityObjectByDetail commodity) {
		BaseObj baseObj = null;
		if (commodity != null && MyApp.token != null) {
			List<NameValuePair> p = new ArrayList<NameValuePair>();

			BasicNameValuePair n1 = new BasicNameValuePair("commodityId", commodity.getId());

			p.add(n1);
			String url = "http://api.shop.example/api/commodity/commodity.favorites.json";
			String json = executePost(url, p, MyApp.token);
			baseObj = char2BaseObj(json, new TypeReference<BaseObj>() {
			});
		}
		return baseObj;
	}

	/**
	 * Downloads a coupon for a commodity. Only the commodity is null-checked, and MyApp.token is
	 * passed as it stands.
	 */
	public BaseObj<DownloadTicketObject> getCoupon(NewCommodityObjectByDetail commodity) {
		BaseObj<DownloadTicketObject> baseObj = null;
		if (commodity != null) {
			List<NameValuePair> p = new ArrayList<NameValuePair>();

			BasicNameValuePair n1 = new BasicNameValuePair("commodityId", commodity.getId());
			p.add(n1);
			String url = "http://api.shop.example/api/userinfo/download.ticket.json";
			String json = executePost(url, p, MyApp.token);
			baseObj = char2BaseObj(json, new TypeReference<BaseObj<DownloadTicketObject>>() {
			});
		}
		return baseObj;
	}

	/**
	 * Requests a code for the ticket id, to go with the user's mobile number. getId() must be
	 * non-null, since toString() is called on it; a null ticket or user returns null with no
	 * request.
	 */
	public BaseObj<DownloadTicketObject> getCouponCode(DownloadTicketObject downloadTicketObject, User User) {
		BaseObj<DownloadTicketObject> baseObj = null;
		if (downloadTicketObject != null && User != null) {
			List<NameValuePair> p = new ArrayList<NameValuePair>();

			BasicNameValuePair n1 = new BasicNameValuePair("id", downloadTicketObject.getId().toString());
			BasicNameValuePair n3 = new BasicNameValuePair("mobile", User.getMobile());
			p.add(n1);
			p.add(n3);
			String url = "http://api.shop.example/api/userinfo/getcode.ticket.json";
			String json = executePost(url, p, MyApp.token);
			baseObj = char2BaseObj(json, new TypeReference<BaseObj<DownloadTicketObject>>() {
			});
		}
		return baseObj;
	}

	/**
	 * Replaces the user's portrait. imageFile carries whatever string getIconPic holds. fileName
	 * is the millisecond clock reading plus .png, so two calls within the same millisecond send
	 * the same name.
	 */
	public BaseObj<UserProfileObject> modifyUserImage(User user) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n2 = new BasicNameValuePair("fileName", System.currentTimeMillis() + ".png");
		BasicNameValuePair n3 = new BasicNameValuePair("imageFile", user.getIconPic());

		p.add(n2);
		p.add(n3);
		String url = "http://api.shop.example/api/userinfo/changeportrait.json";
		String json = executePost(url, p, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<UserProfileObject>>() {
		});
	}

	/**
	 * Same two pairs as modifyUserImage, but posted to the mall upload endpoint and parsed into
	 * UploadImages.
	 */
	public BaseObj<UploadImages> UploadImage(User user) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n2 = new BasicNameValuePair("fileName", System.currentTimeMillis() + ".png");
		BasicNameValuePair n3 = new BasicNameValuePair("imageFile", user.getIconPic());

		p.add(n2);
		p.add(n3);
		String url = "http://api.shop.example/api/mall/mall.uploadImage.json";
		String json = executePost(url, p, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<UploadImages>>() {
		});
	}

	/**
	 * Publishes a shop coupon from the form bean. Four comma-joined strings are built first, then
	 * twelve pairs are posted with MyApp.token. Every list getter, the commodity type and souLa
	 * must be non-null, because they are dereferenced without checks.
	 */
	public BaseObj publicCoupon(CommodityTicketFormBean commodityticketformbean) {
		StringBuffer suseRules = new StringBuffer();
		StringBuffer suseScopesNew = new StringBuffer();
		StringBuffer useRuleValue = new StringBuffer();
		StringBuffer userRangeValue = new StringBuffer();
		// Builds userRule as key_value entries: for each selected key, row() picks the value at
		// that position in getUseRuleValue. For example, keys [rule0, rule2] with values [1, 5, 3]
		// give rule0_1,rule2_3. A row number past the end of the value list throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < commodityticketformbean.getUseRules().size(); i++) { // 多选  C1_1
			if (i == 0) {
				suseRules.append(commodityticketformbean.getUseRules().get(i));
				suseRules.append("_");
				suseRules.append(commodityticketformbean.getUseRuleValue().get(row(commodityticketformbean.getUseRules().get(i))));
			} else {
				// Only entries after the first get a leading comma, so the result has no trailing
				// separator.
				suseRules.append(",");
				suseRules.append(commodityticketformbean.getUseRules().get(i));
				suseRules.append("_");
				suseRules.append(commodityticketformbean.getUseRuleValue().get(row(commodityticketformbean.getUseRules().get(i))));
			}
		}
		// Same scheme for userRange, pairing each selected scope key with its entry in
		// getUseScopeValue; for example, scope1 with values [0, 4] gives scope1_4.
		for (int i = 0; i < commodityticketformbean.getUseScopesNew().size(); i++) { // 多选 A1_1
			if (i == 0) {
				suseScopesNew.append(commodityticketformbean.getUseScopesNew().get(i));
				suseScopesNew.append("_");
				suseScopesNew.append(commodityticketformbean.getUseScopeValue().get(row(commodityticketformbean.getUseScopesNew().get(i))));
			} else {
				suseScopesNew.append(",");
				suseScopesNew.append(commodityticketformbean.getUseScopesNew().get(i));
				suseScopesNew.append("_");
				suseScopesNew.append(commodityticketformbean.getUseScopeValue().get(row(commodityticketformbean.getUseScopesNew().get(i))));
			}
		}
		// userRuleValue joins every rule value regardless of selection, so [1, 5, 3] becomes
		// 1,5,3. An empty list gives an empty string.
		for (int i = 0; i < commodityticketformbean.getUseRuleValue().size(); i++) { // 多选 1,1
			if (i == 0) {
				useRuleValue.append(commodityticketformbean.getUseRuleValue().get(i));
			} else {
				useRuleValue.append(",");
				useRuleValue.append(commodityticketformbean.getUseRuleValue().get(i));
			}
		}
		// userRangeValue joins all scope values the same way.
		for (int i = 0; i < commodityticketformbean.getUseScopeValue().size(); i++) { // 多选0,0
			if (i == 0) {
				userRangeValue.append(commodityticketformbean.getUseScopeValue().get(i));
			} else {
				userRangeValue.append(",");
				userRangeValue.append(commodityticketformbean.getUseScopeValue().get(i));
			}
		}
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		// Request names differ from the local names: suseRules goes out as userRule, suseScopesNew
		// as userRange, and the two joined value strings as userRuleValue and userRangeValue.
		BasicNameValuePair commodityType = new BasicNameValuePair("commodityType", commodityticketformbean.getCommodityType().toString());
		BasicNameValuePair commodityName = new BasicNameValuePair("commodityName", commodityticketformbean.getCommodityName());
		BasicNameValuePair useRules = new BasicNameValuePair("userRule", suseRules.toString());
		BasicNameValuePair useScopesNew = new BasicNameValuePair("userRange", suseScopesNew.toString());
		BasicNameValuePair userRule = new BasicNameValuePair("userRuleValue", useRuleValue.toString());
		BasicNameValuePair userRange = new BasicNameValuePair("userRangeValue", userRangeValue.toString());
		BasicNameValuePair business_scope_id = new BasicNameValuePair("business_scope_id", commodityticketformbean.getUseScope());
		BasicNameValuePair startTime = new BasicNameValuePair("startTime", commodityticketformbean.getStartTime());
		BasicNameValuePair endTime = new BasicNameValuePair("endTime", commodityticketformbean.getEndTime());
		BasicNameValuePair souLa = new BasicNameValuePair("souLa", commodityticketformbean.getSouLa().toString());
		BasicNameValuePair amount = new BasicNameValuePair("amount", commodityticketformbean.getAmount());
		BasicNameValuePair imageUrl = new BasicNameValuePair("imageUrl", commodityticketformbean.getImageURL());
		

		p.add(commodityType);
		p.add(commodityName);
		p.add(useRules);
		p.add(useScopesNew);
		p.add(userRule);
		p.add(userRange);
		p.add(business_scope_id);
		p.add(startTime);
		p.add(endTime);
		p.add(souLa);
		p.add(amount);
		p.add(imageUrl);

		String url = "http://api.shop.example/api/mall/mall.publishTicketSubmit.json";
		String json = executePost(url, p, MyApp.token);
		// Parsed with char2Obj into the raw BaseObj class rather than through a TypeReference, so
		// no typed payload is read.
		return char2Obj(json, BaseObj.class);
	}

	/** 勾选项的键（"rule"+行号、"scope"+行号）所在的行 */
	private static int row(String key) {
		// Strips every non-digit and parses what remains, so rule12 becomes 12, and scattered
		// digits are run together, so r1x2 gives 12. A key with no digits leaves an empty string,
		// and parseInt then throws NumberFormatException, as it does for digits beyond int range.
		return Integer.parseInt(key.replaceAll("\\D", ""));
	}

	/**
	 * Fetches a CommodityTicketFormBean for the coupon-publishing form; publicCoupon takes the
	 * same bean type when submitting.
	 */
	public BaseObj<CommodityTicketFormBean> publicCouponInit() {
		String url = "http://api.shop.example/api/mall/mall.publishTicket.json";
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<CommodityTicketFormBean>>() {
		});
	}

	/**
	 * Shop-side account info for an explicitly passed token, parsed into ShopLogin.
	 */
	public BaseObj<ShopLogin> malluserinfo(Token token) {
		String url = "http://api.shop.example/api/mall/mall.userInfo.json";
		String json = executePost(url, null, token);
		return char2BaseObj(json, new TypeReference<BaseObj<ShopLogin>>() {
		});

	}

	public BaseObj<BaseList<MembershipCardObject>> getMembershipCardList(BaseListParam param) {
		// Paging parameters are appended to the URL by param2Char rather than sent as form pairs,
		// and the reply goes through char2BaseList instead of char2BaseObj. The two membership
		// calls below use the same pattern.
		String url = "http://api.shop.example/api/userinfo/membership.card.json" + param2Char(param);
		String json = executePost(url, null, MyApp.token);
		return char2BaseList(json, new TypeReference<BaseObj<BaseList<MembershipCardObject>>>() {
		});
	}

	public BaseObj<BaseList<MembershipCardObject>> searchMembershipCardList(BaseListParam param) {
		String url = "http://api.shop.example/api/userinfo/memberShip.search.json" + param2Char(param);
		String json = executePost(url, null, MyApp.token);
		return char2BaseList(json, new TypeReference<BaseObj<BaseList<MembershipCardObject>>>() {
		});
	}

	/**
	 * Outlets tied to membership cards, using the same URL paging and char2BaseList parsing.
	 */
	public BaseObj<BaseList<OutletObject>> getMembershipCardShopList(BaseListParam param) {
		String url = "http://api.shop.example/api/userinfo/memberShop.outlets.json" + param2Char(param);
		String json = executePost(url, null, MyApp.token);
		return char2BaseList(json, new TypeReference<BaseObj<BaseList<OutletObject>>>() {
		});
	}

	/**
	 * Coin history pages. Unlike the membership lists, these are parsed with char2BaseObj.
	 */
	public BaseObj<BaseList<CoinDetailObject>> getSoulabiRecords(BaseListParam param) {
		String url = "http://api.shop.example/api/userinfo/coinrecord.list.json" + param2Char(param);
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<CoinDetailObject>>>() {
		});
	}

	/**
	 * Spending side of the coin history, in the same shape as getSoulabiRecords.
	 */
	public BaseObj<BaseList<CoinDetailObject>> getSoulabiConsumeRecords(BaseListParam param) {
		String url = "http://api.shop.example/api/userinfo/show.outcome.json" + param2Char(param);
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<CoinDetailObject>>>() {
		});
	}

	/**
	 * Unsubscribes several items in one POST by putting their ids, comma-joined, into the id query
	 * value; ids 4 and 9 give id=4,9. A null or empty list still sends the request, with an empty
	 * id.
	 */
	public BaseObj deleteSubscribe(List<SubscriptionObject> deleteObjs) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://api.shop.example/api/userinfo/subscription.del.json?id=");
		if (deleteObjs != null) {
			for (int i = 0; i < deleteObjs.size(); i++) {
				if (i != 0)
					sb.append(",");
				sb.append(deleteObjs.get(i).getId());
			}
		}

		// No form pairs are sent; the ids travel only in the query.
		String json = executePost(sb.toString(), null, MyApp.token); 
		BaseObj user = char2Obj(json, BaseObj.class);
		return user;
	}

	/**
	 * Feed entries from the user's subscriptions, paged through param2Char.
	 */
	public BaseObj<BaseList<FeedsObject>> getSubscribeInfoList(BaseListParam param) {
		String url = "http://api.shop.example/api/userinfo/subscription.feeds.json" + param2Char(param);
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<FeedsObject>>>() {
		});
	}

	/**
	 * Same feed shape as getSubscribeInfoList, read from the typed feed endpoint, with the paging
	 * and any filter carried by param2Char.
	 */
	public BaseObj<BaseList<FeedsObject>> getSubscribeInfoListWithType(BaseListParam param) {
		String url = "http://api.shop.example/api/userinfo/feeds.type.json" + param2Char(param);
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<FeedsObject>>>() {
		});
	}

	/**
	 * The gift list for coin exchange is the only list call here made with a null token, so it
	 * does not depend on MyApp.token being set.
	 */
	public BaseObj<BaseList<GiftObject>> getSoulabiDuiHuanList(BaseListParam param) {
		String url = "http://api.shop.example/api/userinfo/gift.list.json" + param2Char(param);
		String json = executePost(url, null, null);
		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<GiftObject>>>() {
		});
	}

	/**
	 * Subscribes to outlets and brands in one POST, encoding each as id_TYPE in repeated object
	 * parameters. For example, outlet 7 then brand 3 give ?object=7_OUTLET&object=3_BRAND. A null
	 * or empty list returns null without a request.
	 */
	public BaseObj addSubscribe(List objs) {
		BaseObj user = null;
		StringBuilder url = new StringBuilder();
		url.append("http://api.shop.example/api/userinfo/subscription.add.json");
		url.append("?");
		if (objs != null && objs.size() > 0) {
			for (int i = 0; i < objs.size(); i++) {
				if (i == 0)
					url.append("object=");
				else
					url.append("&object=");
				Object o = objs.get(i);
				if (o instanceof OutletObject) {
					OutletObject oo = (OutletObject) o;
					// The suffix is the enum constant's name(), so renaming a SubscriptionType
					// constant changes what is sent.
					url.append(oo.getId() + "_" + SubscriptionType.OUTLET.name());
				} else if (o instanceof BrandObject) {
					BrandObject bo = (BrandObject) o;
					url.append(bo.getId() + "_" + SubscriptionType.BRAND.name());
				}
			}

			// The token is passed separately while the subscriptions ride in the URL, so there is
			// no form body.
			String json = executePost(url.toString(), null, MyApp.token);
			user = char2Obj(json, BaseObj.class);
			return user;
		}

		return user;
	}

	/**
	 * Current subscriptions; deleteSubscribe takes SubscriptionObject items of this type and sends
	 * their ids back.
	 */
	public BaseObj<BaseList<SubscriptionObject>> getSubscribeList() {
		String url = "http://api.shop.example/api/userinfo/subscription.sel.json";
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<SubscriptionObject>>>() {
		});
	}

	/** 获取用户收藏的微商品列表 */
	public BaseObj<BaseList<FavMicroCommodityObject>> getMyFavMicroCommodityList(
			BaseListParam param) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		
		BasicNameValuePair n1 = new BasicNameValuePair("page", param.getPage() + "");
		BasicNameValuePair n2 = new BasicNameValuePair("pageSize", param.getPageSize() + "");

		p.add(n1);
		p.add(n2);
		// Same page and pageSize form pairs as the other favourites lists, posted under the
		// commodity path.
		String url = "http://api.shop.example/api/commodity/microcommodity.favorites.list.json";
		String json = executePost(url, p, MyApp.token);

		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<FavMicroCommodityObject>>>() {
		});
	}

	/**
	 * Removes several micro-commodity favourites in one call. Ids come comma-joined from
	 * getDeleteMicroCommodityIds; an empty result, from a null or empty list, skips the request
	 * and returns null.
	 */
	public BaseObj deleteMyFavMicroCommoidtys(List<FavMicroCommodityObject> deleteObjs) {
		BaseObj delShop = null;
		String ids = getDeleteMicroCommodityIds(deleteObjs);
		if (ids != null && ids.length() > 0) {
			List<NameValuePair> p = new ArrayList<NameValuePair>();

			BasicNameValuePair n2 = new BasicNameValuePair("id", ids);

			p.add(n2);
			String url = "http://api.shop.example/api/commodity/microcommodity.favorites.remove.json";
			String json = executePost(url, p, MyApp.token);
			delShop = char2BaseObj(json, new TypeReference<BaseObj>() {
			});
		}
		return delShop;
	}
	
	/**
	 * Joins getMicroCommodityId of each item with commas, so [11, 12] becomes 11,12. Returns an
	 * empty string, never null, for a null or empty list.
	 */
	private String getDeleteMicroCommodityIds(List<FavMicroCommodityObject> deleteObjs){
		StringBuilder sb = new StringBuilder();
		if (deleteObjs != null) {
			for (int i = 0; i < deleteObjs.size(); i++) {
				if (i != 0)
					sb.append(",");
				sb.append(deleteObjs.get(i).getMicroCommodityId());
			}
		}
		return sb.toString();
	}
	/**
	 * Deletes several downloaded coupons by comma-joined ids, skipping the request and returning
	 * null when there are none, as deleteMyFavMicroCommoidtys does.
	 */
	public BaseObj deleteMyCoupons(List<DownloadTicketObject> deleteObjs) {
		BaseObj delShop = null;
		String ids = getDeleteMyCouponsIds(deleteObjs);
		if (ids != null && ids.length() > 0) {
			List<NameValuePair> p = new ArrayList<NameValuePair>();

			BasicNameValuePair n2 = new BasicNameValuePair("id", ids);

			p.add(n2);
			String url = "http://api.shop.example/api/userinfo/ticket.delete.json";
			String json = executePost(url, p, MyApp.token);
			delShop = char2BaseObj(json, new TypeReference<BaseObj>() {
			});
		}
		return delShop;
	}
	
	/**
	 * Same joining as getDeleteMicroCommodityIds, but using getId.
	 */
	private String getDeleteMyCouponsIds(List<DownloadTicketObject> deleteObjs){
		StringBuilder sb = new StringBuilder();
		if (deleteObjs != null) {
			for (int i = 0; i < deleteObjs.size(); i++) {
				if (i != 0)
					sb.append(",");
				sb.append(deleteObjs.get(i).getId());
			}
		}
		return sb.toString();
	}

	/**
	 * Saves a micro-commodity. Numeric prices become text through + "", and getDmCommodityType
	 * must be non-null because toString is called on it.
	 */
	public BaseObj publicMicroCommodity(PublicMCObject param) {
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("title", param.getTitle());
		BasicNameValuePair n2 = new BasicNameValuePair("tagPrice", param.getTagPrice() + "");
		BasicNameValuePair n3 = new BasicNameValuePair("currentPrice", param.getCurrentPrice()+ "");
		BasicNameValuePair n4 = new BasicNameValuePair("beginDate", param.getBegindate());
		BasicNameValuePair n5 = new BasicNameValuePair("endDate", param.getEnddate());
		BasicNameValuePair n6 = new BasicNameValuePair("image", param.getImage());
		BasicNameValuePair n8 = new BasicNameValuePair("info", param.getInfo());
		BasicNameValuePair n9 = new BasicNameValuePair("category", param.getCategory());
		BasicNameValuePair n10 = new BasicNameValuePair("dmCommodityType", param.getDmCommodityType().toString());
		BasicNameValuePair n11 = new BasicNameValuePair("account", param.getAccount());
				
		/* 如果编号为null 则表示加保存 如果传回来就是编辑 */
		if ( param.getId()!=null) {
			// "" + id gives the id's string form, and this pair is placed ahead of the ten field
			// pairs.
			BasicNameValuePair n12 = new BasicNameValuePair("id", "" + param.getId());
			p.add(n12);
		}

		p.add(n1);
		p.add(n2);
		p.add(n3);
		p.add(n4);
		p.add(n5);
		p.add(n6);
		p.add(n8);
		p.add(n9);
		p.add(n10);
		p.add(n11);

		String url = "http://api.shop.example/api/commodity/microCommodity.save.json";
		String json = executePost(url, p, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj>() {
		});

	}
	
	/**
	 * Order detail fetched by GET without a token; the order number is appended to the query
	 * unencoded.
	 */
	public BaseObj<OrderObject> getOrderObjectDetail(OrderObject order){
		String url = "http://api.shop.example/api/order/order.detail.json?orderNO="+order.getOrderNo();
		String json = executeGet(url);
		return char2BaseObj(json, new TypeReference<BaseObj<OrderObject>>() {
		});
	}
	
	/**
	 * Applies the operation named by operate to the order, sending orderNo with it. The reply is
	 * parsed as an OrderObject envelope.
	 */
	public BaseObj<OrderObject> orderTradeAction(OrderObject order,String operate){
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("orderNo", order.getOrderNo());
		BasicNameValuePair n2 = new BasicNameValuePair("operate", operate);
		
		p.add(n1);
		p.add(n2);
		String url = "http://api.shop.example/api/order/order.trade.json";
		String json = executePost(url, p,MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<OrderObject>>() {
		});	
	}
	
	

	public BaseObj commentsForCommodity(int commodityId, boolean isAnonymous) {
		BaseObj b = new BaseObj();
		b.setStatus(true);
		 
		return b;
	}
	
	
	/**
	 * Reads the current cart for MyApp.token.
	 */
	public BaseObj<CartObject> getMyShoppingCartObj() {
		String url = "http://api.shop.example/api/order/cart.get.json";
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<CartObject>>() {
		});
	}
	
	public BaseObj clearMyShoppingCartObj() {
		String url = "http://api.shop.example/api/userinfo/getpassword.json";
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj>() {
		});
	}
	
	/**
	 * Removes one cart line by the id placed in the query. The reply is parsed as a CartObject
	 * envelope.
	 */
	public BaseObj<CartObject> deleteMyShoppingCartObjItems(CartItemObject l) {
		String url = "http://api.shop.example/api/order/cart.deleteitem.json?id=" +l.getId();
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<CartObject>>() {
		});
	}
	
	/**
	 * Sends the query built by getOrderConfirmParams by GET with no token, and parses the reply as
	 * an OrderObject envelope.
	 */
	public BaseObj<OrderObject> settleMyShoppingCartObjItems(CartCategoryObject cartItem) {
		String params = getOrderConfirmParams(cartItem);
		String url = "http://api.shop.example/api/order/order.confirm.json" + params; 
		String json = executeGet(url);
		return char2BaseObj(json,new TypeReference<BaseObj<OrderObject>>() {});
	}
	
	/**
	 * Builds the confirm query. A CartCategoryObject for outlet 5 with two lines yields
	 * ?outletId=5&from=CART&items=1_10_100_2,2_11_0_1, each line written as
	 * cartId_itemId_skuId_amount. Any other argument type yields only ?outletId=, and a group with
	 * no items leaves out the items part.
	 */
	private String getOrderConfirmParams(Object data){
		StringBuilder params = new StringBuilder();
		String pFrom = "from";
		String pItems = "items";
		params.append("?outletId=");
		if(data instanceof CartCategoryObject){
			CartCategoryObject cartItem = (CartCategoryObject) data;
			params.append(cartItem.getOutletId());
			params.append("&"+ pFrom+"=");
			params.append("CART");
			if(cartItem.getItems()!=null && cartItem.getItems().size()>0){
				List<CartItemObject> list = cartItem.getItems();
				params.append("&"+pItems+"=");
				for(int i =0 ;i<list.size();i++){
					CartItemObject cio = list.get(i);
					params.append(cio.getId() + "_" + cio.getItemId()+"_"+cio.getSkuId()+"_"+cio.getAmount());
					// A comma follows every line except the last.
					if(i!=list.size()-1)
						params.append(",");
				}
			}
		}
		
		return params.toString();
	}
	
	
	/**
	 * Paged order list, with the paging carried in the URL by param2Char.
	 */
	public BaseObj<BaseList<OrderObject>> getMyOrderList(BaseListParam params) {
		String url = "http://api.shop.example/api/order/order.list.json" + param2Char(params);
		String json = executePost(url, null, MyApp.token);
		return char2BaseObj(json, new TypeReference<BaseObj<BaseList<OrderObject>>>() {
		});
	}
	
	/**
	 * Adds an item to the cart. skuId and amount are left out only when exactly empty; a null one
	 * fails the empty test and is added as a pair with a null value.
	 */
	public BaseObj<CartObject> cartAddItem(String itemId,String skuId,String amount){
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("itemId", itemId);
		if(!"".equalsIgnoreCase(skuId)){
			BasicNameValuePair n2 = new BasicNameValuePair("skuId", skuId);
			p.add(n2);
		}
		if(!"".equalsIgnoreCase(amount)){
			BasicNameValuePair n3 = new BasicNameValuePair("amount", amount);
			p.add(n3);
		}
		// itemId is appended after the optional pairs, so its position in the list varies with
		// which of them were added.
		p.add(n1);
		String url = "http://api.shop.example/api/order/cart.additem.json";
		String json = executePost(url, p,MyApp.token);
			
		 BaseObj<CartObject> addSuccess = (BaseObj<CartObject>)char2BaseObj(json, new TypeReference<BaseObj<CartObject>>() {
			});		
		return addSuccess;
    }
	
	/**
	 * Creates an order like orderCreate, with an extra ext pair; both post the same fields to the
	 * same address.
	 */
	public BaseObj<OrderObject> orderCreatecard(String outletId, String from, String items, String addressId,
			String shipping, String ext){
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("outletId", outletId);
		BasicNameValuePair n2 = new BasicNameValuePair("from", from);
		BasicNameValuePair n3 = new BasicNameValuePair("items", items);
		BasicNameValuePair n4 = new BasicNameValuePair("addressId", addressId);
		BasicNameValuePair n5 = new BasicNameValuePair("shipping", shipping);
		BasicNameValuePair n6 = new BasicNameValuePair("ext", ext);

		p.add(n1);
		p.add(n2);
		p.add(n3);
		p.add(n4);
		p.add(n5);
		p.add(n6);

		String url = "http://api.shop.example/api/order/order.create.json";
		String json = executePost(url, p, MyApp.token);	
		BaseObj<OrderObject> orderObject = (BaseObj<OrderObject>)char2BaseObj(json, new TypeReference<BaseObj<OrderObject>>() {
			});		
		return orderObject;
	}
	/**
	 * Creates an order, passing from, items, addressId and shipping through unchanged and
	 * unchecked.
	 */
	public BaseObj<OrderObject> orderCreate(String outletId, String from, String items, String addressId,
			String shipping){
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("outletId", outletId);
		BasicNameValuePair n2 = new BasicNameValuePair("from", from);
		BasicNameValuePair n3 = new BasicNameValuePair("items", items);
		BasicNameValuePair n4 = new BasicNameValuePair("addressId", addressId);
		BasicNameValuePair n5 = new BasicNameValuePair("shipping", shipping);

		p.add(n1);
		p.add(n2);
		p.add(n3);
		p.add(n4);
		p.add(n5);
		
		String url = "http://api.shop.example/api/order/order.create.json";
		String json = executePost(url, p, MyApp.token);	
		BaseObj<OrderObject> orderObject = 
		(BaseObj<OrderObject>) char2BaseObj(json, new TypeReference<BaseObj<OrderObject>>() {});		
		return orderObject;
	}
	 
	/**
	 * Adds a shipping address, or edits one when the object already has a non-empty id; in that
	 * case the URL switches to the edit endpoint and the id is sent.
	 */
	public BaseObj<ShippingAddressObject> addressaddoredit(ShippingAddressObject address){
		String ipaddress ="http://api.shop.example/api/order/address.add.json";
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("province", address.getProvince());
		BasicNameValuePair n2 = new BasicNameValuePair("city", address.getCity());
		BasicNameValuePair n3 = new BasicNameValuePair("district", address.getDistrict());
		BasicNameValuePair n4 = new BasicNameValuePair("address", address.getAddress());
		BasicNameValuePair n5 = new BasicNameValuePair("receiverName", address.getReceiverName());
		String tel = address.getTelephone() ;
		String mobile = address.getMobile(); 
		// Mobile and telephone are sent only when non-null and non-empty. The empty test runs
		// first, and "".equalsIgnoreCase(null) is false, so a null value safely falls through to
		// the null check.
		if(!"".equalsIgnoreCase(mobile) && mobile!=null){
			BasicNameValuePair n6 = new BasicNameValuePair("mobile", mobile);
			p.add(n6);
		}
		if(!"".equalsIgnoreCase(tel) && tel!=null){
			BasicNameValuePair n7 = new BasicNameValuePair("telephone", address.getTelephone());
			p.add(n7);
		}
		// The boolean becomes "true" or "false" through string concatenation.
		BasicNameValuePair n8 = new BasicNameValuePair("defaultAddress", ""+address.isDefaultAddress());
		BasicNameValuePair n9 = new BasicNameValuePair("zipcode", address.getZipcode());
		String id=address.getId();
		// A null or empty id keeps the add endpoint and sends no id pair.
		if(!"".equalsIgnoreCase(id) && id!=null){
			ipaddress="http://api.shop.example/api/order/address.edit.json";
			BasicNameValuePair n10 = new BasicNameValuePair("id",id);
			p.add(n10);
		}
		
		p.add(n1);
		p.add(n2);
		p.add(n3);
		p.add(n4);
		p.add(n5);
		p.add(n8);
		p.add(n9);

		// ipaddress holds whichever endpoint URL was chosen above.
		String json = executePost(ipaddress, p, MyApp.token); 
		return char2BaseObj(json, new TypeReference<BaseObj<ShippingAddressObject>>() {});		
	}

	/**
	 * All saved addresses of the session user, with no paging.
	 */
	public BaseObj<BaseList<ShippingAddressObject>> addresses(){
		String url = "http://api.shop.example/api/order/address.list.json";
		
		String json = executePost(url, null, MyApp.token); 
		BaseObj<BaseList<ShippingAddressObject>> returnobject= 
		(BaseObj<BaseList<ShippingAddressObject>>) char2BaseObj(json, new TypeReference<BaseObj<BaseList<ShippingAddressObject>>>() {});
		return returnobject;
	}
	/**
	 * Deletes an address by id; the reply is typed as a single-address envelope.
	 */
	public BaseObj<ShippingAddressObject> addressdel(String addressid){
		String ipaddress ="http://api.shop.example/api/order/address.delete.json";
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("id", addressid);
		
		p.add(n1);
	
		String json = executePost(ipaddress, p, MyApp.token); 
		BaseObj<ShippingAddressObject> returnobject= 
		(BaseObj<ShippingAddressObject>) char2BaseObj(json, new TypeReference<BaseObj<ShippingAddressObject>>() {});
		return returnobject;
		
	}
	/**
	 * Posts a review for an order line. isAnonymous is sent as "true" or "false", orderId travels
	 * under orderNo and itemId under id.
	 */
	public BaseObj addCommentsOfCommodity(String orderId, String itemId, String content, boolean isAnonymous) {
		
		List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("orderNo", orderId);
		BasicNameValuePair n2 = new BasicNameValuePair("id", itemId);
		BasicNameValuePair n3 = new BasicNameValuePair("content", content);
		BasicNameValuePair n4 = new BasicNameValuePair("anonymous", String.valueOf(isAnonymous));

		p.add(n1);
		p.add(n2);
		p.add(n3);
		p.add(n4);

		String url = "http://api.shop.example/api/comment/review.add.json";
		String json = executePost(url, p, MyApp.token);

		return char2BaseObj(json, new TypeReference<BaseObj>() {
		});

		 
	}

	 
	 /**
	  * Deletes an order by its number, using the session token.
	  */
	 public BaseObj deleteMyOrder( OrderObject oo) {
		 List<NameValuePair> p = new ArrayList<NameValuePair>();

			BasicNameValuePair n1 = new BasicNameValuePair("orderNo", oo.getOrderNo());
			 
			p.add(n1);

			String url = "http://api.shop.example/api/order/order.delete.json";
			String json = executePost(url, p, MyApp.token);

			return char2BaseObj(json, new TypeReference<BaseObj>() {
			});
	 }
	 
	 /**
	  * Removes an outlet subscription by id through a separate endpoint from deleteSubscribe,
	  * sending the id as a form pair rather than in the query.
	  */
	 public BaseObj undeal(String id){
		 List<NameValuePair> p = new ArrayList<NameValuePair>();

		BasicNameValuePair n1 = new BasicNameValuePair("id", id );
		p.add(n1); 

		String url = "http://api.shop.example/api/userinfo/subscription.outlet.del.json";
		String json = executePost(url, p, MyApp.token);

		return char2BaseObj(json, new TypeReference<BaseObj>() {
		}); 
	 } 
	 
}
