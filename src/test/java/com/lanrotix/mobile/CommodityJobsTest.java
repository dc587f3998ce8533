/*
 * Drives the goods and coupon flows end to end. Tests open list screens, filter them, click rows
 * into detail pages, buy items and take coupons, then check the shown text, the toasts and the
 * Intents each click starts. Robolectric only records started Activities, so each test passes the
 * recorded Intent to open to build the next screen by hand. Where a flow returns a result,
 * receiveResult feeds it back. loginAs is called mid-test so that the guest path and the logged-in
 * path are checked on the same Activity.
 */
package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.activity.AddMyAddressActivity;
import com.lanrotix.mobile.activity.CommodityActivity;
import com.lanrotix.mobile.activity.CommodityDetailActivity;
import com.lanrotix.mobile.activity.CouponActivity;
import com.lanrotix.mobile.activity.DealPhoneActivity;
import com.lanrotix.mobile.activity.HotCommodityActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.PayonlineActivity;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.activity.list.CardTopUpListActivity;
import com.lanrotix.mobile.activity.list.CommodityCommentsListActivity;
import com.lanrotix.mobile.activity.list.CouponListActivity;
import com.lanrotix.mobile.activity.list.HotCommodityListActivity;
import com.lanrotix.mobile.activity.list.MyFavCommodityListActivity;
import com.lanrotix.mobile.activity.list.MyOrderListActivity;
import com.lanrotix.mobile.activity.list.NewMyCouponListActivity;
import com.lanrotix.mobile.activity.list.PhoneNumberListActivity;
import com.lanrotix.mobile.activity.list.SaleCommodityListActivity;
import com.lanrotix.mobile.view.MyHorizontalView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommodityJobsTest extends AppTest {

	static String all(Activity a) {
		// Only the Activity's own decor view is read, so text shown in a dialog or popup window,
		// which has a window of its own, is not part of the result.
		return texts(a.getWindow().getDecorView());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** 点列表（或网格）第 pos 行，返回它启动的 Intent */
	static Intent clickRow(Activity a, int id, int pos) {
		AbsListView lv = (AbsListView) a.findViewById(id);
		// The id argument is passed as pos, so listeners reading either the position or the id see
		// the same index. getChildAt counts only rows currently on screen, which matches the
		// position only while the list is scrolled to the top, as in a freshly opened list.
		lv.performItemClick(lv.getChildAt(pos), pos, pos);
		// The result is null when the click started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	static Intent clickRow(Activity a, int pos) {
		// lvMyListView is the list id the list screens here share; grid screens call the
		// three-argument form with their own id.
		return clickRow(a, R.id.lvMyListView, pos);
	}

	/** 打开筛选，在第 group 组点第 option 项，再点确定 */
	static void filter(Activity a, int group, int option) {
		// The same titleAction button opens the filter popup and, clicked again at the end,
		// confirms the choice.
		View b = a.findViewById(R.id.titleAction);
		b.performClick();
		// The popup comes from the application shadow's latest PopupWindow, so it must be the one
		// the click just above opened.
		ListView lv = (ListView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvSelect);
		// The group's row is built fresh from the adapter instead of being read from on-screen
		// children, so the radio group can be reached without the popup's list being laid out.
		View row = lv.getAdapter().getView(group, null, lv);
		RadioButton r = (RadioButton) ((MyHorizontalView) row.findViewById(R.id.mhvSelectListView)).getRg().getChildAt(option);
		// The option gets a DOWN touch event as well as a click, so the selection goes through
		// touch handling and the click listener alike.
		r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		r.performClick();
		b.performClick();
		// idle lets the filtered reload finish before the caller reads the list.
		idle();
	}

	/** 点购买按钮，返回它启动的 Intent */
	static Intent buy(CommodityActivity c) {
		// The result is null when the button starts nothing, as the off-shelf and sold-out checks
		// below expect.
		c.findViewById(R.id.bottom_tools_addShopCar).performClick();
		return shadowOf(c).getNextStartedActivity();
	}

	@Test
	public void j13_hotCommodityListFilterDetailShopRelated() {
		HotCommodityListActivity list = open(HotCommodityListActivity.class, new Intent());
		filter(list, 1, 3); // 分类：数码
		String t = all(list);
		assertTrue(t, t.contains("星联充电宝") && !t.contains("麦香坊牛角包"));
		HotCommodityActivity d = open(HotCommodityActivity.class, clickRow(list, 0));
		t = all(d);
		// texts joins visible TextViews in view order with newlines, so name, shop and price must
		// sit in consecutive views in that order.
		assertTrue(t, t.contains("星联充电宝\n星联数码（锦华店）\n￥89.00") && t.contains("10000毫安") && t.contains("￥59.00"));
		d.findViewById(R.id.bottom_tools_asks).performClick();
		// The ask button dials the shop, so the started Intent carries a tel: URI.
		assertEquals("tel:13900003004", shadowOf(d).getNextStartedActivity().getDataString());
		d.findViewById(R.id.titleAction).performClick();
		assertEquals(ShopCenterActivity.class.getName(), nextStarted(d));
		((ViewGroup) d.findViewById(R.id.c_show_likec)).getChildAt(0).performClick();
		idle();
		assertTrue(all(d).contains("星联无线鼠标\n星联数码（双楠店）"));
	}

	@Test
	public void j13_rotateAfterOpeningTheShop() {
		HotCommodityListActivity list = open(HotCommodityListActivity.class, new Intent());
		ActivityController<HotCommodityActivity> c = Robolectric.buildActivity(HotCommodityActivity.class, clickRow(list, 0)).setup();
		idle();
		String shown = all(c.get());
		c.get().findViewById(R.id.titleAction).performClick();
		// recreate destroys and rebuilds the Activity as on a rotation. The text must come back
		// identical even though the shop page was launched just before.
		c.recreate();
		idle();
		assertEquals(shown, all(c.get()));
	}

	@Test
	public void j14_likeHotCommodityGuestLoginsFirst() {
		HotCommodityListActivity list = open(HotCommodityListActivity.class, new Intent());
		HotCommodityActivity d = open(HotCommodityActivity.class, clickRow(list, 1));
		d.findViewById(R.id.bottom_tools_fac).performClick();
		Intent login = shadowOf(d).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// A cancelled login must leave the item not favoured and toast fac_fail_nologo. The same
		// Intent is then answered with RESULT_OK after loginAs, which completes the favourite.
		shadowOf(d).receiveResult(login, Activity.RESULT_CANCELED, null);
		assertEquals(d.getString(R.string.fac_fail_nologo), toast());
		loginAs("zhangsan", "123456");
		shadowOf(d).receiveResult(login, Activity.RESULT_OK, null);
		idle();
		assertEquals(d.getString(R.string.c_show_fav_success), toast());
		// A newly opened favourites list confirms the favourite was stored, not just toasted.
		assertTrue(all(open(MyFavCommodityListActivity.class, new Intent())).contains("花颜保湿面霜"));
	}

	@Test
	public void j15_saleCommodityDetailCommentsWebPage() {
		SaleCommodityListActivity list = open(SaleCommodityListActivity.class, new Intent());
		assertTrue(all(list).contains("麦香坊蛋糕礼盒\n￥99.00\n￥168.00"));
		CommodityActivity c = open(CommodityActivity.class, clickRow(list, 0));
		// The detail repeats the list's name, sale price and original price, followed by the
		// minimum purchase and stock lines.
		assertTrue(all(c).contains("麦香坊蛋糕礼盒\n￥99.00\n￥168.00\n起购：1件\n库存：30件"));
		c.findViewById(R.id.icon_yhqask).performClick();
		assertEquals("tel:13900003003", shadowOf(c).getNextStartedActivity().getDataString());
		c.findViewById(R.id.commoditygrade).performClick();
		CommodityCommentsListActivity cm = open(CommodityCommentsListActivity.class, shadowOf(c).getNextStartedActivity());
		assertTrue(all(cm).contains("小米粒\n蛋糕很新鲜，包装精美。"));
		c.findViewById(R.id.commoditydetail).performClick();
		CommodityDetailActivity w = open(CommodityDetailActivity.class, shadowOf(c).getNextStartedActivity());
		// The description page loads a URL ending in the item's id query, 5002 for the first sale
		// item.
		assertTrue(shadowOf((WebView) w.findViewById(R.id.myCommodityDetail)).getLastLoadedUrl().endsWith("?id=5002"));
	}

	@Test
	public void j16_couponListFilterDetail() {
		CouponListActivity list = open(CouponListActivity.class, new Intent());
		filter(list, 1, 2); // 券类型：金券
		String t = all(list);
		assertTrue(t, t.contains("蜀味轩") && !t.contains("青衫全场"));
		CouponActivity c = open(CouponActivity.class, clickRow(list, 0));
		assertTrue(all(c).contains("悦步满300减50金券\n悦步鞋履（锦华店）\n使用范围\n全场正价鞋款\n使用规则\n满300元减50元"));
		c.findViewById(R.id.callShopper).performClick();
		assertEquals("tel:13900003001", shadowOf(c).getNextStartedActivity().getDataString());
	}

	@Test
	public void j17_receiveCouponCodeToPhone() {
		CouponListActivity list = open(CouponListActivity.class, new Intent());
		CouponActivity c = open(CouponActivity.class, clickRow(list, 1));
		c.findViewById(R.id.coupon_ishaves).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(c));
		loginAs("zhangsan", "123456");
		// With userinfo cleared, the dialog is still expected to prefill 13800000001, so the
		// prefill cannot rely on a profile loaded beforehand.
		MyApp.userinfo = null; // 自动登录后尚未取个人信息
		c.findViewById(R.id.coupon_ishaves).performClick();
		idle();
		AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText phone = (EditText) ad.findViewById(R.id.ade_edit_phone);
		assertEquals("13800000001", phone.getText().toString());
		// The first number is refused with phone_false and the dialog stays open; only the second
		// is accepted and the coupon is taken.
		phone.setText("12800000001");
		ad.findViewById(R.id.alert_btn_sure).performClick();
		assertEquals(c.getString(R.string.phone_false), toast());
		assertTrue(ad.isShowing());
		phone.setText("13912345678");
		ad.findViewById(R.id.alert_btn_sure).performClick();
		idle();
		assertEquals(c.getString(R.string.coupon_getcoupon_success), toast());
		assertTrue(all(open(NewMyCouponListActivity.class, new Intent())).contains("悦步新品8折券"));
	}

	@Test
	public void j18_topUpMobileWithCashCard() {
		CardTopUpListActivity list = open(CardTopUpListActivity.class, new Intent());
		CommodityActivity c = open(CommodityActivity.class, clickRow(list, 0));
		assertTrue(all(c).contains("话费充值100元\n￥98.00"));
		// As a guest the buy button leads to LoginActivity; after loginAs the same button leads to
		// DealPhoneActivity.
		assertEquals(LoginActivity.class.getName(), buy(c).getComponent().getClassName());
		loginAs("zhangsan", "123456");
		DealPhoneActivity d = open(DealPhoneActivity.class, buy(c));
		assertTrue(all(d).contains("张三  13800000001  成都锦江区春熙路1号"));
		View submit = d.findViewById(R.id.bottom_tools_makedeal);
		EditText no = (EditText) d.findViewById(R.id.cashcardNo);
		// Three submits are checked in turn. An empty field shows la_top_up_phone_tip. The number
		// shown in the address, 13800000001, shows deal_cashcardtips_errorNo. Any other number
		// places the order, finishes this screen and starts payment.
		submit.performClick();
		assertTrue(all(d).contains(d.getString(R.string.la_top_up_phone_tip)));
		no.setText("13800000001");
		submit.performClick();
		assertTrue(all(d).contains(d.getString(R.string.deal_cashcardtips_errorNo)));
		no.setText("13012345678");
		submit.performClick();
		idle();
		assertTrue(d.isFinishing());
		PayonlineActivity p = open(PayonlineActivity.class, shadowOf(d).getNextStartedActivity());
		assertTrue(all(p).contains("话费充值100元\n应付金额：￥98.00"));
		// The new order must also appear in the user's order list.
		assertTrue(all(open(MyOrderListActivity.class, new Intent())).contains("话费充值100元"));
	}

	@Test
	public void j19_buyPhoneNumberCard() {
		SaleCommodityListActivity list = open(SaleCommodityListActivity.class, new Intent());
		CommodityActivity c = open(CommodityActivity.class, clickRow(list, 2));
		loginAs("zhangsan", "123456");
		Intent pick = buy(c);
		PhoneNumberListActivity n = open(PhoneNumberListActivity.class, pick);
		View ok = n.findViewById(R.id.bottom_tools_makedeal);
		ok.performClick();
		assertEquals(n.getString(R.string.need_select_one_phonenumber), toast());
		// Cell 3 of the number grid selects the number the deal screen then shows, 18602806666.
		clickRow(n, R.id.gvMyGridView, 3);
		ok.performClick();
		Intent deal = shadowOf(n).getNextStartedActivity();
		DealPhoneActivity d = open(DealPhoneActivity.class, deal);
		assertTrue(all(d).contains("18602806666"));
		d.findViewById(R.id.bottom_tools_makedeal).performClick();
		idle();
		assertEquals(PayonlineActivity.class.getName(), nextStarted(d));
		// Returning RESULT_OK to the number list finishes it. Reopening the list with the same
		// Intent shows the bought number is no longer offered.
		shadowOf(n).receiveResult(deal, Activity.RESULT_OK, null);
		assertTrue(n.isFinishing());
		assertFalse(all(open(PhoneNumberListActivity.class, pick)).contains("18602806666"));
	}

	@Test
	public void commodityChecks_offSoldOutGuestAndNoComments() {
		NewCommodityObjectByDetail off = new NewCommodityObjectByDetail(); // 如购物车、订单里的商品
		off.setId("5005");
		off.setCommodityType("SPECIAL");
		CommodityActivity c = open(CommodityActivity.class, new Intent().putExtra(BaseActivity.idata, off));
		// An off-shelf item toasts c_show_off as soon as it opens. ShadowToast.reset clears that
		// toast, so the same text after buy proves a second toast came from the button.
		assertEquals(c.getString(R.string.c_show_off), toast());
		ShadowToast.reset();
		assertEquals(null, buy(c));
		assertEquals(c.getString(R.string.c_show_off), toast());

		off.setId("5103"); // 已售罄的号卡
		off.setCommodityType("CARD");
		c = open(CommodityActivity.class, new Intent().putExtra(BaseActivity.idata, off));
		// A sold-out card still sends a guest to login first; only after logging in does buy
		// refuse with tmh_sku_tips.
		assertEquals(LoginActivity.class.getName(), buy(c).getComponent().getClassName());
		loginAs("zhangsan", "123456");
		assertEquals(null, buy(c));
		assertEquals(c.getString(R.string.tmh_sku_tips), toast());
		c.findViewById(R.id.commoditygrade).performClick();
		CommodityCommentsListActivity cm = open(CommodityCommentsListActivity.class, shadowOf(c).getNextStartedActivity());
		assertTrue(all(cm).contains(c.getString(R.string.comment_no_data)));
	}

	@Test
	public void dealChecks_noAddressAndNumberAlreadyTaken() {
		CardTopUpListActivity list = open(CardTopUpListActivity.class, new Intent());
		CommodityActivity c = open(CommodityActivity.class, clickRow(list, 0));
		loginAs("shangjia", "654321");
		// The shangjia account has no address, so the empty view shows, the bottom bar is GONE and
		// the add-address link opens AddMyAddressActivity.
		DealPhoneActivity d = open(DealPhoneActivity.class, buy(c));
		assertEquals(View.VISIBLE, d.findViewById(R.id.makedeal_nodata).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.makedealbottom).getVisibility());
		d.findViewById(R.id.makedealAddAddress).performClick();
		assertEquals(AddMyAddressActivity.class.getName(), nextStarted(d));

		loginAs("zhangsan", "123456");
		SaleCommodityListActivity sale = open(SaleCommodityListActivity.class, new Intent());
		PhoneNumberListActivity n = open(PhoneNumberListActivity.class, buy(open(CommodityActivity.class, clickRow(sale, 2))));
		clickRow(n, R.id.gvMyGridView, 0);
		n.findViewById(R.id.bottom_tools_makedeal).performClick();
		Intent deal = shadowOf(n).getNextStartedActivity();
		// The first order with this Intent takes number 0, so replaying the same Intent below
		// orders a number that is already gone.
		open(DealPhoneActivity.class, deal).findViewById(R.id.bottom_tools_makedeal).performClick();
		idle();
		// 同一号码再次下单：后台拒绝，界面显示其说明
		d = open(DealPhoneActivity.class, deal);
		d.findViewById(R.id.bottom_tools_makedeal).performClick();
		idle();
		assertEquals("该号码已被选走，请重新选择", toast());
		// The refusal only toasts; the deal screen stays open.
		assertFalse(d.isFinishing());
	}

	@Test
	public void couponChecks_heldCouponFailsAndOffCouponDisabled() {
		loginAs("zhangsan", "123456");
		CouponListActivity list = open(CouponListActivity.class, new Intent());
		filter(list, 1, 3); // 券类型：折扣券
		CouponActivity c = open(CouponActivity.class, clickRow(list, 1));
		assertTrue(all(c).contains("青衫全场9折券"));
		c.findViewById(R.id.coupon_ishaves).performClick();
		// The dialog is confirmed with its prefilled phone. The second discount coupon is expected
		// to be refused with coupon_getcoupon_fail.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_sure).performClick();
		idle();
		assertEquals(c.getString(R.string.coupon_getcoupon_fail), toast());

		NewCommodityObjectByDetail off = new NewCommodityObjectByDetail();
		off.setId("5310");
		c = open(CouponActivity.class, new Intent().putExtra(BaseActivity.idata, off));
		assertTrue(all(c).contains("悦步断码清仓券"));
		// Coupon 5310 still displays, but its take button is not clickable.
		assertFalse(c.findViewById(R.id.coupon_ishaves).isClickable());
	}
}
