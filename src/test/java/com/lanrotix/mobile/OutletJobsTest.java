/*
 * Robolectric tests for browsing the mall side: the market list with location sorting and filters,
 * a shop's page and its tiles, shop info and calling, following a shop, floors, brands, news,
 * activities and the walking route map. The static helpers form a small driving layer: locate puts
 * a last known GPS position into the shadow LocationManager before a screen reads it, shop opens a
 * shop page from an id only, and click and tap return the Intent a tap started or null. next
 * asserts the target class before opening that Intent, and filter works the popup filter of a
 * BaseListActivityWithSelect. Assertions match the fixed data the app returns, such as the
 * distance 242m.
 */
package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;
import com.lanrotix.data.wrap.ActivityObject;
import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.data.wrap.OutletNewsObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.activity.ActivityActivity;
import com.lanrotix.mobile.activity.IntroductionActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.activity.ShopCenterMapActivity;
import com.lanrotix.mobile.activity.ShopScoreActivity;
import com.lanrotix.mobile.activity.list.ActivityListActivity;
import com.lanrotix.mobile.activity.list.BrandDetailListActivity;
import com.lanrotix.mobile.activity.list.BrandGridActivity;
import com.lanrotix.mobile.activity.list.CouponListActivity;
import com.lanrotix.mobile.activity.list.HotCommodityListActivity;
import com.lanrotix.mobile.activity.list.MallStoreyInfoActivity;
import com.lanrotix.mobile.activity.list.MarketListActivity;
import com.lanrotix.mobile.activity.list.NewsListActivity;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.baselist.BaseListActivityWithSelect;
import com.lanrotix.mobile.view.MyHorizontalView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 商场、市场、商家、楼层、品牌、资讯、活动与路线图 */
public class OutletJobsTest extends AppTest {

	static void locate(double lat, double lng) {
		Location l = new Location("gps");
		l.setLatitude(lat);
		l.setLongitude(lng);
		// Must run before the screen that reads the location is opened.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", l);
	}

	static String screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** 列表里点过来的商家（id 与名称） */
	static ShopCenterActivity shop(String id) {
		// The object carries only the id and an empty name; j06 shows the page heading 锦华广场购物中心,
		// which this object does not carry.
		OutletObject o = new OutletObject();
		o.setId(id);
		o.setName("");
		return open(ShopCenterActivity.class, new Intent().putExtra(BaseActivity.idata, o));
	}

	/** 点一下，返回因此打开的页面的 Intent */
	static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
		// Returns null when the tap starts nothing, which tests use to check that a tile only
		// shows a toast or a dialog.
		return shadowOf(a).getNextStartedActivity();
	}

	static <T extends Activity> T next(Intent i, Class<T> c) {
		// Fails with both class names when the tap led elsewhere, before anything is opened.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return open(c, i);
	}

	/** 点列表的第 pos 行 */
	static Intent tap(BaseListActivity a, int pos) {
		// The list is found by its adapter, because a screen may hold several lists.
		AdapterView<?> lv = listOf(a.getWindow().getDecorView(), a.adapter);
		int h = lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0;
		// Header views take child and click positions before the data rows, so both are shifted by
		// the header count while the id stays the data position; with one header, pos 0 clicks
		// child 1 at position 1.
		lv.performItemClick(lv.getChildAt(pos + h), pos + h, pos);
		idle();
		return shadowOf(a).getNextStartedActivity();
	}

	static AdapterView<?> listOf(View v, Adapter adapter) {
		if (v instanceof AdapterView) {
			Adapter ad = ((AdapterView<?>) v).getAdapter();
			// A ListView with headers wraps the adapter in a HeaderViewListAdapter, so the wrapped
			// one is compared, by identity, not by equals.
			if ((ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad) == adapter) return (AdapterView<?>) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			AdapterView<?> r = listOf(((ViewGroup) v).getChildAt(i), adapter);
			if (r != null) return r;
		}
		// Null when no view in the tree uses this adapter.
		return null;
	}

	/** 打开筛选层，依次点（组, 项），再点“确定” */
	static void filter(BaseListActivityWithSelect a, int... picks) {
		// The right title button first opens the filter popup and, clicked again below, confirms
		// the choices.
		a.mbs.getRightButton().performClick();
		idle();
		ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvSelect);
		// picks is read as pairs (group row, button index), so it must have even length or picks[i
		// + 1] overflows.
		for (int i = 0; i < picks.length; i += 2) {
			// A fresh row view is built from the adapter with no recycled view, so its buttons act
			// through the adapter's own listeners.
			View row = lv.getAdapter().getView(picks[i], null, lv);
			View b = ((MyHorizontalView) row.findViewById(R.id.mhvSelectListView)).getRg().getChildAt(picks[i + 1]);
			// A touch-down is sent before the click, as in a real tap, for any touch handling on
			// the button.
			b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			b.performClick();
		}
		a.mbs.getRightButton().performClick();
		idle();
	}

	@Test
	public void j05_marketListByDistanceAndFilters() {
		locate(30.655, 104.085);
		// The list is opened twice; only the second instance is checked.
		open(MarketListActivity.class, new Intent());
		// 已有位置：按距离排序并显示距离
		MarketListActivity a = open(MarketListActivity.class, new Intent());
		String t = screen(a);
		// With a location set the list is sorted by distance and each entry shows it, such as
		// 242m.
		assertTrue(t, t.startsWith("商场/市场\n筛选\n蓉城时代广场\n") && t.contains("锦江区东大街168号\n242m\n锦华广场购物中心\n"));
		// 购物中心 + 锦江区 + 东大街
		filter(a, 0, 1, 1, 1, 2, 2);
		t = screen(a);
		assertTrue(t, t.contains("蓉城时代广场") && !t.contains("锦华广场购物中心"));
		// 数码电子：锦江区没有
		filter(a, 0, 4);
		// No market matches, so a toast appears and the list empties.
		assertEquals("暂无数据", toast());
		assertFalse(screen(a).contains("广场"));
		// 区域改回全部，商圈随之回到全部
		filter(a, 1, 0);
		t = screen(a);
		// Resetting the district also resets the business area, so markets from other districts
		// return.
		assertTrue(t, t.contains("双楠数码电子城") && t.contains("软件园数码广场") && !t.contains("骡马市"));
		assertEquals("2003", ((OutletObject) next(tap(a, 0), ShopCenterActivity.class).getIntent().getSerializableExtra(BaseActivity.idata)).getId());
	}

	@Test
	public void j06_shopPageTilesAndButtons() {
		// Shop 1001 shows one follower and the tile counts 3, 4 and 5.
		ShopCenterActivity s = shop("1001");
		String t = screen(s);
		assertTrue(t, t.startsWith("锦华广场购物中心\n") && t.contains("\n订阅\n1\n") && t.contains("您有会员权益，点击查看\n")
				&& t.contains("商家活动（3）") && t.contains("优惠券（4）") && t.contains("热卖商品（5）"));
		int[] ids = { R.id.iv_shop_jump_floor, R.id.iv_shop_jump_brand, R.id.shop_jump_introduction, R.id.shop_jump_news, R.id.shop_iv_activity,
				R.id.shop_iv_coupons, R.id.shop_iv_hotsale };
		Class<?>[] to = { MallStoreyInfoActivity.class, BrandGridActivity.class, ShopScoreActivity.class, NewsListActivity.class, ActivityListActivity.class,
				CouponListActivity.class, HotCommodityListActivity.class };
		// ids and to are paired by index: each tile must open its listed screen.
		for (int i = 0; i < ids.length; i++)
			assertEquals(to[i].getName(), click(s, ids[i]).getComponent().getClassName());
		// 会员特权：会员卡对话框
		assertNull(click(s, R.id.shop_iv_power));
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("持卡在锦华广场消费可享积分与停车优惠。"));
	}

	@Test
	public void shopPageChecks_zeroTilesNoLocationNoFloorsNoPhone() {
		// Shop 2004 has nothing behind any of these tiles and no location; each tap starts nothing
		// and shows the string at the same index in msgs.
		ShopCenterActivity s = shop("2004");
		int[] ids = { R.id.shop_iv_activity, R.id.shop_iv_coupons, R.id.shop_iv_hotsale, R.id.shop_iv_power, R.id.fl_location };
		int[] msgs = { R.string.shop_activity_titleno, R.string.shop_coupons_titleno, R.string.shop_hotsals_titleno, R.string.shop_hotsals_powerno, R.string.no_location };
		for (int i = 0; i < ids.length; i++) {
			assertNull(click(s, ids[i]));
			assertEquals(s.getString(msgs[i]), toast());
		}
		s = shop("2005");
		assertNull(click(s, R.id.iv_shop_jump_floor));
		assertEquals("暂无楼层信息", toast());
		// 没有电话：不显示电话，拨号盘号码为空
		ShopScoreActivity info = next(click(s, R.id.shop_jump_introduction), ShopScoreActivity.class);
		assertFalse(screen(info).contains("商家电话"));
		// With no phone the dial Intent still starts, with the bare "tel:" data.
		assertEquals("tel:", click(info, R.id.shop_callphone_btn).getDataString());
	}

	@Test
	public void j07_shopInfoAndCall() {
		ShopScoreActivity a = next(click(shop("3001"), R.id.shop_jump_introductionbig), ShopScoreActivity.class);
		String t = screen(a);
		// Two numbers are shown, the landline first; the dial Intent uses that first one.
		assertTrue(t, t.contains("舒适休闲鞋履。") && t.contains("春熙路地铁站C出口旁锦江区春熙路北段8号") && t.contains("028-86661101\n13900003001"));
		Intent dial = click(a, R.id.shop_callphone_btn);
		// ACTION_DIAL only opens the dialer and does not place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:028-86661101", dial.getDataString());
	}

	@Test
	public void j08_guestLogsInThenFollowsThenUnfollows() {
		ShopCenterActivity s = shop("1002");
		Intent login = click(s, R.id.ll_dy_click);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		loginAs("zhangsan", "123456");
		// Delivers RESULT_OK for the login Intent, after which the shop completes the pending
		// follow without a second tap.
		shadowOf(s).receiveResult(login, Activity.RESULT_OK, null);
		idle();
		assertEquals("订阅成功", toast());
		s = shop("1002");
		assertTrue(screen(s).contains("\n已订阅\n1\n"));
		click(s, R.id.ll_dy_click);
		assertEquals("已取消订阅", toast());
		// The follower count goes 0 → 1 → 0 after following and unfollowing.
		assertTrue(screen(shop("1002")).contains("\n订阅\n0\n"));
	}

	@Test
	public void j09_floorsAndTheirShops() {
		MallStoreyInfoActivity a = next(click(shop("1001"), R.id.iv_shop_jump_floor), MallStoreyInfoActivity.class);
		// The floors list B1 to 4F, with the first floor's shops shown initially.
		assertTrue(screen(a).contains("B1\n1F\n2F\n3F\n4F\n麦香坊烘焙（锦华店）\n"));
		ListView floors = (ListView) a.findViewById(R.id.lvMallStoreyActivityStoreyInfo);
		// Index 2 is 2F, whose shops replace 麦香坊.
		floors.performItemClick(floors.getChildAt(2), 2, 2);
		idle();
		String t = screen(a);
		assertTrue(t, t.contains("青衫服饰（锦华店）") && !t.contains("麦香坊"));
		assertEquals("3002", ((OutletObject) next(tap(a, 0), ShopCenterActivity.class).getIntent().getSerializableExtra(BaseActivity.idata)).getId());
	}

	@Test
	public void j10_brandGridFiltersShopsOfBrandAndOutletBrands() {
		BrandGridActivity g = open(BrandGridActivity.class, new Intent());
		// Ten brands before filtering; the category and initial filter leaves one.
		assertEquals(10, g.adapter.getCount());
		// 美食餐饮 + 首字母 M
		filter(g, 0, 2, 1, 5);
		assertEquals(1, g.adapter.getCount());
		BrandDetailListActivity d = next(tap(g, 0), BrandDetailListActivity.class);
		String t = screen(d);
		assertTrue(t, t.startsWith("麦香坊\n") && t.contains("麦香坊烘焙（锦华店）") && t.contains("麦香坊烘焙（金融城店）"));
		assertEquals(ShopCenterActivity.class.getName(), tap(d, 0).getComponent().getClassName());
		// 商场的品牌：不显示筛选，品牌下只有本商场的店
		g = next(click(shop("1001"), R.id.iv_shop_jump_brand), BrandGridActivity.class);
		// From a shop the brand grid hides the filter button and lists only that shop's four
		// brands.
		assertEquals(View.GONE, g.mbs.getRightButton().getVisibility());
		assertEquals(4, g.adapter.getCount());
		t = screen(next(tap(g, 2), BrandDetailListActivity.class));
		assertTrue(t, t.contains("麦香坊烘焙（锦华店）") && !t.contains("金融城店"));
		// 没有标志图的品牌（如订阅里来的）也只列本品牌的店
		BrandObject b = new BrandObject();
		// A brand with only id and name, without a logo image.
		b.setId(3L);
		b.setName("麦香坊");
		t = screen(open(BrandDetailListActivity.class, new Intent().putExtra(BaseActivity.idata, b)));
		assertTrue(t, t.contains("麦香坊烘焙（金融城店）") && !t.contains("青衫"));
	}

	@Test
	public void j11_newsListFilterAndDetail() {
		NewsListActivity n = next(click(shop("1001"), R.id.shop_jump_news), NewsListActivity.class);
		String t = screen(n);
		// At first only the mall's own news is listed, without its tenants'.
		assertTrue(t, t.contains("锦华广场节假日营业时间调整\n") && t.contains("锦华广场停车场升级完成\n") && !t.contains("麦香坊"));
		// 只看商场里商户的资讯
		filter(n, 0, 2);
		t = screen(n);
		assertTrue(t, t.contains("麦香坊新品面包上市\n") && t.contains("青衫会员积分兑换说明\n") && !t.contains("锦华广场节假日"));
		t = screen(next(tap(n, 0), IntroductionActivity.class));
		assertTrue(t, t.contains("麦香坊新品面包上市\n全麦系列新品上市，欢迎品尝。"));
	}

	@Test
	public void j12_activitiesAllAndOneOutletsAndDetail() {
		ActivityListActivity all = open(ActivityListActivity.class, new Intent());
		// Seven activities across all outlets before filtering.
		assertEquals(7, all.adapter.getCount());
		// 武侯区
		filter(all, 2, 3);
		assertEquals(1, all.adapter.getCount());
		ActivityActivity d = next(tap(all, 0), ActivityActivity.class);
		String t = screen(d);
		assertTrue(t, t.contains("科华天地购物公园\n") && t.contains("周末亲子手工课免费报名，名额有限。"));
		// The activity's call action dials the shop's mobile number.
		assertEquals("tel:13900001003", click(d, R.id.callShopper).getDataString());
		assertEquals("1003", ((OutletObject) next(click(d, R.id.titleAction), ShopCenterActivity.class).getIntent().getSerializableExtra(BaseActivity.idata)).getId());
		// 一个商场的活动（含场内商户的）；从商家进来的详情不再显示“去商家”
		ActivityListActivity one = next(click(shop("1001"), R.id.shop_iv_activity), ActivityListActivity.class);
		assertTrue(screen(one).contains("锦华广场周年庆"));
		assertEquals(3, one.adapter.getCount());
		// Three activities for mall 1001, counting its tenants'; from a shop the go-to-shop action
		// is INVISIBLE.
		assertEquals(View.INVISIBLE, next(tap(one, 0), ActivityActivity.class).findViewById(R.id.titleAction).getVisibility());
	}

	@Test
	public void details_fetchedByIdAndTheirFailures() {
		// 只有 id 的资讯先取详情；取不到提示失败
		OutletNewsObject news = new OutletNewsObject();
		news.setId("9006");
		// News with only an id is loaded by that id before it is shown.
		assertTrue(screen(open(IntroductionActivity.class, new Intent().putExtra(BaseActivity.idata, news))).contains("市场消防安全公告\n请各商户保持消防通道畅通。"));
		news.setId("1");
		open(IntroductionActivity.class, new Intent().putExtra(BaseActivity.idata, news));
		// An unknown id shows the network error toast instead of content.
		assertEquals("网络异常，请稍后再试", toast());
		// 没有电话的活动：提示而不拨号
		ActivityObject act = new ActivityObject();
		act.setId(8007L);
		ActivityActivity a = open(ActivityActivity.class, new Intent().putExtra(BaseActivity.idata, act));
		assertTrue(screen(a).contains("荷花池开市酬宾"));
		// An activity without a phone starts no dialer and shows a toast instead.
		assertNull(click(a, R.id.callShopper));
		assertEquals("该商家暂无联系电话", toast());
	}

	@Test
	public void j58_walkingRouteFromHereToShop() {
		locate(30.66, 104.07);
		// A location is set first, so the map can draw a route from it to the shop.
		ShopCenterMapActivity m = next(click(shop("1001"), R.id.fl_location), ShopCenterMapActivity.class);
		assertTrue(((MapView) m.findViewById(R.id.bmapView)).getOverlays().get(0) instanceof RouteOverlay);
		// No toast was shown, so route planning raised no error message.
		assertNull(toast());
	}
}
