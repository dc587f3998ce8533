/*
 * Exercises the home screen. This covers the index grid of fixed tiles and subscriptions, badge
 * counts kept per day, edit-mode and long-press removal, the shopping tab's search box and tiles,
 * and the More tab's about-us and guide rows. Helpers find a grid page in the ViewPager by its
 * first cell's item id, click tiles and read badges. Each click is checked through the Intent
 * Robolectric records. resetHome also clears IndexFragment.isEditSub and MyApp.cashCardList,
 * static state the base reset does not touch.
 */
package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.mobile.activity.ActivityAboutUs;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.WebViewActivity;
import com.lanrotix.mobile.activity.list.ActivityListActivity;
import com.lanrotix.mobile.activity.list.AddSubscribeActivity;
import com.lanrotix.mobile.activity.list.BrandGridActivity;
import com.lanrotix.mobile.activity.list.CardTopUpListActivity;
import com.lanrotix.mobile.activity.list.CouponListActivity;
import com.lanrotix.mobile.activity.list.HotCommodityListActivity;
import com.lanrotix.mobile.activity.list.MarketListActivity;
import com.lanrotix.mobile.activity.list.NewAssociateListActivity;
import com.lanrotix.mobile.activity.list.NewSubscribeInfoListActivity;
import com.lanrotix.mobile.activity.list.SaleCommodityListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeJobsTest extends AppTest {

	@Before
	public void resetHome() {
		IndexFragment.isEditSub = false;
		MyApp.cashCardList = null;
	}

	/** 首页第 page 页的格子 */
	private static GridView grid(Activity home, int page) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView g = (GridView) pager.getChildAt(i);
			// The ViewPager's children are the page views it currently keeps, not necessarily in
			// page order, so a page is matched by content. Page p's first item id is p times
			// defaultpagesize, e.g. page 1 starts at defaultpagesize. The result is null when that
			// page is not a current child.
			if (g.getAdapter().getItemId(0) == page * IndexFragment.defaultpagesize) {
				return g;
			}
		}
		return null;
	}

	private static View tile(Activity home, int page, int i) {
		return grid(home, page).getChildAt(i);
	}

	private static String tap(Activity home, int page, int i) {
		GridView g = grid(home, page);
		g.performItemClick(g.getChildAt(i), i, i);
		// idle runs before reading the started Intent, so a launch posted to the looper is also
		// caught.
		idle();
		return nextStarted(home);
	}

	private static String badge(Activity home, int i) {
		View b = tile(home, 0, i).findViewById(R.id.index_item_num);
		// The result is the trimmed badge text, or null when the badge is INVISIBLE or GONE.
		return b.getVisibility() == View.VISIBLE ? texts(b).trim() : null;
	}

	private static String screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	@Test
	public void j02_homeGridFixedTilesSubscriptionsBadges() {
		loginAs("zhangsan", "123456");
		HomeActivity home = open(HomeActivity.class, null);
		assertTrue(screen(home).contains("锦华广场购物中心\n麦香坊\n骡马市服装批发市场"));
		// Tile 0's badge reads 1 until the tile is tapped, then it is hidden.
		assertEquals("1", badge(home, 0));
		assertEquals(SaleCommodityListActivity.class.getName(), tap(home, 0, 0));
		assertNull(badge(home, 0));
		assertEquals(CouponListActivity.class.getName(), tap(home, 0, 1));
		assertEquals(NewAssociateListActivity.class.getName(), tap(home, 0, 2));
		assertEquals(CardTopUpListActivity.class.getName(), tap(home, 0, 3));
		GridView g = grid(home, 0);
		// Cell 4 is the first subscription; its Intent carries the SubscriptionObject under
		// BaseActivity.idata.
		g.performItemClick(g.getChildAt(4), 4, 4);
		Intent feeds = shadowOf(home).getNextStartedActivity();
		assertEquals(NewSubscribeInfoListActivity.class.getName(), feeds.getComponent().getClassName());
		assertEquals("锦华广场购物中心", ((SubscriptionObject) feeds.getSerializableExtra(BaseActivity.idata)).getName());
		idle();
		// Cell 1 of page 1 is the add tile and opens AddSubscribeActivity.
		assertEquals(AddSubscribeActivity.class.getName(), tap(home, 1, 1));
		home.findViewById(R.id.index_header_area).performClick();
		assertEquals("目前仅开通成都地区", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void j02_guestGridAndBadgesFetchedOncePerDay() {
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		idle();
		HomeActivity home = c.get();
		// A guest's first page has only five cells, with no subscriptions among them.
		assertEquals(5, grid(home, 0).getCount());
		assertFalse(screen(home).contains("锦华广场购物中心"));
		assertEquals("1", badge(home, 0));
		assertEquals("1", badge(home, 1));
		tap(home, 0, 0);
		// The first home is paused and stopped before a second is opened, as when leaving and
		// returning.
		c.pause().stop();
		// 当天再进首页：用保存的数量，不再去取
		home = open(HomeActivity.class, null);
		assertNull(badge(home, 0));
		assertEquals("1", badge(home, 1));
		// 过了一天：重新取数量
		home.getSharedPreferences("count", 0).edit().putString("time", "20000101").commit();
		home = open(HomeActivity.class, null);
		assertEquals("1", badge(home, 0));
		// “+”格：先登录，回来后显示自己的订阅
		GridView g = grid(home, 0);
		g.performItemClick(g.getChildAt(4), 4, 4);
		ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		loginAs("zhangsan", "123456");
		// LoginActivity is built from the recorded Intent, so the result code and data fed back to
		// home are the ones it really set.
		LoginActivity la = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
		shadowOf(home).receiveResult(login.intent, shadowOf(la).getResultCode(), shadowOf(la).getResultIntent());
		idle();
		assertTrue(screen(home).contains("锦华广场购物中心\n麦香坊"));
	}

	@Test
	public void j03_removeSubscriptionInEditMode() {
		loginAs("zhangsan", "123456");
		HomeActivity home = open(HomeActivity.class, null);
		home.findViewById(R.id.index_header_setting).performClick();
		idle();
		assertEquals(View.INVISIBLE, tile(home, 0, 0).findViewById(R.id.index_remove_fav).getVisibility());
		View remove = tile(home, 0, 4).findViewById(R.id.index_remove_fav);
		assertEquals(View.VISIBLE, remove.getVisibility());
		remove.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(texts(d.getWindow().getDecorView()).contains("确定删除该订阅吗？"));
		d.findViewById(R.id.sure_submit).performClick();
		idle();
		assertFalse(screen(home).contains("锦华广场购物中心"));
		assertEquals(View.INVISIBLE, tile(home, 0, 4).findViewById(R.id.index_remove_fav).getVisibility());
		// A new HomeActivity rebuilds the grid, showing the deletion held beyond the current
		// screen.
		home = open(HomeActivity.class, null);
		String s = screen(home);
		assertFalse(s.contains("锦华广场购物中心"));
		assertTrue(s.contains("麦香坊\n骡马市服装批发市场"));
	}

	@Test
	public void j03_longPressRules() {
		loginAs("zhangsan", "123456");
		HomeActivity home = open(HomeActivity.class, null);
		Dialog before = ShadowDialog.getLatestDialog();
		// 固定模块不响应长按
		tile(home, 0, 1).performLongClick();
		// Comparing the latest dialog by identity shows that no new dialog appeared.
		assertEquals(before, ShadowDialog.getLatestDialog());
		// 取消：订阅还在
		tile(home, 0, 5).performLongClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.exit_submit).performClick();
		idle();
		assertFalse(d.isShowing());
		assertTrue(screen(home).contains("麦香坊"));
		// 未登录时服务器拒绝删除
		tile(home, 0, 5).performLongClick();
		// The token is cleared after the dialog opens but before confirming, so the delete request
		// goes out without a login and must fail with the shown toast.
		MyApp.token = null;
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_submit).performClick();
		idle();
		assertEquals("删除订阅失败", ShadowToast.getTextOfLatestToast());
		// “+”格也不响应长按
		home = open(HomeActivity.class, null);
		before = ShadowDialog.getLatestDialog();
		tile(home, 0, 4).performLongClick();
		assertEquals(before, ShadowDialog.getLatestDialog());
	}

	private static Activity search(HomeActivity home, String keyword, boolean keyboard, Class<? extends Activity> list) {
		// With keyboard set, the IME search action is sent; otherwise the search button is
		// clicked. Either way, the started class is asserted before the result screen is opened.
		EditText box = (EditText) home.findViewById(R.id.search_userName);
		box.setText(keyword);
		if (keyboard) {
			box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		} else {
			home.findViewById(R.id.search_action).performClick();
		}
		Intent i = shadowOf(home).getNextStartedActivity();
		assertEquals(list.getName(), i.getComponent().getClassName());
		return open(list, i);
	}

	@Test
	public void j04_shoppingTabSearchAndTiles() {
		HomeActivity home = open(HomeActivity.class, null);
		home.getTabHost().setCurrentTab(1);
		idle();
		String malls = screen(search(home, "广场", false, MarketListActivity.class));
		assertTrue(malls.startsWith("商场搜索结果"));
		// The result title's prefix names the search type, and each search_change click advances
		// it from malls to shops to goods.
		assertTrue(malls.contains("锦华广场购物中心") && malls.contains("软件园数码广场") && !malls.contains("星光里"));
		home.findViewById(R.id.search_change).performClick();
		String shops = screen(search(home, "悦步", true, MarketListActivity.class));
		assertTrue(shops.startsWith("店铺搜索结果"));
		assertTrue(shops.contains("悦步鞋履（科华店）") && shops.contains("悦步鞋履（锦华店）"));
		home.findViewById(R.id.search_change).performClick();
		String goods = screen(search(home, "星联", false, HotCommodityListActivity.class));
		assertTrue(goods.startsWith("商品搜索结果"));
		assertTrue(goods.contains("星联充电宝") && goods.contains("星联智能手环") && !goods.contains("帆布鞋"));
		View brandBadge = home.findViewById(R.id.shopping_brand_num);
		assertEquals(View.VISIBLE, brandBadge.getVisibility());
		home.findViewById(R.id.shopping_brand_rl).performClick();
		// Tapping the brand tile hides its badge as INVISIBLE before opening the brand grid.
		assertEquals(View.INVISIBLE, brandBadge.getVisibility());
		assertEquals(BrandGridActivity.class.getName(), nextStarted(home));
		home.findViewById(R.id.shopping_hotSale_rl).performClick();
		assertEquals(HotCommodityListActivity.class.getName(), nextStarted(home));
		home.findViewById(R.id.shopping_mall_rl).performClick();
		assertEquals(MarketListActivity.class.getName(), nextStarted(home));
		home.findViewById(R.id.shopping_activity_rl).performClick();
		assertEquals(ActivityListActivity.class.getName(), nextStarted(home));
	}

	/** 结果列表的行数 */
	private static int rows(View v) {
		// The search is depth-first and returns the row count of the first visible ListView. It
		// returns -1 when there is none, so 0 means a visible but empty list.
		if (v instanceof ListView && v.getVisibility() == View.VISIBLE) {
			return ((ListView) v).getCount();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			int n = rows(((ViewGroup) v).getChildAt(i));
			if (n >= 0) {
				return n;
			}
		}
		return -1;
	}

	@Test
	public void j04_emptyKeywordIsSentNoMatchAndTypeCycles() {
		HomeActivity home = open(HomeActivity.class, null);
		home.getTabHost().setCurrentTab(1);
		idle();
		// 空关键字照样搜索：全部 9 家商场和市场
		assertEquals(9, rows(search(home, "", false, MarketListActivity.class).getWindow().getDecorView()));
		assertEquals(0, rows(search(home, "没有这家", false, MarketListActivity.class).getWindow().getDecorView()));
		assertTrue(ShadowToast.showedToast("暂无数据"));
		// Three clicks bring the type back to malls, so the search type cycles through three
		// kinds.
		for (int i = 0; i < 3; i++) {
			home.findViewById(R.id.search_change).performClick();
		}
		assertTrue(screen(search(home, "雅居", false, MarketListActivity.class)).startsWith("商场搜索结果"));
	}

	@Test
	public void j04_enterKeyOpensResultOnce() {
		HomeActivity home = open(HomeActivity.class, null);
		home.getTabHost().setCurrentTab(1);
		idle();
		EditText box = (EditText) home.findViewById(R.id.search_userName);
		box.setText("广场");
		// Enter is sent as both a DOWN and an UP event, yet only one result screen may start, so
		// the second nextStarted must be null.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(MarketListActivity.class.getName(), nextStarted(home));
		assertNull(nextStarted(home));
	}

	@Test
	public void j59_aboutUsRows() {
		HomeActivity home = open(HomeActivity.class, null);
		home.getTabHost().setCurrentTab(3);
		idle();
		home.findViewById(R.id.more_about_us).performClick();
		ActivityAboutUs about = open(ActivityAboutUs.class, shadowOf(home).getNextStartedActivity());
		assertTrue(screen(about).contains("公司简介\n客服热线\n社会责任\n加入我们"));
		ListView rows = (ListView) about.findViewById(R.id.activity_more_aboutus);
		// A null entry marks the hotline row, which dials instead of opening a web page.
		String[] pages = { "about_us.html", null, "responsibility.html", "joinus.html" };
		for (int i = 0; i < 4; i++) {
			rows.performItemClick(rows.getChildAt(i), i, i);
			Intent next = shadowOf(about).getNextStartedActivity();
			if (pages[i] == null) {
				assertEquals(Intent.ACTION_DIAL, next.getAction());
				assertEquals("tel:4000000000", next.getDataString());
			} else {
				WebViewActivity web = open(WebViewActivity.class, next);
				String url = shadowOf((WebView) web.findViewById(R.id.amwv_wv_more)).getLastLoadedUrl();
				assertTrue(url, url.endsWith("/android/" + pages[i]));
			}
		}
		about.findViewById(R.id.btn_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void j60_replayGuideFromMore() {
		HomeActivity home = open(HomeActivity.class, null);
		home.getTabHost().setCurrentTab(3);
		idle();
		home.findViewById(R.id.more_guide).performClick();
		StartActivity guide = open(StartActivity.class, shadowOf(home).getNextStartedActivity());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.mystart);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2, false);
		idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View b = pager.getChildAt(i).findViewById(R.id.welcomeimage_start);
			if (b.getVisibility() == View.VISIBLE) {
				b.performClick();
			}
		}
		idle();
		assertTrue(guide.isFinishing());
		// Replayed from More, the guide's start button finishes the guide without starting any
		// Activity.
		assertNull(nextStarted(guide));
	}
}
