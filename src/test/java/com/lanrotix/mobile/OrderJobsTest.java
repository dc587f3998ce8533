/*
 * Robolectric tests that drive the buyer's shopping flow from commodity page to cart, settlement,
 * payment screens, the order list and detail, and comments. Each test logs in through loginAs,
 * opens screens with open, and follows the Intent the previous screen started, so a whole purchase
 * is one chain of calls. The private helpers build that chain: settle goes from the cart to
 * DealActivity, submit picks a payment way and returns the next Intent, and orders and detail
 * reach one order. Payment results come from the static flags AliPay.setPaid and
 * PluginHelper.setPaid, which unpaid resets after every test. Assertions rely on the fixed data
 * the app returns, such as one 麦香坊 item priced ￥99.00 in the cart.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.activity.AddMyAddressActivity;
import com.lanrotix.mobile.activity.CommodityActivity;
import com.lanrotix.mobile.activity.CommoditySKUActivity;
import com.lanrotix.mobile.activity.DealActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.MyOrderDetailActivity;
import com.lanrotix.mobile.activity.Pay2ShopActivity;
import com.lanrotix.mobile.activity.PayofflineActivity;
import com.lanrotix.mobile.activity.PayonlineActivity;
import com.lanrotix.mobile.activity.ShippingInfoActivity;
import com.lanrotix.mobile.activity.ShoppingCartActivity;
import com.lanrotix.mobile.activity.list.CommodityCommentsListActivity;
import com.lanrotix.mobile.activity.list.MyOrderListActivity;
import com.lanrotix.mobile.activity.list.OrderConfirmCommodityListActivity;
import com.unionpay.upomp.lthj.util.PluginHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 购物车、结算、下单、支付、我的订单、订单详情、评价（J20-J28） */
@Config(qualifiers = "h1200dp")
public class OrderJobsTest extends AppTest {

	/**
	 * Both payment flags are static, so a test that sets them to true would otherwise make later
	 * tests see a paid result.
	 */
	@After
	public void unpaid() {
		AliPay.setPaid(false);
		PluginHelper.setPaid(false);
	}

	/**
	 * Only the id and the type "SPECIAL" are set, under BaseActivity.idata; the name, shop and
	 * price the pages show are not carried by this object.
	 */
	private static Intent commodity(String id) {
		NewCommodityObjectByDetail c = new NewCommodityObjectByDetail();
		c.setId(id);
		c.setCommodityType("SPECIAL");
		return new Intent().putExtra(BaseActivity.idata, c);
	}

	private static String all(Activity a) {
		// Collects the text of the whole window through texts, so assertions can match several
		// lines at once with "\n" between them.
		return texts(a.getWindow().getDecorView());
	}

	/** 列表中含文字 text 的那一行 */
	private static View row(View list, String text) {
		// Only rows already laid out as children are searched, not every adapter item, and the
		// first row whose text contains text wins.
		ListView lv = (ListView) list;
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (texts(lv.getChildAt(i)).contains(text)) {
				return lv.getChildAt(i);
			}
		}
		// A missing row fails the test with the searched text as the message instead of returning
		// null.
		throw new AssertionError(text);
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals text exactly, not a
	 * substring; returns null when none matches.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static void sure() {
		// Confirms whichever dialog was shown last, so it is only valid right after a click that
		// opened a confirmation dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_submit).performClick();
		idle();
	}

	/**
	 * Polls at most 200 times with a real 10 ms sleep and idle() between checks, about 2 seconds
	 * in all. It returns quietly on timeout, so the caller must assert the condition again itself.
	 */
	private static void waitFor(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 200 && !c.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** 购物车里结算某店的商品（店名为 shop），返回确认订单页 */
	private static DealActivity settle(String shop) {
		ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent());
		// Clicks the settle action inside the shop's own cart row, so only that shop's items are
		// settled.
		row(cart.findViewById(R.id.mlvShoppingCartListContent), shop).findViewById(R.id.tvSettleAccountsAction).performClick();
		idle();
		// The Intent the cart started is opened as is, so DealActivity receives its extras; j22
		// checks the from extra is "shoppingcar".
		return open(DealActivity.class, shadowOf(cart).getNextStartedActivity());
	}

	/** 确认订单页选支付方式后提交，返回支付页的 Intent */
	private static Intent submit(DealActivity deal, int payWay) {
		// payWay is the view id of a payment option, such as deal_payOnline, deal_pay2Shop or
		// deal_payoffline.
		deal.findViewById(payWay).performClick();
		deal.findViewById(R.id.bottom_tools_makedeal).performClick();
		idle();
		// Returns null when the submit starts nothing; dealChecks relies on that for a refused
		// second submit.
		return shadowOf(deal).getNextStartedActivity();
	}

	private static MyOrderListActivity orders(int tab) {
		// tabNo picks the list tab; tests open tabs 0 to 4, and confirming receipt or cancelling
		// returns Intents with tabNo 4 and 5.
		return open(MyOrderListActivity.class, new Intent().putExtra("tabNo", tab));
	}

	/** 订单列表中点商品名为 name 的订单，打开订单详情 */
	private static MyOrderDetailActivity detail(MyOrderListActivity list, String name) {
		ListView lv = (ListView) list.findViewById(R.id.lvMyListView);
		// The matched row view is turned back into its adapter position, so the click reaches the
		// same item the row shows.
		shadowOf(lv).performItemClick(lv.getPositionForView(row(lv, name)));
		return open(MyOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void j20_addSpecialCommodityWithSku() {
		loginAs("zhangsan", "123456");
		CommodityActivity c = open(CommodityActivity.class, commodity("5001"));
		c.findViewById(R.id.bottom_tools_addShopCar).performClick();
		Intent i = shadowOf(c).getNextStartedActivity();
		assertEquals(CommoditySKUActivity.class.getName(), i.getComponent().getClassName());
		CommoditySKUActivity sku = open(CommoditySKUActivity.class, i);
		GridView g = (GridView) sku.findViewById(R.id.sku_list);
		// Grid item 1 is the spec whose stock shows as 库存：30; the cart later lists it as L码 at
		// ￥159.00.
		g.performItemClick(g.getChildAt(1), 1, 1);
		assertTrue(all(sku).contains("库存：30"));
		sku.findViewById(R.id.bottom_tools_makedeal).performClick();
		idle();
		i = shadowOf(sku).getNextStartedActivity();
		assertEquals(ShoppingCartActivity.class.getName(), i.getComponent().getClassName());
		String cart = all(open(ShoppingCartActivity.class, i));
		assertTrue(cart, cart.contains("青衫纯棉衬衫\n青衫服饰（锦华店）\nL码\n￥159.00"));
	}

	@Test
	public void j21_cartQuantityAndDelete() {
		loginAs("zhangsan", "123456");
		ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent());
		View shop = row(cart.findViewById(R.id.mlvShoppingCartListContent), "麦香坊烘焙（锦华店）");
		// The shop's line starts at quantity 1; plus makes it 2 and the total 2 × ￥99.00 =
		// ￥198.00.
		shop.findViewById(R.id.tvPlusQuantity).performClick();
		assertEquals("2", ((TextView) shop.findViewById(R.id.etShoppingCartModifyQuantity)).getText().toString());
		assertTrue(texts(shop).contains("共2件\n合计：￥198.00"));
		// 数量框清空后按减或加：框里回到购物车里的数量
		for (int id : new int[] {R.id.tvMinusQuantity, R.id.tvPlusQuantity}) {
			((EditText) shop.findViewById(R.id.etShoppingCartModifyQuantity)).setText("");
			shop.findViewById(id).performClick();
			// Waiting 100 ms of looper time lets delayed handling of the emptied box run before
			// the check; after either button the box shows the cart's quantity 2 again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertTrue(texts(shop).contains("\n2\n"));
		}
		shop.findViewById(R.id.tvShoppingCartAdapterDeleteAction).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除"));
		sure();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The item must be gone both from the open cart and from a newly opened one, so the delete
		// reached the stored cart, not only the list view.
		assertFalse(all(cart).contains("麦香坊"));
		assertFalse(all(open(ShoppingCartActivity.class, new Intent())).contains("麦香坊"));
	}

	@Test
	public void j22_settleOneShop() {
		loginAs("zhangsan", "123456");
		DealActivity deal = settle("麦香坊烘焙（锦华店）");
		assertEquals("shoppingcar", deal.getIntent().getStringExtra(BaseActivity.from));
		String t = all(deal);
		// One shop's single item gives a goods total of ￥99.00, shown with the default address
		// 春熙路1号.
		assertTrue(t, t.contains("商品总额：￥99.00"));
		assertTrue(t, t.contains("张三  13800000001  成都锦江区春熙路1号"));
		// The commodity list screen shows the item and the shop phone 028-86661103.
		deal.findViewById(R.id.CommodityList).performClick();
		String items = all(open(OrderConfirmCommodityListActivity.class, shadowOf(deal).getNextStartedActivity()));
		assertTrue(items, items.contains("麦香坊蛋糕礼盒") && items.contains("028-86661103"));
	}

	@Test
	public void j23_submitOrderWithAddressAndPayWay() {
		loginAs("zhangsan", "123456");
		DealActivity deal = settle("麦香坊烘焙（锦华店）");
		// Clicks the view with id 1 on the deal page; the detail later shows the 天府大道 address
		// instead of the default 春熙路 one, so this click changes the delivery address.
		deal.findViewById(1).performClick();
		Intent pay = submit(deal, R.id.deal_payOnline);
		assertEquals(PayonlineActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("shoppingcar", pay.getStringExtra(BaseActivity.from));
		// Submitting finishes the deal page, and the settled item leaves the cart, as the next
		// lines check.
		assertTrue(deal.isFinishing());
		assertTrue(all(open(PayonlineActivity.class, pay)).contains("应付金额：￥99.00"));
		assertFalse(all(open(ShoppingCartActivity.class, new Intent())).contains("麦香坊"));
		MyOrderDetailActivity d = detail(orders(1), "麦香坊蛋糕礼盒");
		assertTrue(all(d).contains("收货地址：成都高新区天府大道中段500号"));
	}

	@Test
	public void j24_payOnlineUnpaidThenPaid() throws Exception {
		loginAs("zhangsan", "123456");
		// A fresh unpaid online order; the pay button is bottom_tools_addAddress on this screen.
		PayonlineActivity p = open(PayonlineActivity.class, submit(settle("麦香坊烘焙（锦华店）"), R.id.deal_payOnline));
		View pay = p.findViewById(R.id.bottom_tools_addAddress);
		pay.performClick();
		// With both flags false the button is disabled while paying and clickable again after, and
		// nothing is started.
		waitFor(pay::isClickable);
		assertTrue(pay.isClickable());
		assertNull(nextStarted(p));
		// Card payment while PluginHelper is unpaid also starts nothing.
		p.findViewById(R.id.pay_way_union).performClick();
		pay.performClick();
		idle();
		assertNull(nextStarted(p));
		AliPay.setPaid(true);
		p.findViewById(R.id.pay_way_alipay).performClick();
		pay.performClick();
		// The paid Alipay result arrives after the click, so this waits for a started screen
		// instead of a single idle().
		waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
		assertEquals(ShoppingCartActivity.class.getName(), nextStarted(p));
		PluginHelper.setPaid(true);
		MyOrderDetailActivity d = detail(orders(1), "麦香坊蛋糕礼盒");
		// Pays the same order again from its detail; with PluginHelper paid, card payment leads to
		// MyOrderListActivity.
		d.findViewById(R.id.tvOrderDetailPayAction).performClick();
		PayonlineActivity p2 = open(PayonlineActivity.class, shadowOf(d).getNextStartedActivity());
		p2.findViewById(R.id.pay_way_union).performClick();
		p2.findViewById(R.id.bottom_tools_addAddress).performClick();
		idle();
		assertEquals(MyOrderListActivity.class.getName(), nextStarted(p2));
	}

	@Test
	public void j24_backingOutOfCardPaymentKeepsPayScreen() {
		loginAs("zhangsan", "123456");
		PayonlineActivity p = open(PayonlineActivity.class, submit(settle("麦香坊烘焙（锦华店）"), R.id.deal_payOnline));
		// 银行卡支付插件里按返回：结果不带数据
		shadowOf(p).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
		idle();
		assertNull(nextStarted(p));
		assertTrue(all(p).contains("应付金额：￥99.00"));
	}

	@Test
	public void j25_payAtShopAndOnDeliveryScreens() {
		loginAs("zhangsan", "123456");
		// Paying at the shop shows the shop address and phone.
		Intent i = submit(settle("麦香坊烘焙（锦华店）"), R.id.deal_pay2Shop);
		String t = all(open(Pay2ShopActivity.class, i));
		assertTrue(t, t.contains("锦江区春熙路北段8号\n商家电话\n028-86661103"));
		CommodityActivity c = open(CommodityActivity.class, commodity("5002"));
		// The first submit removed the item from the cart, so it is added again before a second
		// settle with cash on delivery.
		c.findViewById(R.id.bottom_tools_addShopCar).performClick();
		idle();
		i = submit(settle("麦香坊烘焙（锦华店）"), R.id.deal_payoffline);
		assertEquals(PayofflineActivity.class.getName(), i.getComponent().getClassName());
		t = all(open(PayofflineActivity.class, i));
		assertTrue(t, t.contains("商家电话\n028-86661103"));
		// Both new orders show up, one under tab 2 and one under tab 3.
		assertTrue(all(orders(2)).contains("麦香坊蛋糕礼盒"));
		assertTrue(all(orders(3)).contains("麦香坊蛋糕礼盒"));
	}

	@Test
	public void j26_myOrdersByTabAndDelete() {
		loginAs("zhangsan", "123456");
		MyOrderListActivity list = orders(0);
		// The tab is found by its exact label 已关闭, then only closed orders such as 星联蓝牙耳机 are
		// listed.
		find(list.getWindow().getDecorView(), "已关闭").performClick();
		idle();
		String t = all(list);
		assertTrue(t, t.contains("星联蓝牙耳机") && !t.contains("青衫纯棉衬衫"));
		row(list.findViewById(R.id.lvMyListView), "星联蓝牙耳机").findViewById(R.id.tvOrderListDeleteAction).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除该订单吗？"));
		sure();
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertFalse(all(list).contains("星联蓝牙耳机"));
		// Reopening tab 0 shows the deleted order is also gone from the stored list.
		t = all(orders(0));
		assertTrue(t, t.contains("青衫纯棉衬衫") && !t.contains("星联蓝牙耳机"));
	}

	@Test
	public void j27_orderDetailShippingConfirmCancel() {
		loginAs("zhangsan", "123456");
		MyOrderDetailActivity d = detail(orders(3), "青衫纯棉衬衫");
		// Tab 3 holds a shipped order whose shipping screen shows the carrier and waybill
		// SN1000002.
		d.findViewById(R.id.tvOrderDetailShippingInfoAction).performClick();
		assertTrue(all(open(ShippingInfoActivity.class, shadowOf(d).getNextStartedActivity())).contains("同城快递\n运单号\nSN1000002"));
		// On this order titleAction asks to confirm receipt; after it the list opens at tab 4 with
		// status 已完成.
		d.findViewById(R.id.titleAction).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认已收到商品吗？"));
		sure();
		Intent i = shadowOf(d).getNextStartedActivity();
		assertEquals(4, i.getIntExtra("tabNo", 0));
		assertTrue(all(detail(open(MyOrderListActivity.class, i), "青衫纯棉衬衫")).contains("订单状态：已完成"));

		submit(settle("麦香坊烘焙（锦华店）"), R.id.deal_payOnline);
		d = detail(orders(1), "麦香坊蛋糕礼盒");
		// An unpaid order shows the pay action; here the same titleAction leads to tab 5, which
		// lists the order.
		assertEquals(View.VISIBLE, d.findViewById(R.id.tvOrderDetailPayAction).getVisibility());
		d.findViewById(R.id.titleAction).performClick();
		sure();
		i = shadowOf(d).getNextStartedActivity();
		assertEquals(5, i.getIntExtra("tabNo", 0));
		assertTrue(all(open(MyOrderListActivity.class, i)).contains("麦香坊蛋糕礼盒"));
	}

	@Test
	public void j28_commentOnPurchasedItem() {
		loginAs("zhangsan", "123456");
		MyOrderDetailActivity d = detail(orders(4), "麦香坊蛋糕礼盒");
		d.findViewById(R.id.tvOrderDetailCommodityListCommentAction).performClick();
		Dialog g = ShadowDialog.getLatestDialog();
		// Publishing empty content only shows a prompt; the dialog stays usable for the next
		// attempt.
		g.findViewById(R.id.tvOrderDetailPublishCommentsAction).performClick();
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		((EditText) g.findViewById(R.id.etOrderDetailComments)).setText("味道不错，还会再买");
		g.findViewById(R.id.cbOrderDetialIsAnonymous).performClick();
		g.findViewById(R.id.tvOrderDetailPublishCommentsAction).performClick();
		idle();
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// A successful comment closes the dialog and hides the comment action, so the item cannot
		// be commented twice.
		assertFalse(g.isShowing());
		assertEquals(View.GONE, d.findViewById(R.id.tvOrderDetailCommodityListCommentAction).getVisibility());
		String t = all(open(CommodityCommentsListActivity.class, commodity("5002")));
		assertTrue(t, t.contains("匿名用户") && t.contains("味道不错，还会再买"));
	}

	@Test
	public void j28_anonymousTickOfClosedDialogNotKept() {
		loginAs("zhangsan", "123456");
		MyOrderDetailActivity d = detail(orders(4), "麦香坊蛋糕礼盒");
		d.findViewById(R.id.tvOrderDetailCommodityListCommentAction).performClick();
		Dialog g = ShadowDialog.getLatestDialog();
		// Ticks anonymous, then dismisses the dialog without publishing.
		g.findViewById(R.id.cbOrderDetialIsAnonymous).performClick();
		g.dismiss();
		d.findViewById(R.id.tvOrderDetailCommodityListCommentAction).performClick();
		g = ShadowDialog.getLatestDialog();
		((EditText) g.findViewById(R.id.etOrderDetailComments)).setText("署名评价");
		g.findViewById(R.id.tvOrderDetailPublishCommentsAction).performClick();
		idle();
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		String t = all(open(CommodityCommentsListActivity.class, commodity("5002")));
		// The reopened dialog starts unticked, so the comment carries the user name zhangsan
		// instead of 匿名用户.
		assertTrue(t, t.contains("zhangsan\n署名评价") && !t.contains("匿名用户"));
	}

	@Test
	public void addToCartChecks() {
		CommodityActivity c = open(CommodityActivity.class, commodity("5002"));
		// Without login the add action leads to LoginActivity.
		c.findViewById(R.id.bottom_tools_addShopCar).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(c));
		loginAs("zhangsan", "123456");
		c = open(CommodityActivity.class, commodity("5005"));
		// Commodity 5005 is off sale: opening it shows the toast, and adding starts nothing.
		assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
		c.findViewById(R.id.bottom_tools_addShopCar).performClick();
		assertNull(nextStarted(c));
		c = open(CommodityActivity.class, commodity("5001"));
		c.findViewById(R.id.bottom_tools_addShopCar).performClick();
		CommoditySKUActivity sku = open(CommoditySKUActivity.class, shadowOf(c).getNextStartedActivity());
		sku.findViewById(R.id.bottom_tools_makedeal).performClick();
		// Confirming with no spec chosen shows 请选择规格.
		assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
		GridView g = (GridView) sku.findViewById(R.id.sku_list);
		// Grid item 2 has no stock, so the page refuses it before contacting the server.
		g.performItemClick(g.getChildAt(2), 2, 2);
		sku.findViewById(R.id.bottom_tools_makedeal).performClick();
		assertEquals("库存不足，无法购买", ShadowToast.getTextOfLatestToast());
		// 购物车里已有 12 件白色，库存只有 10 件：服务端拒绝
		c = open(CommodityActivity.class, commodity("5003"));
		c.findViewById(R.id.bottom_tools_addShopCar).performClick();
		sku = open(CommoditySKUActivity.class, shadowOf(c).getNextStartedActivity());
		g = (GridView) sku.findViewById(R.id.sku_list);
		g.performItemClick(g.getChildAt(1), 1, 1);
		sku.findViewById(R.id.bottom_tools_makedeal).performClick();
		idle();
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(sku));
	}

	@Test
	public void cartChecksAndSettleRefusal() {
		loginAs("zhangsan", "123456");
		ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent());
		View list = cart.findViewById(R.id.mlvShoppingCartListContent);
		View cake = row(list, "麦香坊烘焙（锦华店）");
		cake.findViewById(R.id.tvMinusQuantity).performClick();
		// Minus at quantity 1 keeps the box at 1, so quantity does not go below 1.
		assertEquals("1", ((TextView) cake.findViewById(R.id.etShoppingCartModifyQuantity)).getText().toString());
		View phones = row(list, "星联数码（锦华店）");
		phones.findViewById(R.id.tvPlusQuantity).performClick();
		// Plus beyond stock is refused with a toast, without marking the row out of stock.
		assertEquals("购买数量超过库存", ShadowToast.getTextOfLatestToast());
		assertFalse(all(cart).contains("库存不足"));
		phones.findViewById(R.id.tvSettleAccountsAction).performClick();
		idle();
		// Settling is refused with the item's name in the message, and the row then shows its
		// stock 10 with 库存不足.
		assertEquals("星联蓝牙耳机库存不足", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(cart));
		assertTrue(all(cart).contains("库存：10\n库存不足"));
		// 全不选时结算什么也不做
		cake = row(list, "麦香坊烘焙（锦华店）");
		cake.findViewById(R.id.cbShoppingCartListCheckbox).performClick();
		cake.findViewById(R.id.tvSettleAccountsAction).performClick();
		idle();
		assertNull(nextStarted(cart));
		cake.findViewById(R.id.tvShoppingCartAdapterDeleteAction).performClick();
		sure();
		row(list, "星联数码（锦华店）").findViewById(R.id.tvShoppingCartAdapterDeleteAction).performClick();
		sure();
		// Deleting both shops' rows leaves the empty-cart message.
		assertTrue(all(cart).contains("购物车还是空的"));
	}

	@Test
	public void dealChecks() {
		// The merchant account has no address, so the deal page shows the no-address panel and
		// hides the bottom bar.
		loginAs("shangjia", "654321");
		CommodityActivity c = open(CommodityActivity.class, commodity("5002"));
		c.findViewById(R.id.bottom_tools_addShopCar).performClick();
		idle();
		// Consumes the Intent started by adding to cart; its target is not checked here.
		nextStarted(c);
		DealActivity deal = settle("麦香坊烘焙（锦华店）");
		assertEquals(View.VISIBLE, deal.findViewById(R.id.makedeal_nodata).getVisibility());
		assertEquals(View.GONE, deal.findViewById(R.id.makedealbottom).getVisibility());
		deal.findViewById(R.id.deal_nodata).performClick();
		assertEquals(AddMyAddressActivity.class.getName(), nextStarted(deal));

		loginAs("zhangsan", "123456");
		deal = settle("麦香坊烘焙（锦华店）");
		// A second deal page opened from the same Intent; once the first submit empties the cart,
		// its submit starts nothing and it stays open.
		DealActivity again = open(DealActivity.class, deal.getIntent());
		submit(deal, R.id.deal_payOnline);
		assertNull(submit(again, R.id.deal_payOnline));
		assertEquals("购物车中没有该商品", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void paySignRefusedForClosedOrder() {
		loginAs("zhangsan", "123456");
		Intent i = submit(settle("麦香坊烘焙（锦华店）"), R.id.deal_payOnline);
		MyOrderDetailActivity d = detail(orders(1), "麦香坊蛋糕礼盒");
		// Cancels the unpaid order before paying, then pays with the Intent saved before
		// cancelling.
		d.findViewById(R.id.titleAction).performClick();
		sure();
		nextStarted(d);
		PayonlineActivity p = open(PayonlineActivity.class, i);
		p.findViewById(R.id.bottom_tools_addAddress).performClick();
		idle();
		// Both payment ways are refused for the cancelled order: Alipay with a state message and
		// card payment with message_fail, and nothing is started.
		assertEquals("该订单不是待付款状态", ShadowToast.getTextOfLatestToast());
		p.findViewById(R.id.pay_way_union).performClick();
		p.findViewById(R.id.bottom_tools_addAddress).performClick();
		idle();
		assertEquals(MyApp.appContext.getString(R.string.message_fail), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(p));
	}
}
