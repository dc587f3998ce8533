/*
 * Shows one of three screens, picked by the host activity's login state: a login and register
 * screen, a user center, or a shop center. onCreateView reads the state, inflates the matching
 * layout and binds its views. onResume then attaches click listeners for that same state, so it
 * relies on the fields bound by the matching onCreate*View method. The user and shop screens may
 * start IndividualAsync, which loads the profile with MyApp.token off the main thread and fills
 * whichever bound views exist. Logout from either center clears the shared token and profile,
 * resets IndexFragment's static subscription state and switches the host back to loginUI.
 */
package com.lanrotix.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.WoCardDescType;
import com.lanrotix.data.wrap.ChargesPkgObject;
import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.data.wrap.UserProfileObject;
import com.lanrotix.data.wrap.WocardUserObject;
import com.lanrotix.mobile.activity.BusinessLoginActivity;
import com.lanrotix.mobile.activity.DialogBottom;
import com.lanrotix.mobile.activity.IndividualInfoActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.ModifyPasswordsActivity;
import com.lanrotix.mobile.activity.MyAddressActivity;
import com.lanrotix.mobile.activity.PublicCommodityActivity;
import com.lanrotix.mobile.activity.PublicCouponActivity;
import com.lanrotix.mobile.activity.RegisteInMailActivity;
import com.lanrotix.mobile.activity.RegisterInPhoneActivity;
import com.lanrotix.mobile.activity.ShopperEnterActivity;
import com.lanrotix.mobile.activity.ShoppingCartActivity;
import com.lanrotix.mobile.activity.WoCardActivity;
import com.lanrotix.mobile.activity.list.ManageCommodityListActivity;
import com.lanrotix.mobile.activity.list.MyFavCommodityListActivity;
import com.lanrotix.mobile.activity.list.MyOrderListActivity;
import com.lanrotix.mobile.activity.list.MySoulabiListActivity;
import com.lanrotix.mobile.activity.list.NewManageCouponListActivity;
import com.lanrotix.mobile.activity.list.NewMyCouponListActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.oath2share.Oath2Util;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.util.TextUtil;
import com.lanrotix.mobile.view.RoundedCornerImageView;

import java.util.List;

/**
 * 我的
 */
public final class MyselfFragment extends BaseFragment {

	/**
	 * Starts as the loginUI name and is replaced from homeActivity in onCreateView; every screen
	 * choice compares it case-insensitively with the ShopStatus names.
	 */
	String loginState = ShopStatus.loginUI.toString();
	/**
	 * Set in onCreate by a cast, so a host that is not a HomeActivity throws ClassCastException
	 * there.
	 */
	HomeActivity homeActivity = null;
	/**
	 * Holds the most recent fetch so onDestroy can cancel it; each new start replaces the
	 * reference.
	 */
	IndividualAsync individualAsync = null;
	/**
	 * Filled only by a successful fetch in onPostExecute, not from MyApp.userinfo, so the wocard
	 * coupon tap does nothing until a fetch has finished here.
	 */
	UserProfileObject userinfo = null;
	/**
	 * Labelled exit; hidden on the login screen and wired as logout in both centers.
	 */
	TextView titleAction = null;

	ImageView myself_individualLogin;
	ImageView myself_BusinessLogin;
	ImageView myself_BusinessComeAt;
	
	RelativeLayout login_actionll_emailregister_rl;
	RelativeLayout login_actionll_phoneregister_rl;
	
	
	/**
	 * Static, so it outlives this instance and points at the photo view of the most recently built
	 * user center.
	 */
	public static RoundedCornerImageView individualcenter_user_photo;
	TextView individualcenter_userName;
	RelativeLayout individualcenter_user_rl;
	RelativeLayout individualcenter_info_rl;
	RelativeLayout individualcenter_woCard_rl;
	RelativeLayout individualcenter_myfac_rl;
	RelativeLayout individualcenter_myShoppingCar_rl;
	RelativeLayout individualcenter_mydeal_rl;
	RelativeLayout individualcenter_myaddress_rl;
	RelativeLayout individualcenter_coupons_rl;
	LinearLayout individualcenter_wocardcouponsll;
	LinearLayout individualcenter_shoppingcouponsll;
	LinearLayout individualcenter_coinsll;
	TextView coupons_num;
	TextView coins_num;
	TextView shoppingcoupons;
	TextView wocardcoupons;
	
	
	private TextView businessCenter_busiacount;
	private TextView businessCenter_modifyPassword;
	private TextView businessCenter_tips;
	private RelativeLayout businessCenter_managerCoupon_rl;
	private RelativeLayout businessCenter_publicCoupon_rl;
	private RelativeLayout businessCenter_publicCommodity_rl;
	private RelativeLayout businessCenter_managerCommodity_rl;
	
	/**
	 * Read and then cleared in onCreateUserView: while true, the next user center build skips its
	 * profile fetch, so one build is skipped at most.
	 */
	public static boolean isFirstLogin = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		homeActivity = (HomeActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cleared on every view build, whatever the login state.
		IndexFragment.isEditSub = false;
		if (homeActivity != null) {
			// The state is read only when the view is built, so a host state change shows here
			// only after the view is recreated; onResume uses this same copy, which keeps its
			// listeners matched to the inflated layout.
			loginState = homeActivity.loginState;
		}
		View view = null;
		// 登录界面
		if (loginState.equalsIgnoreCase(ShopStatus.loginUI.toString())) {
			view = inflater.inflate(R.layout.activity_myself, container, false);
			onCreateLoginView(view);
			TextView ss = (TextView) view.findViewById(R.id.titleName);
			ss.setText(R.string.myself_title);
			titleAction = (TextView) view.findViewById(R.id.titleAction);
			// No listener is attached to the action in this state, so it stays inert as well as
			// hidden.
			titleAction.setVisibility(View.INVISIBLE);
			titleAction.setText(R.string.exit);
		} else if (loginState.equalsIgnoreCase(ShopStatus.userUI.toString())) {
			view = inflater.inflate(R.layout.activity_individualcenter,
					container, false);
			onCreateUserView(view);
			TextView ss = (TextView) view.findViewById(R.id.titleName);
			ss.setText(R.string.individualcenter_title);
			titleAction = (TextView) view.findViewById(R.id.titleAction);
			titleAction.setText(R.string.exit);
		} else if (loginState.equalsIgnoreCase(ShopStatus.shopUI.toString())
				|| loginState.equalsIgnoreCase(ShopStatus.shopOther.toString())) {
			view = inflater.inflate(R.layout.activity_businesscenter,
					container, false);
			onCreateShopperView(view);

			TextView ss = (TextView) view.findViewById(R.id.titleName);
			ss.setText(R.string.businessCenter_title);
			titleAction = (TextView) view.findViewById(R.id.titleAction);
			titleAction.setText(R.string.exit);
		}
		// Each of the three layouts must contain btn_back, which is hidden in every state.
		ImageButton btn_back = (ImageButton) view.findViewById(R.id.btn_back);
        btn_back.setVisibility(View.GONE);
		return view;
	}

	/**
	 * Binds the five login screen controls, which onResume wires to one shared LoginClick.
	 */
	public void onCreateLoginView(View view) {
		myself_individualLogin = (ImageView) view
				.findViewById(R.id.myself_individualLogin);
		myself_BusinessLogin = (ImageView) view
				.findViewById(R.id.myself_BusinessLogin);
		myself_BusinessComeAt = (ImageView) view
				.findViewById(R.id.myself_BusinessComeAt);
		login_actionll_emailregister_rl = (RelativeLayout) view.findViewById(R.id.login_actionll_emailregister_rl);
		login_actionll_phoneregister_rl = (RelativeLayout) view.findViewById(R.id.login_actionll_phoneregister_rl);
	}

	/**
	 * Binds the user center views and, when a cached profile exists, fills them from it at once
	 * before a fresh fetch replaces the values.
	 */
	public void onCreateUserView(View view) {
		individualcenter_user_photo = (RoundedCornerImageView) view
				.findViewById(R.id.individualcenter_user_photo);
		individualcenter_userName = (TextView) view
				.findViewById(R.id.individualcenter_userName);
		titleAction = (TextView) view.findViewById(R.id.titleAction);
		individualcenter_info_rl = (RelativeLayout) view
				.findViewById(R.id.individualcenter_info_rl);
		individualcenter_woCard_rl = (RelativeLayout) view
				.findViewById(R.id.individualcenter_woCard_rl);
		individualcenter_myfac_rl = (RelativeLayout) view
				.findViewById(R.id.individualcenter_myfac_rl);
		individualcenter_myShoppingCar_rl = (RelativeLayout) view
				.findViewById(R.id.individualcenter_myShoppingCar_rl);
		individualcenter_mydeal_rl = (RelativeLayout) view
				.findViewById(R.id.individualcenter_mydeal_rl);
		individualcenter_myaddress_rl = (RelativeLayout) view
				.findViewById(R.id.individualcenter_myaddress_rl);
		individualcenter_coupons_rl = (RelativeLayout) view
				.findViewById(R.id.individualcenter_coupons_rl);
		individualcenter_wocardcouponsll = (LinearLayout) view.findViewById(R.id.individualcenter_wocardcouponsll);
		individualcenter_shoppingcouponsll = (LinearLayout) view.findViewById(R.id.individualcenter_shoppingcouponsll);
		individualcenter_coinsll = (LinearLayout) view
				.findViewById(R.id.individualcenter_coinsll);
		individualcenter_user_rl = (RelativeLayout) view
				.findViewById(R.id.individualcenter_user_rl);
		coupons_num = (TextView) view
				.findViewById(R.id.individualcenter_coupons_num);
		coins_num = (TextView) view.findViewById(R.id.individualcenter_coins);
		shoppingcoupons = (TextView) view.findViewById(R.id.individualcenter_shoppingcoupons);
		wocardcoupons = (TextView) view.findViewById(R.id.individualcenter_wocardcoupons);
		// With no cached profile, a fetch runs unless isFirstLogin is set; in that case the views
		// stay empty until the next build.
		if (MyApp.userinfo == null || MyApp.userinfo.getData() == null) {
			if (!isFirstLogin) {
				individualAsync = new IndividualAsync();
				individualAsync.execute(new Void[0]);
			}
		} else {
			UserProfileObject userProfileObject = MyApp.userinfo.getData();
			ImageUtil.showImage(individualcenter_user_photo,userProfileObject.getPortrait(), 8);
			// Appending an empty string turns each count into text for the label.
			coupons_num.setText(userProfileObject.getTicketCount() + "");
			coins_num.setText(userProfileObject.getCoins() + "");
			
			WocardUserObject wocardUserObject = userProfileObject.getWocardUserObject();
			// Without a wocard the name is the plain login id at a width of 10 ems; with one it
			// uses a formatted string and the package level styles the header.
			if(wocardUserObject == null){
				if(individualcenter_userName != null){
					individualcenter_userName.setEms(10);
					individualcenter_userName.setText(userProfileObject.getLoginId()+"");
				}
			}else{
				individualcenter_userName.setText(getResources().getString(R.string.individualcenter_userName2, userProfileObject.getLoginId()));
				ChargesPkgObject chargesPkg = wocardUserObject.getChargesPkg();
				// A package marks both coupon labels as already held; level 1, 2 or 3 picks the
				// header background and name color, and any other level keeps the layout defaults.
				if(chargesPkg != null){
					wocardcoupons.setText(R.string.individualcenter_already);
					shoppingcoupons.setText(R.string.individualcenter_already);
					Resources resources = getResources();
					if(chargesPkg.getLevel() == 1){//银沃
						individualcenter_user_rl.setBackgroundResource(R.drawable.mcb_yinwo);
						individualcenter_userName.setTextColor(resources.getColor(R.color.color_yinwo));
					}else if(chargesPkg.getLevel() == 2){//金沃
						individualcenter_user_rl.setBackgroundResource(R.drawable.mcb_jinwo);
						individualcenter_userName.setTextColor(resources.getColor(R.color.color_jinwo));
					}else if(chargesPkg.getLevel() == 3){//钻沃
						individualcenter_user_rl.setBackgroundResource(R.drawable.mcb_zuanwo);
						individualcenter_userName.setTextColor(resources.getColor(R.color.color_e61456));
					}
				}
			}
			
			// Even with cached data a fetch runs, unless isFirstLogin is set, so the cached values
			// are shown first and then replaced by the result.
			if (!isFirstLogin) {
				individualAsync = new IndividualAsync();
				individualAsync.execute(new Void[0]);
			}
		}
		// Reset after either path so only one build can skip its fetch.
		isFirstLogin  = false;
	}

	/**
	 * Binds the shop center views; the account label comes from the cached profile, or from
	 * onPostExecute after a fetch.
	 */
	public void onCreateShopperView(View view) {
		businessCenter_busiacount = (TextView) view.findViewById(R.id.businessCenter_busiacount);
		businessCenter_modifyPassword = (TextView) view.findViewById(R.id.businessCenter_modifyPassword);
		businessCenter_managerCoupon_rl = (RelativeLayout) view.findViewById(R.id.businessCenter_managerCoupon_rl);
		businessCenter_publicCoupon_rl = (RelativeLayout) view.findViewById(R.id.businessCenter_publicCoupon_rl);
		businessCenter_publicCommodity_rl = (RelativeLayout) view.findViewById(R.id.businessCenter_publicCommodity_rl);
		businessCenter_managerCommodity_rl = (RelativeLayout) view.findViewById(R.id.businessCenter_managerCommodity_rl);
		businessCenter_tips = (TextView) view.findViewById(R.id.businessCenter_tips);
		if (MyApp.userinfo == null) {
			individualAsync = new IndividualAsync();
			individualAsync.execute(new Void[0]);
		} else {
			businessCenter_busiacount.setText(MyApp.userinfo.getData().getLoginId());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (loginState.equalsIgnoreCase(ShopStatus.loginUI.toString())) {
			LoginClick loginClick = new LoginClick();
			myself_individualLogin.setOnClickListener(loginClick);
			myself_BusinessLogin.setOnClickListener(loginClick);
			myself_BusinessComeAt.setOnClickListener(loginClick);
			login_actionll_emailregister_rl.setOnClickListener(loginClick);
			login_actionll_phoneregister_rl.setOnClickListener(loginClick);
		} else if (loginState.equalsIgnoreCase(ShopStatus.userUI.toString())) {
			IndividualCenterClick clicks = new IndividualCenterClick();
			individualcenter_user_photo.setOnClickListener(clicks);
			titleAction.setOnClickListener(clicks);
			individualcenter_woCard_rl.setOnClickListener(clicks);
			individualcenter_info_rl.setOnClickListener(clicks);
			individualcenter_myfac_rl.setOnClickListener(clicks);
			individualcenter_coupons_rl.setOnClickListener(clicks);
			individualcenter_coinsll.setOnClickListener(clicks);
			individualcenter_wocardcouponsll.setOnClickListener(clicks);
			individualcenter_shoppingcouponsll.setOnClickListener(clicks);
			individualcenter_myaddress_rl.setOnClickListener(clicks);
			individualcenter_mydeal_rl.setOnClickListener(clicks);
			individualcenter_myShoppingCar_rl.setOnClickListener(clicks);
		} else if (loginState.equalsIgnoreCase(ShopStatus.shopUI.toString())
				|| loginState.equalsIgnoreCase(ShopStatus.shopOther.toString())) {
			
			// shopUI hides the tip; shopOther hides the four management rows and shows the tip
			// instead.
			if(loginState.equalsIgnoreCase(ShopStatus.shopUI.toString())){
				if(businessCenter_tips.getVisibility() == View.VISIBLE){
					businessCenter_tips.setVisibility(View.INVISIBLE);
				}
			}else if(loginState.equalsIgnoreCase(ShopStatus.shopOther.toString())){
				businessCenter_managerCoupon_rl.setVisibility(View.GONE);
				businessCenter_publicCoupon_rl.setVisibility(View.GONE);
				businessCenter_publicCommodity_rl.setVisibility(View.GONE);
				businessCenter_managerCommodity_rl.setVisibility(View.GONE);
				businessCenter_tips.setVisibility(View.VISIBLE);
				String thx = getResources().getString(R.string.businessCenter_tips);
				// The span runs from the first "1" in the tip to its end, so for a text of 7 chars
				// with "1" at index 3 it covers indexes 3 to 7; without a "1", indexOf gives -1,
				// which is passed through unchanged.
				SpannableString mycolor = TextUtil.getSpannableStr(thx, R.color.color_515151, getResources(), thx.indexOf("1"), thx.length());
				
				businessCenter_tips.setText(mycolor);
			}
			
			// Listeners are attached even to rows hidden with GONE, which take no clicks while
			// hidden.
			BusinessCenterClick clicks = new BusinessCenterClick();
			businessCenter_modifyPassword.setOnClickListener(clicks);
			businessCenter_managerCoupon_rl.setOnClickListener(clicks);
			businessCenter_publicCoupon_rl.setOnClickListener(clicks);
			businessCenter_publicCommodity_rl.setOnClickListener(clicks);
			businessCenter_managerCommodity_rl.setOnClickListener(clicks);
			titleAction.setOnClickListener(clicks);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A fetch still running when the host goes would fill a fragment that has left it.
		if (individualAsync != null) {
			individualAsync.cancel(true);
		}
		dismissProgressDialog();
	}

	/**
	 * Routes taps in the shop center: four rows open their screens through the base fragment
	 * helper, and titleAction logs out.
	 */
	public class BusinessCenterClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int switchid = v.getId();
			switch (switchid) {
			case R.id.businessCenter_modifyPassword:
				MyselfFragment.this.startActivity(ModifyPasswordsActivity.class);
				break;
			case R.id.businessCenter_publicCoupon_rl:
				MyselfFragment.this.startActivity(PublicCouponActivity.class);
				break;
			case R.id.businessCenter_managerCoupon_rl:
				MyselfFragment.this.startActivity(NewManageCouponListActivity.class);
				break;
			case R.id.businessCenter_publicCommodity_rl:
				MyselfFragment.this.startActivity(PublicCommodityActivity.class);
				break;
			case R.id.businessCenter_managerCommodity_rl:
				MyselfFragment.this.startActivity(ManageCommodityListActivity.class);
				break;
			case R.id.titleAction:
				// Logout order: clear the shared token and profile, clear the OAuth token, then
				// wipe the "token" preferences; commit writes them synchronously before the screen
				// changes.
				MyApp.token = null;
				MyApp.userinfo = null;
				Oath2Util.clearToken(homeActivity);
				SharedPreferences sp = getActivity().getSharedPreferences(
						"token", Activity.MODE_PRIVATE);
				SharedPreferences.Editor e = sp.edit();
				e.clear();
				e.commit();
				if(IndexFragment.mysubnObjects != null && IndexFragment.mysubnObjects.getData() != null){
					List<SubscriptionObject> mysubnObject = IndexFragment.mysubnObjects.getData().getDataList();
					// A list longer than 5 is restored from mysubnObjectsinit, and ICONS is reset
					// to hold key 0 only; for example 8 entries become the initial list, while 5
					// are left as they are, and allSize becomes 5 either way.
					if(mysubnObject.size()>5){
						mysubnObject.clear();
						mysubnObject.addAll(IndexFragment.mysubnObjectsinit);
						IndexFragment.ICONS.clear();
						IndexFragment.ICONS.put(0, R.drawable.index_circle);
					}
					IndexFragment.allSize = 5;
				}
				IndexFragment.isRefrashSub = true;
				// TabHost ignores a switch to the tab that is already current, so moving to tab 1
				// and back to tab 2 makes the second switch take effect.
				homeActivity.setLoginState(ShopStatus.loginUI.toString());
				homeActivity.getTabHost().setCurrentTab(1);
				homeActivity.getTabHost().setCurrentTab(2);
				break;
			// Any other id shows its raw number in a toast.
			default:
				Toast.makeText(homeActivity, switchid + "", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	}

	/**
	 * Routes taps in the user center to their screens; titleAction runs the same logout as the
	 * shop center, so a change to one copy must be made in both.
	 */
	public class IndividualCenterClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int switchid = v.getId();
			Intent intent = new Intent();
			switch (switchid) {
			case R.id.individualcenter_user_photo:// 登录头像
				// The bottom dialog is kept in the static HomeActivity.imageupload field, not in
				// this fragment.
				HomeActivity.imageupload = new DialogBottom().instances(
						getActivity(), R.layout.activity_tab4_login);
				break;
				
			case R.id.individualcenter_wocardcouponsll:
				// Checks the fragment's own userinfo, so this tap is ignored until a fetch has
				// succeeded in this instance.
				if(userinfo != null){
					intent.setClass(getActivity(), WoCardActivity.class);
					intent.putExtra(BaseActivity.idata, WoCardDescType.WOCARD_MONEY_COUPON.name());
					startActivity(intent);
				}
				break;
			case R.id.individualcenter_shoppingcouponsll:
				intent.setClass(getActivity(), WoCardActivity.class);
				// The shopping coupon screen gets SHOPPING_COUPON when the cached profile has a
				// wocard and SPECIAL_POWER otherwise; each is passed as the enum name under
				// BaseActivity.idata.
				if(MyApp.userinfo != null && MyApp.userinfo.getData() != null && MyApp.userinfo.getData().getWocardUserObject() != null){
					intent.putExtra(BaseActivity.idata, WoCardDescType.SHOPPING_COUPON.name());
				}else{
					intent.putExtra(BaseActivity.idata, WoCardDescType.SPECIAL_POWER.name());
				}
				startActivity(intent);
				break;
			case R.id.individualcenter_coinsll:
				intent.setClass(getActivity(), MySoulabiListActivity.class);
				startActivity(intent);
				break;
			case R.id.individualcenter_info_rl:// 个人资料
				intent.setClass(getActivity(),
						IndividualInfoActivity.class);
				startActivity(intent);
				break;
			case R.id.individualcenter_woCard_rl:// 我的wocard
				intent.setClass(getActivity(), WoCardActivity.class);
				intent.putExtra(BaseActivity.idata, WoCardDescType.SPECIAL_POWER.name());
				startActivity(intent);
				break;
			case R.id.individualcenter_myShoppingCar_rl:// 我的购物车
				intent.setClass(getActivity(), ShoppingCartActivity.class);
				startActivity(intent);
				break;
			case R.id.individualcenter_mydeal_rl:// 我的交易
				intent.setClass(getActivity(), MyOrderListActivity.class);
				startActivity(intent);
				break;
			case R.id.individualcenter_myaddress_rl: // 我的地址
				intent.setClass(getActivity(), MyAddressActivity.class);
				startActivity(intent);
				break;
			case R.id.individualcenter_myfac_rl:// 我的收藏
				intent.setClass(getActivity(), MyFavCommodityListActivity.class);
				startActivity(intent);
				break;
			case R.id.individualcenter_coupons_rl:// 我的优惠券
				intent.setClass(getActivity(), NewMyCouponListActivity.class);
				startActivity(intent);
				break;
			// Same logout steps as in BusinessCenterClick.
			case R.id.titleAction:
				MyApp.token = null;
				MyApp.userinfo = null;
				Oath2Util.clearToken(homeActivity);
				SharedPreferences sp = getActivity().getSharedPreferences(
						"token", Activity.MODE_PRIVATE);
				SharedPreferences.Editor e = sp.edit();
				e.clear();
				e.commit();
				if(IndexFragment.mysubnObjects != null && IndexFragment.mysubnObjects.getData() != null){
					List<SubscriptionObject> mysubnObject = IndexFragment.mysubnObjects.getData().getDataList();
					if(mysubnObject.size()>5){
						mysubnObject.clear();
						mysubnObject.addAll(IndexFragment.mysubnObjectsinit);
						IndexFragment.ICONS.clear();
						IndexFragment.ICONS.put(0, R.drawable.index_circle);
					}
					IndexFragment.allSize = 5;
				}
				IndexFragment.isRefrashSub = true;
				homeActivity.setLoginState(ShopStatus.loginUI.toString());
				homeActivity.getTabHost().setCurrentTab(1);
				homeActivity.getTabHost().setCurrentTab(2);
				break;
			default:
				Toast.makeText(getActivity(), switchid + "", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	}

	/**
	 * onPreExecute shows the loading dialog on the main thread, doInBackground calls
	 * UserBusi.getUserInfo with MyApp.token on a worker thread, and onPostExecute closes the
	 * dialog and fills the views; the result goes to the userinfo field only, never to
	 * MyApp.userinfo.
	 */
	class IndividualAsync extends
			AsyncTask<Void, Void, BaseObj<UserProfileObject>> {

		@Override
		protected void onPostExecute(BaseObj<UserProfileObject> result) {
			dismissProgressDialog();
			if (result != null && result.getData() != null) {
				userinfo = result.getData();
				// A non-null field means that center's views were bound at some point; fields from
				// an earlier build keep their last views, so both branches can run.
				if (coupons_num != null) {
					ImageUtil.showImage(individualcenter_user_photo,
							userinfo.getPortrait(), 8);
					coupons_num.setText(userinfo.getTicketCount() + "");
					coins_num.setText(userinfo.getCoins() + "");
				}
				if (businessCenter_busiacount != null) {
					businessCenter_busiacount.setText(userinfo.getLoginId());
				}
				
				WocardUserObject wocardUserObject = userinfo.getWocardUserObject();
				if(wocardUserObject == null){
					if(individualcenter_userName != null){
						individualcenter_userName.setEms(10);
						individualcenter_userName.setText(userinfo.getLoginId()+"");
					}
				}else if(individualcenter_userName != null){
					individualcenter_userName.setText(getResources().getString(R.string.individualcenter_userName2, userinfo.getLoginId()));
					ChargesPkgObject chargesPkg = wocardUserObject.getChargesPkg();
					if(chargesPkg != null){
						shoppingcoupons.setText(R.string.individualcenter_already);
						wocardcoupons.setText(R.string.individualcenter_already);
						Resources resources = getResources();
						if(chargesPkg.getLevel() == 1){
							individualcenter_userName.setTextColor(resources.getColor(R.color.color_yinwo));
						}else if(chargesPkg.getLevel() == 2){
							individualcenter_userName.setTextColor(resources.getColor(R.color.color_jinwo));
						}else if(chargesPkg.getLevel() == 3){
							individualcenter_userName.setTextColor(resources.getColor(R.color.color_e61456));
						}
					}
				}
				
				
				
			} else {
				// A null result or null data gives a failure toast and leaves the views as they
				// were.
				Toast.makeText(getActivity(), R.string.message_fail,
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected BaseObj<UserProfileObject> doInBackground(Void... param) {
			UserBusi userBusi = new UserBusi();
			BaseObj<UserProfileObject> userinfo = userBusi.getUserInfo(MyApp.token);
			return userinfo;
		}
	}

	/**
	 * Register and shop entry screens open through the base fragment helper; the two login screens
	 * open through the host with startActivityForResult, so their results reach homeActivity under
	 * codes 1000 for individual and 1001 for business. An unmatched id does nothing.
	 */
	class LoginClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.login_actionll_phoneregister_rl:
				MyselfFragment.this.startActivity(RegisterInPhoneActivity.class);
				break;
			case R.id.login_actionll_emailregister_rl:
				MyselfFragment.this.startActivity(RegisteInMailActivity.class);
				break;
			case R.id.myself_individualLogin:
				intent.setClass(v.getContext(), LoginActivity.class);
				homeActivity.startActivityForResult(intent, 1000);
				break;
			case R.id.myself_BusinessLogin:
				intent.setClass(v.getContext(), BusinessLoginActivity.class);
				homeActivity.startActivityForResult(intent, 1001);
				break;
			case R.id.myself_BusinessComeAt:
				MyselfFragment.this.startActivity(ShopperEnterActivity.class);
				break;
			}
		}
	}
	
}
