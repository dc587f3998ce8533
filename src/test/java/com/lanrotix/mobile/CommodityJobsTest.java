package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanrotix.mobile.activity.CommodityActivity;
import com.lanrotix.mobile.activity.CommodityDetailActivity;
import com.lanrotix.mobile.activity.CouponActivity;
import com.lanrotix.mobile.activity.HotCommodityActivity;
import com.lanrotix.mobile.activity.list.CouponListActivity;
import com.lanrotix.mobile.activity.list.NewMyCouponListActivity;
import com.lanrotix.mobile.activity.list.CommodityCommentsListActivity;
import com.lanrotix.mobile.activity.list.SaleCommodityListActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.activity.list.MyFavCommodityListActivity;
import com.lanrotix.mobile.activity.list.HotCommodityListActivity;
import com.lanrotix.mobile.view.MyHorizontalView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommodityJobsTest extends AppTest {

	static Intent clickRow(Activity a, int pos) {
		ListView lv = (ListView) a.findViewById(R.id.lvMyListView);
		lv.performItemClick(lv.getChildAt(pos), pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	/** 打开筛选，在第 group 组点第 option 项，再点确定 */
	static void filter(Activity a, int group, int option) {
		View b = a.findViewById(R.id.titleAction);
		b.performClick();
		ListView lv = (ListView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvSelect);
		View row = lv.getAdapter().getView(group, null, lv);
		RadioButton r = (RadioButton) ((MyHorizontalView) row.findViewById(R.id.mhvSelectListView)).getRg().getChildAt(option);
		r.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		r.performClick();
		b.performClick();
		idle();
	}

	@Test
	public void j13_hotCommodityListFilterDetailShopRelated() {
		HotCommodityListActivity list = open(HotCommodityListActivity.class, new Intent());
		filter(list, 1, 3); // 分类：数码
		String t = texts(list.getWindow().getDecorView());
		assertTrue(t, t.contains("星联充电宝") && !t.contains("麦香坊牛角包"));
		HotCommodityActivity d = open(HotCommodityActivity.class, clickRow(list, 0));
		t = texts(d.getWindow().getDecorView());
		assertTrue(t, t.contains("星联充电宝\n星联数码（锦华店）\n￥89.00") && t.contains("10000毫安") && t.contains("￥59.00"));
		d.findViewById(R.id.bottom_tools_asks).performClick();
		assertEquals("tel:13900003004", shadowOf(d).getNextStartedActivity().getDataString());
		d.findViewById(R.id.titleAction).performClick();
		assertEquals(ShopCenterActivity.class.getName(), nextStarted(d));
		((ViewGroup) d.findViewById(R.id.c_show_likec)).getChildAt(0).performClick();
		idle();
		assertTrue(texts(d.getWindow().getDecorView()).contains("星联无线鼠标\n星联数码（软件园店）"));
	}

	@Test
	public void j14_likeHotCommodityGuestLoginsFirst() {
		HotCommodityListActivity list = open(HotCommodityListActivity.class, new Intent());
		HotCommodityActivity d = open(HotCommodityActivity.class, clickRow(list, 1));
		d.findViewById(R.id.bottom_tools_fac).performClick();
		Intent login = shadowOf(d).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		shadowOf(d).receiveResult(login, Activity.RESULT_CANCELED, null);
		assertEquals(d.getString(R.string.fac_fail_nologo), ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.bottom_tools_fac).performClick();
		login = shadowOf(d).getNextStartedActivity();
		loginAs("zhangsan", "123456");
		shadowOf(d).receiveResult(login, Activity.RESULT_OK, null);
		idle();
		assertEquals(d.getString(R.string.c_show_fav_success), ShadowToast.getTextOfLatestToast());
		MyFavCommodityListActivity fav = open(MyFavCommodityListActivity.class, new Intent());
		System.out.println(texts(fav.getWindow().getDecorView()));
		assertTrue(texts(fav.getWindow().getDecorView()).contains("花颜保湿面霜"));
	}

	@Test
	public void j15_saleCommodityDetailCommentsWeb() {
		SaleCommodityListActivity list = open(SaleCommodityListActivity.class, new Intent());
		System.out.println(texts(list.getWindow().getDecorView()));
		CommodityActivity c = open(CommodityActivity.class, clickRow(list, 0));
		System.out.println(texts(c.getWindow().getDecorView()));
		c.findViewById(R.id.commoditygrade).performClick();
		CommodityCommentsListActivity cm = open(CommodityCommentsListActivity.class, shadowOf(c).getNextStartedActivity());
		System.out.println(texts(cm.getWindow().getDecorView()));
		c.findViewById(R.id.commoditydetail).performClick();
		CommodityDetailActivity w = open(CommodityDetailActivity.class, shadowOf(c).getNextStartedActivity());
		System.out.println(shadowOf((android.webkit.WebView) w.findViewById(R.id.myCommodityDetail)).getLastLoadedUrl());
	}

	@Test
	public void j16_couponListFilterDetail() {
		CouponListActivity list = open(CouponListActivity.class, new Intent());
		filter(list, 1, 2); // 券类型：金券
		String t = texts(list.getWindow().getDecorView());
		assertTrue(t, t.contains("蜀味轩") && !t.contains("青衫全场"));
		CouponActivity c = open(CouponActivity.class, clickRow(list, 0));
		t = texts(c.getWindow().getDecorView());
		assertTrue(t, t.contains("悦步满300减50金券\n悦步鞋履（锦华店）\n使用范围\n全场正价鞋款\n使用规则\n满300元减50元"));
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
		MyApp.userinfo = null; // 自动登录后尚未取个人信息
		c.findViewById(R.id.coupon_ishaves).performClick();
		idle();
		AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText phone = (EditText) ad.findViewById(R.id.ade_edit_phone);
		assertEquals("13800000001", phone.getText().toString());
		phone.setText("12800000001");
		ad.findViewById(R.id.alert_btn_sure).performClick();
		assertEquals(c.getString(R.string.phone_false), ShadowToast.getTextOfLatestToast());
		assertTrue(ad.isShowing());
		phone.setText("13912345678");
		ad.findViewById(R.id.alert_btn_sure).performClick();
		idle();
		assertEquals(c.getString(R.string.coupon_getcoupon_success), ShadowToast.getTextOfLatestToast());
		NewMyCouponListActivity mine = open(NewMyCouponListActivity.class, new Intent());
		System.out.println(texts(mine.getWindow().getDecorView()));
		assertTrue(texts(mine.getWindow().getDecorView()).contains("悦步新品8折券"));
	}
}
