/*
 * End-to-end Robolectric tests of subscriptions, feeds, coin records, member cards and Wo card
 * pages, run against the substitute backend. Static helpers locate views by walking the visible
 * tree, press tabs and grid tiles, and follow started intents by opening the target activity
 * themselves. Results that a real return would deliver are passed back with receiveResult. Rows,
 * tabs and tiles are addressed by index, so the tests depend on the order of the backend's seed
 * data and of the layouts.
 */
package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrotix.mobile.activity.ActivityActivity;
import com.lanrotix.mobile.activity.CouponActivity;
import com.lanrotix.mobile.activity.HotCommodityActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.RegisterInPhoneActivity;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.activity.WoCardActivity;
import com.lanrotix.mobile.activity.WoCarddoActivity;
import com.lanrotix.mobile.activity.list.AddSubscribeActivity;
import com.lanrotix.mobile.activity.list.AssociateDetailListActivity;
import com.lanrotix.mobile.activity.list.BrandDetailListActivity;
import com.lanrotix.mobile.activity.list.MySoulabiListActivity;
import com.lanrotix.mobile.activity.list.NewAssociateListActivity;
import com.lanrotix.mobile.activity.list.NewSubscribeInfoListActivity;
import com.lanrotix.mobile.activity.list.SaleCommodityListActivity;
import com.lanrotix.mobile.activity.list.SoulabiDuihuanListActivity;
import com.lanrotix.mobile.model.Token;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubscriptionJobsTest extends AppTest {

	/**
	 * Walks the tree depth first in child order and appends each VISIBLE view of type c. An
	 * INVISIBLE or GONE group is pruned together with all its descendants. A matching group is
	 * both added and descended into. get(0) on the result is therefore the first visible match in
	 * tree order.
	 */
	static <T extends View> List<T> all(View v, Class<T> c, List<T> out) {
		if (c.isInstance(v) && v.getVisibility() == View.VISIBLE) out.add(c.cast(v));
		if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), c, out);
		return out;
	}

	/**
	 * Throws IndexOutOfBoundsException when no visible view of that type exists, which makes a
	 * test fail at the lookup.
	 */
	static <T extends View> T first(Activity a, Class<T> c) {
		return all(a.getWindow().getDecorView(), c, new ArrayList<T>()).get(0);
	}

	static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/**
	 * getChildAt indexes on-screen children, so pos equals the adapter position only while the
	 * list shows its first row at the top; pos is passed as both position and id.
	 */
	static void click(ListView l, int pos) {
		l.performItemClick(l.getChildAt(pos), pos, pos);
		idle();
	}

	/**
	 * Tab i is the i-th child of the rlTabBar RadioGroup; clicking it checks that button and fires
	 * the screen's tab switch.
	 */
	static void tab(Activity a, int i) {
		((RadioGroup) a.findViewById(R.id.rlTabBar)).getChildAt(i).performClick();
		idle();
	}

	/** 点首页宫格第 page 页的第 pos 格，返回它打开的 Intent */
	static Intent tile(HomeActivity home, int page, int pos) {
		((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(page);
		// Lets the page switch and its grid layout run before grids are searched.
		idle();
		// The page-th visible GridView in tree order is taken as the grid of that pager page.
		GridView g = all(home.getWindow().getDecorView(), GridView.class, new ArrayList<GridView>()).get(page);
		// A negative pos counts from the end: -1 on a grid of 8 tiles becomes 7, the last tile.
		if (pos < 0) pos = g.getAdapter().getCount() + pos;
		g.performItemClick(g.getChildAt(pos), pos, pos);
		idle();
		// peek leaves the intent queued, so a following getNextStartedActivity or
		// getNextStartedActivityForResult call still returns it.
		return shadowOf(home).peekNextStartedActivity();
	}

	/**
	 * Fails unless the next started intent targets c, then opens c with that same intent so its
	 * extras arrive as the app sent them.
	 */
	static <T extends Activity> T next(Activity from, Class<T> c) {
		Intent in = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), in.getComponent().getClassName());
		return open(c, in);
	}

	/**
	 * Clicks a row's select control in the add-subscription lists, marking that market or brand
	 * for saving.
	 */
	static void tick(View row) {
		row.findViewById(R.id.tvAddSubscribeSelect).performClick();
	}

	@Test
	public void j43_addMarketAndBrandThenHomeGridShowsThem() {
		loginAs("zhangsan", "123456");
		HomeActivity home = open(HomeActivity.class, null);
		// The last tile on the second grid page opens AddSubscribeActivity for a result with
		// request code 1002.
		tile(home, 1, -1);
		ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(1002, req.requestCode);
		AddSubscribeActivity a = open(AddSubscribeActivity.class, req.intent);
		View market = a.findViewById(R.id.llAddSubscribeMarketList);
		// 已订阅的锦华广场不再列出
		assertFalse(texts(market).contains("锦华广场购物中心"));
		// On tab 0 the first visible list is the market list; the first market's name is kept so
		// the home grid can be checked for it later.
		View row = first(a, ListView.class).getChildAt(0);
		String mall = ((TextView) row.findViewById(R.id.tvAddSubscribeName)).getText().toString();
		tick(row);
		tab(a, 1);
		View brand = a.findViewById(R.id.llAddSubscribeBrandList);
		assertTrue(texts(brand).contains("安途箱包"));
		// The brand list is searched within the brand container so that the hidden market list is
		// not picked up.
		tick(all(brand, ListView.class, new ArrayList<ListView>()).get(0).getChildAt(0));
		// titleAction saves the ticked items, shows action_success, sets RESULT_OK and finishes.
		a.findViewById(R.id.titleAction).performClick();
		idle();
		assertEquals(a.getString(R.string.action_success), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());

		// Delivering the result to home by hand is what makes it reload the grid with the new
		// market and brand.
		shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK, null);
		idle();
		assertTrue(texts(home).contains(mall));
		assertTrue(texts(home).contains("安途箱包"));
	}

	@Test
	public void j44_feedsByTabOpenTheirItems() {
		loginAs("zhangsan", "123456");
		HomeActivity home = open(HomeActivity.class, null);
		// The tile at index 4 on the first page opens the subscription feed screen.
		tile(home, 0, 4);
		NewSubscribeInfoListActivity f = next(home, NewSubscribeInfoListActivity.class);
		assertTrue(texts(f).contains("锦华广场购物中心"));
		assertTrue(texts(f).contains("锦华广场节假日营业时间调整"));
		Class<?>[] opens = { ActivityActivity.class, CouponActivity.class, HotCommodityActivity.class };
		// Tabs 1 to 3 map to opens[t - 1]. The first line of each tab's first row, its title, must
		// reappear on the detail screen that row opens.
		for (int t = 1; t <= 3; t++) {
			tab(f, t);
			ListView l = first(f, ListView.class);
			String title = texts(l.getChildAt(0)).split("\n")[0];
			click(l, 0);
			Activity d = next(f, opens[t - 1].asSubclass(Activity.class));
			// The title is the assertion message, so a failure names the row that was missing.
			assertTrue(title, texts(d).contains(title));
		}
		f.findViewById(R.id.titleAction).performClick();
		assertEquals(ShopCenterActivity.class.getName(), nextStarted(f));
	}

	@Test
	public void j44_feedTabsLoadAfterTwoTabScreenOpened() {
		loginAs("zhangsan", "123456");
		HomeActivity home = open(HomeActivity.class, null);
		tile(home, 0, 4);
		NewSubscribeInfoListActivity f = next(home, NewSubscribeInfoListActivity.class);
		// A second screen is started from home before the feed's tab is switched; the feed's tab 3
		// list must still load afterwards.
		tile(home, 0, 2);
		next(home, NewAssociateListActivity.class);
		tab(f, 3);
		assertTrue(first(f, ListView.class).getChildCount() > 0);
	}

	@Test
	public void j45_coinRecordsEarnedAndSpent() {
		loginAs("zhangsan", "123456");
		RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.savestate, 0).edit()
				.putInt(StartActivity.savestate, Integer.MAX_VALUE).commit();
		// 带着令牌启动：登录奖励 5 个
		open(StartActivity.class, null);
		HomeActivity home = open(HomeActivity.class, null);
		home.getTabHost().setCurrentTab(2);
		idle();
		assertEquals("68", ((TextView) home.findViewById(R.id.individualcenter_coins)).getText().toString());
		home.findViewById(R.id.individualcenter_coinsll).performClick();
		MySoulabiListActivity m = next(home, MySoulabiListActivity.class);
		// Formatted with the default locale and time zone, as today's date has to appear in the
		// first earned record.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String earned = texts(first(m, ListView.class).getChildAt(0));
		assertTrue(earned, earned.contains("登录奖励5个搜啦币") && earned.contains(today));
		// Tab 1 lists spending, so no reward entries may appear there.
		tab(m, 1);
		String spent = texts(first(m, ListView.class));
		assertTrue(spent.contains("兑换保温杯，消费200个搜啦币"));
		assertFalse(spent.contains("奖励"));
	}

	@Test
	public void j46_giftListAndCoinRules() {
		loginAs("zhangsan", "123456");
		MySoulabiListActivity m = open(MySoulabiListActivity.class, new Intent());
		m.findViewById(R.id.titleAction).performClick();
		SoulabiDuihuanListActivity d = next(m, SoulabiDuihuanListActivity.class);
		assertTrue(texts(d).contains("保温杯\n价值：￥49.00\n兑换价：200搜啦币"));
		d.findViewById(R.id.tvHowtoGetSoulabi).performClick();
		String rules = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(rules.contains(d.getString(R.string.how_to_get_title)));
		assertTrue(rules.contains("2.登录奖励：每次登录可获5个搜啦币"));
		d.findViewById(R.id.tvSoulabiAppeal).performClick();
		// The appeal link starts ACTION_DIAL, not a call, with tel: followed by the tele resource.
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + d.getString(R.string.tele), dial.getDataString());
	}

	static void search(Activity a, String word) {
		// The search box sits in the list's first child, the header, so the list must be scrolled
		// to the top.
		View header = first(a, ListView.class).getChildAt(0);
		((EditText) header.findViewById(R.id.etNewAssociateSearchText)).setText(word);
		header.findViewById(R.id.ibNewAssociateSearchAction).performClick();
		idle();
	}

	@Test
	public void j47_cardsByTypeAndSearch() {
		HomeActivity home = open(HomeActivity.class, null);
		tile(home, 0, 2);
		NewAssociateListActivity a = next(home, NewAssociateListActivity.class);
		// Tab 0 lists Wo cards only and tab 1 lists ordinary member cards; each must exclude the
		// other kind.
		String wow = texts(first(a, ListView.class));
		assertTrue(wow.contains("沃卡惠享卡") && wow.contains("沃卡数码特权卡"));
		assertFalse(wow.contains("麦香坊会员卡"));
		tab(a, 1);
		String normal = texts(first(a, ListView.class));
		assertTrue(normal.contains("麦香坊会员卡") && normal.contains("悦步会员卡"));
		assertFalse(normal.contains("沃卡惠享卡"));
		search(a, "麦香");
		String found = texts(first(a, ListView.class));
		assertTrue(found.contains("麦香坊会员卡"));
		assertFalse(found.contains("悦步会员卡"));
		// A search with no matches shows associate_search_no_data as a toast.
		search(a, "无此卡");
		assertEquals(a.getString(R.string.associate_search_no_data), ShadowToast.getTextOfLatestToast());
		click(first(a, ListView.class), 0);
		assertEquals(AssociateDetailListActivity.class.getName(), nextStarted(a));
	}

	@Test
	public void j48_guestLogsInThenSubscribesToCardShop() {
		NewAssociateListActivity a = open(NewAssociateListActivity.class, new Intent());
		click(first(a, ListView.class), 1);
		AssociateDetailListActivity d = next(a, AssociateDetailListActivity.class);
		assertTrue(texts(d).contains("沃卡数码特权卡\n星联数码门店购机享延保一年。"));
		assertTrue(texts(d).contains("星联数码（双楠店）"));
		List<View> icons = new ArrayList<View>();
		// Collects every visible add-subscription icon in the detail list; index 1 is the second
		// shop row's icon.
		for (View v : all(d.findViewById(R.id.mlvAssociateDetailList), View.class, new ArrayList<View>()))
			if (v.getId() == R.id.ivAssociateDetailAddSubscription) icons.add(v);
		icons.get(1).performClick();
		// A guest tapping the icon is sent to LoginActivity for a result instead of subscribing.
		ShadowActivity.IntentForResult login = shadowOf(d).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		loginAs("zhangsan", "123456");
		// After loginAs, the login result is handed back by hand; the second tap on the same icon
		// then subscribes it and makes it unclickable.
		shadowOf(d).receiveResult(login.intent, Activity.RESULT_OK, null);
		idle();
		icons.get(1).performClick();
		idle();
		assertEquals(d.getString(R.string.add_subscription_success), ShadowToast.getTextOfLatestToast());
		assertFalse(icons.get(1).isClickable());

		HomeActivity home = open(HomeActivity.class, null);
		assertTrue(texts(home).contains("星联数码（双楠店）"));
	}

	@Test
	public void j49_woCardPagesAndApply() {
		loginAs("zhangsan", "123456");
		HomeActivity home = open(HomeActivity.class, null);
		home.getTabHost().setCurrentTab(2);
		idle();
		// rows and urls are parallel arrays: each user-centre row opens WoCardActivity, whose
		// WebView loads the matching URL resource with 10001 appended.
		int[] rows = { R.id.individualcenter_woCard_rl, R.id.individualcenter_wocardcouponsll, R.id.individualcenter_shoppingcouponsll };
		int[] urls = { R.string.special_power_url, R.string.wocard_money_coupon_url, R.string.shopping_coupon_url };
		for (int i = 0; i < 3; i++) {
			home.findViewById(rows[i]).performClick();
			WoCardActivity w = next(home, WoCardActivity.class);
			assertEquals(w.getString(urls[i]) + "10001", shadowOf((WebView) w.findViewById(R.id.myCommodityDetail)).getLastLoadedUrl());
			// Only the coupon page's title action is checked; it leads to the member card list.
			if (i == 1) {
				w.findViewById(R.id.titleAction).performClick();
				assertEquals(NewAssociateListActivity.class.getName(), nextStarted(w));
			}
		}

		// 没有沃卡的用户：会员特权页的“我要办理”
		loginAs("shangjia", "654321");
		NewAssociateListActivity a = open(NewAssociateListActivity.class, new Intent());
		// For a user without a Wo card, the first row's register text reads woCarddoiwill and
		// opens WoCarddoActivity on the first wocarddo_url entry.
		TextView apply = (TextView) first(a, ListView.class).getChildAt(0).findViewById(R.id.tvNewAssociateRegister);
		assertEquals(a.getString(R.string.woCarddoiwill), apply.getText().toString());
		apply.performClick();
		WoCarddoActivity d = next(a, WoCarddoActivity.class);
		assertEquals(d.getResources().getStringArray(R.array.wocarddo_url)[0], shadowOf((WebView) d.findViewById(R.id.woCardWap)).getLastLoadedUrl());
		d.findViewById(R.id.titleAction).performClick();
		assertEquals(SaleCommodityListActivity.class.getName(), nextStarted(d));
	}

	@Test
	public void addSubscribeChecks_nothingTicked_allAdded_unsavedOnBack() {
		loginAs("zhangsan", "123456");
		open(HomeActivity.class, null);
		AddSubscribeActivity a = open(AddSubscribeActivity.class, new Intent());
		// Saving with nothing ticked shows no_data_select_error and keeps the screen open.
		a.findViewById(R.id.titleAction).performClick();
		assertEquals(a.getString(R.string.no_data_select_error), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		tab(a, 1);
		RadioGroup letters = all(a.findViewById(R.id.mhvAddSubscribeBrandName), RadioGroup.class, new ArrayList<RadioGroup>()).get(0);
		// Clicks the letter M in the brand index to filter the brand list to that letter.
		for (int i = 0; i < letters.getChildCount(); i++)
			if ("M".equals(((TextView) letters.getChildAt(i)).getText().toString())) letters.getChildAt(i).performClick();
		idle();
		// M 下只有已订阅的麦香坊
		assertEquals("已添加完！", ShadowToast.getTextOfLatestToast());
		tab(a, 0);
		tick(first(a, ListView.class).getChildAt(0));
		// Backing out with a ticked but unsaved market brings up the save_data prompt; exit_submit
		// on it finishes the screen.
		a.findViewById(R.id.btn_back).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(texts(dialog).contains(a.getString(R.string.save_data)));
		dialog.findViewById(R.id.exit_submit).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void branches_brandFeedGoesToBrandShops_guestRegisterChoice_staleTokenRefused() {
		loginAs("zhangsan", "123456");
		HomeActivity home = open(HomeActivity.class, null);
		// The tile at index 5 opens the brand feed, whose title action goes to
		// BrandDetailListActivity instead of the shop centre.
		tile(home, 0, 5);
		NewSubscribeInfoListActivity f = next(home, NewSubscribeInfoListActivity.class);
		assertTrue(texts(f).contains("麦香坊"));
		f.findViewById(R.id.titleAction).performClick();
		assertEquals(BrandDetailListActivity.class.getName(), nextStarted(f));

		// 令牌已失效：订阅被拒，显示服务器的话
		MyApp.token = new Token();
		// A token the backend does not accept; the refusal's message is shown as the toast.
		MyApp.token.setAccess_token("stale");
		NewAssociateListActivity a = open(NewAssociateListActivity.class, new Intent());
		click(first(a, ListView.class), 0);
		AssociateDetailListActivity d = next(a, AssociateDetailListActivity.class);
		d.findViewById(R.id.ivAssociateDetailAddSubscription).performClick();
		idle();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		// Clearing both token and user info makes the following steps run as a guest.
		MyApp.token = null;
		MyApp.userinfo = null;
		a = open(NewAssociateListActivity.class, new Intent());
		tab(a, 1);
		View register = first(a, ListView.class).getChildAt(0).findViewById(R.id.tvNewAssociateRegister);
		assertEquals(a.getString(R.string.associate_register_action), ((TextView) register).getText().toString());
		register.performClick();
		View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// alert_rb_camera in the registration choice dialog opens RegisterInPhoneActivity for a
		// result, with the setResult extra set to true.
		choice.findViewById(R.id.alert_rb_camera).performClick();
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(RegisterInPhoneActivity.class.getName(), r.intent.getComponent().getClassName());
		assertTrue(r.intent.getBooleanExtra("setResult", false));
	}
}
