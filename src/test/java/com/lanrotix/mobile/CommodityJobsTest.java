package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanrotix.mobile.activity.HotCommodityActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.activity.list.MyFavCommodityListActivity;
import com.lanrotix.mobile.activity.list.HotCommodityListActivity;
import com.lanrotix.mobile.view.MyHorizontalView;

import org.junit.Test;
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
}
