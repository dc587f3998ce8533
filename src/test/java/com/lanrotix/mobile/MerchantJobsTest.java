/*
 * Robolectric tests covering the merchant side: applying to become a merchant, publishing coupons
 * and commodities, and managing them from their lists. Each test logs in through the shared
 * AppTest helpers, drives a form by setting fields and clicking views, and then reads back either
 * the latest toast or the text gathered from a window. A published or edited item is then checked
 * by opening the relevant list activities again and reading their text. The static helpers below
 * wrap the common steps: typing, finding a list row by its text, attaching a picture through the
 * album dialog, picking a date and choosing a category child.
 */
package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.NewOutletObject;
import com.lanrotix.mobile.activity.CouponActivity;
import com.lanrotix.mobile.activity.PublicCommodityActivity;
import com.lanrotix.mobile.activity.PublicCouponActivity;
import com.lanrotix.mobile.activity.ShopperEnterActivity;
import com.lanrotix.mobile.activity.list.CouponListActivity;
import com.lanrotix.mobile.activity.list.EditShopCouponActivity;
import com.lanrotix.mobile.activity.list.HotCommodityListActivity;
import com.lanrotix.mobile.activity.list.ManageCommodityListActivity;
import com.lanrotix.mobile.activity.list.NewManageCouponListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 商家入驻、优惠券与微商品的发布和管理（J50、J52-J56） */
@Config(qualifiers = "h1500dp")
public class MerchantJobsTest extends AppTest {

	/**
	 * Clicks the view, lets pending work run, and returns the newest toast, so each validation
	 * message can be asserted right after its click.
	 */
	private static String toastAfter(View v) {
		v.performClick();
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Collects the text of the whole window, dialogs excepted, for substring checks against list
	 * and form contents.
	 */
	private static String screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** 列表中含该文字的一行 */
	private static View row(View v, String text) {
		// A hit must sit directly inside an AdapterView, so the match is a whole list row and not
		// just a label within it.
		if (v.getParent() instanceof AdapterView && texts(v).contains(text)) {
			return v;
		}
		// Depth-first search in child order, so the first matching row wins; returns null when
		// nothing matches, and callers dereference the result, so the row must be on screen.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = row(((ViewGroup) v).getChildAt(i), text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	private static void tick(Activity a, String name, int box) {
		((CheckBox) row(a.getWindow().getDecorView(), name).findViewById(box)).setChecked(true);
	}

	/** 底部对话框选相册，相册回一张图片 */
	private static void pickImage(Activity a, int button) throws Exception {
		// The upload button opens a bottom dialog, and ticking its album radio button starts a
		// picker for a result, which is captured next.
		a.findViewById(button).performClick();
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.alert_rb_pic)).setChecked(true);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// A real 20x20 PNG is written to a temp file and returned as the result's data URI, so the
		// form gets a decodable image to upload.
		File f = File.createTempFile("pic", ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		// Running pending work lets the upload finish, so its toast can be read right after this
		// helper returns.
		idle();
	}

	/** 点开（发布页）或按下（编辑页）日期框，在日期对话框里选今天加 days 天 */
	private static String pickDate(View field, int days) {
		field.performClick();
		// The click and the touch-down are both sent because one form opens its picker on click
		// and the other on touch, as the comment above says.
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MONTH is zero-based, which is also what updateDate expects, so it is passed
		// unchanged; for example, days = 9 selects nine days from today.
		d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Returns the chosen day formatted the way the forms show it, so tests can compare it with
		// the list text, for example "截止日期：" + end.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static void chooseFirstGroupChild(Activity a, int child) {
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.public_coupon_type);
		list.expandGroup(0);
		idle();
		// Once group 0 is expanded, its header takes flat position 0, so child n sits at position
		// 1 + n; child 1 is clicked as position 2.
		list.performItemClick(null, 1 + child, 0);
	}

	/** 商户页进入的本店优惠券列表（消费者所见） */
	private static CouponListActivity shopCouponList() {
		// The list is opened for a shop outlet with id 3001, passed in the BaseActivity.idata
		// extra, and shows what a consumer would see.
		NewOutletObject shop = new NewOutletObject();
		shop.setId("3001");
		shop.setType(OutletType.SHOP);
		return open(CouponListActivity.class, new Intent().putExtra(BaseActivity.idata, shop));
	}

	private static String shopCoupons() {
		return screen(shopCouponList());
	}

	/**
	 * With unloaded set, the tvUnLoad tab is clicked so the manager shows the unloaded coupons
	 * instead of the live ones.
	 */
	private static NewManageCouponListActivity couponManager(boolean unloaded) {
		NewManageCouponListActivity m = open(NewManageCouponListActivity.class, null);
		if (unloaded) {
			m.findViewById(R.id.tvUnLoad).performClick();
			idle();
		}
		return m;
	}

	/**
	 * The order of the messages shows the checks: an empty phone, then an empty contact, and only
	 * then the phone format, so "12345" passes the first check and fails the last.
	 */
	@Test
	public void j50_applyToBecomeMerchant() {
		ShopperEnterActivity a = open(ShopperEnterActivity.class, null);
		View submit = a.findViewById(R.id.connSoula);
		EditText phone = (EditText) ((FrameLayout) a.findViewById(R.id.input_shopperEnterphone)).findViewById(R.id.login_userName);
		EditText name = (EditText) ((FrameLayout) a.findViewById(R.id.input_shopperEnterpconn)).findViewById(R.id.login_userName);
		assertEquals("请填写联系电话", toastAfter(submit));
		phone.setText("12345");
		assertEquals("请填写联系人", toastAfter(submit));
		name.setText("王 五");
		assertEquals("请输入正确的联系电话", toastAfter(submit));
		phone.setText("13800138000");
		type(a, R.id.shopperEnterpbak, "卖鞋");
		assertEquals("提交成功，我们会尽快与您联系", toastAfter(submit));
	}

	/**
	 * The published coupon must appear in the merchant's manager with its end date and count, and
	 * in the shop's public list.
	 */
	@Test
	public void j52_publishCouponShowsInManagerAndShopList() throws Exception {
		loginAs("shangjia", "654321");
		PublicCouponActivity a = open(PublicCouponActivity.class, null);
		// The form starts with a default rule text, which proves the rule list loaded before any
		// box is ticked.
		assertTrue(screen(a).contains("满200元减30元"));
		type(a, R.id.public_coupon_name, "悦步周末满100减20");
		chooseFirstGroupChild(a, 1);
		// 只勾第二条规则和第二个范围
		for (int id : new int[] { R.id.public_coupon_rules, R.id.public_coupon_scope }) {
			// Row 0 is unticked and row 1 ticked in both lists; the detail page must later show
			// exactly those second entries.
			ListView l = (ListView) a.findViewById(id);
			((CheckBox) l.getChildAt(0).findViewById(R.id.public_coupon_item1)).setChecked(false);
			((CheckBox) l.getChildAt(1).findViewById(R.id.public_coupon_item1)).setChecked(true);
		}
		type(a, R.id.public_coupon_num, "50");
		String end = pickDate(a.findViewById(R.id.public_coupon_name_date4), 9);
		pickImage(a, R.id.public_coupon_upload);
		assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.public_coupon_true).performClick();
		idle();
		// A successful submit opens the manager and finishes the form.
		assertEquals(NewManageCouponListActivity.class.getName(), nextStarted(a));
		assertTrue(a.isFinishing());
		assertTrue(screen(couponManager(false)).contains("悦步周末满100减20\n截止日期：" + end + "\n剩余数量：50"));
		CouponListActivity list = shopCouponList();
		AbsListView lv = (AbsListView) list.findViewById(R.id.lvMyListView);
		// The shop list is searched with full-width digits while the manager shows ASCII ones, as
		// the two assertions expect.
		View r = row(lv, "悦步周末满１００减２０");
		lv.performItemClick(r, lv.getPositionForView(r), 0);
		String detail = screen(open(CouponActivity.class, shadowOf(list).getNextStartedActivity()));
		assertTrue(detail, detail.contains("使用范围\n特价商品除外\n使用规则\n每单限用一张"));
	}

	/**
	 * Walks through each submit check in turn, then the date limits, then failures caused by an
	 * expired token.
	 */
	@Test
	public void j52_publishCouponChecks() throws Exception {
		loginAs("shangjia", "654321");
		PublicCouponActivity a = open(PublicCouponActivity.class, null);
		View submit = a.findViewById(R.id.public_coupon_true);
		// The gift button switches the coupon kind, and the example line changes to the clearance
		// text.
		a.findViewById(R.id.public_coupon_gift).performClick();
		assertEquals("清仓券：清仓商品专用", ((TextView) a.findViewById(R.id.public_coupon_name_demo)).getText().toString());
		assertEquals("请输入优惠券名称", toastAfter(submit));
		type(a, R.id.public_coupon_name, "断码清仓");
		CheckBox rule = (CheckBox) ((ListView) a.findViewById(R.id.public_coupon_rules)).getChildAt(0).findViewById(R.id.public_coupon_item1);
		CheckBox scope = (CheckBox) ((ListView) a.findViewById(R.id.public_coupon_scope)).getChildAt(0).findViewById(R.id.public_coupon_item1);
		rule.setChecked(false);
		assertEquals("请至少选择一条使用规则", toastAfter(submit));
		rule.setChecked(true);
		scope.setChecked(false);
		assertEquals("请至少选择一个使用范围", toastAfter(submit));
		scope.setChecked(true);
		// Ticking a rule and a scope is not enough; a category from the expandable list must also
		// be picked.
		assertEquals("请选择使用范围", toastAfter(submit));
		chooseFirstGroupChild(a, 1);
		type(a, R.id.public_coupon_num, "0");
		assertEquals("发行数量须为正整数", toastAfter(submit));
		// A count of 0 is refused, but an empty count passes on to the image check.
		type(a, R.id.public_coupon_num, "");
		assertEquals("请上传优惠券图片", toastAfter(submit));

		TextView end = (TextView) a.findViewById(R.id.public_coupon_name_date4);
		// The end date field starts as today; a past date is refused and leaves the field
		// unchanged.
		String today = end.getText().toString();
		pickDate(end, -1);
		assertEquals("结束时间不能早于今天", ShadowToast.getTextOfLatestToast());
		assertEquals(today, end.getText().toString());
		String start = pickDate(a.findViewById(R.id.public_coupon_name_date2), 10);
		// An end date earlier than the chosen start is refused, and afterwards the field holds the
		// start date.
		pickDate(end, 5);
		assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
		assertEquals(start, end.getText().toString());

		pickImage(a, R.id.public_coupon_upload);
		// With an expired token, the submit reports "发布失败", and a later upload is refused with the
		// login message; the submit then asks for the image again.
		MyApp.token.setAccess_token("expired");
		assertEquals("发布失败", toastAfter(submit));
		pickImage(a, R.id.public_coupon_upload);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals("图片上传失败，请重新上传", toastAfter(submit));
	}

	/**
	 * Acting with nothing ticked is refused; taking a coupon down removes it from both the live
	 * list and the shop list, and putting it back up or deleting it moves it between the tabs.
	 */
	@Test
	public void j53_manageCouponsDownUpDelete() {
		loginAs("shangjia", "654321");
		NewManageCouponListActivity m = couponManager(false);
		assertEquals("请先选择要操作的项", toastAfter(m.findViewById(R.id.ibDownButton)));
		row(m.getWindow().getDecorView(), "悦步满300减50金券").findViewById(R.id.ivManageCouponListLogo).performClick();
		assertEquals(CouponActivity.class.getName(), nextStarted(m));
		tick(m, "悦步新品8折券", R.id.cbManageCouponListCheckbox);
		m.findViewById(R.id.ibDownButton).performClick();
		idle();
		assertFalse(screen(m).contains("悦步新品8折券"));
		assertFalse(shopCoupons().contains("悦步新品８折券"));

		m = couponManager(true);
		assertTrue(screen(m).contains("悦步新品8折券"));
		assertEquals("请先选择要操作的项", toastAfter(m.findViewById(R.id.ibUpButton)));
		tick(m, "悦步断码清仓券", R.id.cbManageCouponListCheckbox);
		m.findViewById(R.id.ibDeleteButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_submit).performClick();
		idle();
		assertFalse(screen(m).contains("悦步断码清仓券"));
		tick(m, "悦步新品8折券", R.id.cbManageCouponListCheckbox);
		m.findViewById(R.id.ibUpButton).performClick();
		idle();
		assertFalse(screen(m).contains("悦步新品8折券"));
		assertTrue(screen(couponManager(false)).contains("悦步新品8折券"));
		assertFalse(screen(couponManager(true)).contains("悦步断码清仓券"));
	}

	/**
	 * A start date after the end date (41 days against 40) is refused, and the start field takes
	 * the end date instead.
	 */
	@Test
	public void j54_editUnloadedCouponDatesAndAmount() {
		loginAs("shangjia", "654321");
		NewManageCouponListActivity m = couponManager(true);
		row(m.getWindow().getDecorView(), "悦步断码清仓券").findViewById(R.id.tvManageCouponListModifyAction).performClick();
		EditShopCouponActivity e = open(EditShopCouponActivity.class, shadowOf(m).getNextStartedActivity());
		assertTrue(screen(e).contains("悦步断码清仓券"));
		type(e, R.id.etCouponAmount, "25");
		String end = pickDate(e.findViewById(R.id.etCouponEndDate), 40);
		pickDate(e.findViewById(R.id.etCouponStartDate), 41);
		assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
		assertEquals(end, ((TextView) e.findViewById(R.id.etCouponStartDate)).getText().toString());
		assertEquals("修改成功", toastAfter(e.findViewById(R.id.titleAction)));
		assertTrue(screen(couponManager(true)).contains("悦步断码清仓券\n截止日期：" + end + "\n剩余数量：25"));
	}

	/**
	 * The hot list shows prices with two decimals (158.8 as ￥158.80), while the edit form shows
	 * the stored 158.8; editing renames the item in place instead of adding a second one.
	 */
	@Test
	public void j55_publishAndEditMicroCommodity() throws Exception {
		loginAs("shangjia", "654321");
		PublicCommodityActivity a = open(PublicCommodityActivity.class, null);
		type(a, R.id.public_commodity_label, "悦步夏季凉鞋");
		type(a, R.id.public_commodity_price, "199");
		type(a, R.id.public_commodity_nowprice, "158.8");
		chooseFirstGroupChild(a, 0);
		pickImage(a, R.id.clickAddImageView);
		assertEquals("发布成功！", toastAfter(a.findViewById(R.id.commitPublicCommodity)));
		assertEquals(ManageCommodityListActivity.class.getName(), nextStarted(a));
		assertTrue(screen(open(HotCommodityListActivity.class, null)).contains("悦步夏季凉鞋\n悦步鞋履（锦华店）\n￥158.80\n￥199.00"));

		ManageCommodityListActivity l = open(ManageCommodityListActivity.class, null);
		row(l.getWindow().getDecorView(), "悦步夏季凉鞋").findViewById(R.id.tvManageCommodityListModifyAction).performClick();
		PublicCommodityActivity b = open(PublicCommodityActivity.class, shadowOf(l).getNextStartedActivity());
		assertEquals("158.8", ((TextView) b.findViewById(R.id.public_commodity_nowprice)).getText().toString());
		type(b, R.id.public_commodity_label, "悦步夏季凉鞋特价");
		assertEquals("发布成功！", toastAfter(b.findViewById(R.id.commitPublicCommodity)));
		String list = screen(open(ManageCommodityListActivity.class, null));
		assertTrue(list.contains("悦步夏季凉鞋特价"));
		// The trailing newline keeps the old name from matching as a prefix of the new one.
		assertFalse(list.contains("悦步夏季凉鞋\n"));
	}

	/**
	 * Validation order: name, current price, category, image, then the length limits (20
	 * characters for name and account, 9 digits for price, 30 for description), and the
	 * current-price format last.
	 */
	@Test
	public void j55_publishCommodityChecks() throws Exception {
		loginAs("shangjia", "654321");
		PublicCommodityActivity a = open(PublicCommodityActivity.class, null);
		View submit = a.findViewById(R.id.commitPublicCommodity);
		assertEquals("请输入商品名称", toastAfter(submit));
		type(a, R.id.public_commodity_label, "悦步夏季凉鞋");
		assertEquals("请输入现价", toastAfter(submit));
		type(a, R.id.public_commodity_nowprice, "9.999");
		assertEquals("请选择商品分类", toastAfter(submit));
		chooseFirstGroupChild(a, 0);
		assertEquals("请上传商品图片", toastAfter(submit));
		pickImage(a, R.id.clickAddImageView);
		type(a, R.id.public_commodity_label, "一二三四五六七八九十一二三四五六七八九十一");
		assertEquals("商品名称不能超过20个字", toastAfter(submit));
		type(a, R.id.public_commodity_label, "悦步夏季凉鞋");
		type(a, R.id.public_commodity_price, "1234567890");
		assertEquals("价格不能超过9位", toastAfter(submit));
		// The original price may be left empty; only the current price is required.
		type(a, R.id.public_commodity_price, "");
		type(a, R.id.public_commodity_userName, "abcdefghijklmnopqrstu");
		assertEquals("账号不能超过20个字", toastAfter(submit));
		type(a, R.id.public_commodity_userName, "");
		type(a, R.id.public_commodity_desc, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		assertEquals("商品描述不能超过30个字", toastAfter(submit));
		type(a, R.id.public_commodity_desc, "");
		assertEquals("价格格式不正确", toastAfter(submit));
		type(a, R.id.public_commodity_nowprice, "9.99");
		MyApp.token.setAccess_token("expired");
		assertEquals("请先登录", toastAfter(submit));
	}

	/**
	 * Port 1 on localhost refuses connections, so the upload fails at once; the progress bar must
	 * be hidden again afterwards.
	 */
	@Test
	public void j55_imageUploadWithoutConnection() throws Exception {
		loginAs("shangjia", "654321");
		PublicCommodityActivity a = open(PublicCommodityActivity.class, null);
		// 上传图片时连不上服务器
		System.setProperty("lanrotix.server", "http://localhost:1");
		pickImage(a, R.id.clickAddImageView);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.progressBar1).getVisibility());
		assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * An ordinary account gets a failure toast when opening either publish form.
	 */
	@Test
	public void publishFormsRefuseOrdinaryAccount() {
		loginAs("zhangsan", "123456");
		open(PublicCouponActivity.class, null);
		assertEquals("未获取到数据", ShadowToast.getTextOfLatestToast());
		open(PublicCommodityActivity.class, null);
		assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Deletion needs a ticked row and a confirmation, removes only that item, and still holds
	 * after the list is reopened.
	 */
	@Test
	public void j56_manageCommoditiesDelete() {
		loginAs("shangjia", "654321");
		ManageCommodityListActivity l = open(ManageCommodityListActivity.class, null);
		assertTrue(screen(l).contains("悦步帆布鞋新款"));
		assertEquals("请先选择要操作的项", toastAfter(l.findViewById(R.id.tvCheckDelete)));
		tick(l, "悦步帆布鞋新款", R.id.cbManageCommodityListCheckbox);
		l.findViewById(R.id.tvCheckDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_submit).performClick();
		idle();
		assertFalse(screen(l).contains("悦步帆布鞋新款"));
		assertTrue(screen(l).contains("悦步皮鞋清仓"));
		assertFalse(screen(open(ManageCommodityListActivity.class, null)).contains("悦步帆布鞋新款"));
	}
}
