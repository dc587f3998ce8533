/*
 * Robolectric tests for the personal centre: the overview and logout, changing the avatar through
 * the camera or gallery, the shipping-address flows, favourite commodities and the user's coupons.
 * Each test logs in, opens the "my" tab or a list activity, and drives clicks, dialogs and
 * activity results by hand. Lists are measured and laid out before they are read, because their
 * rows exist only after layout. Static flags are reset before every test, since they outlive a
 * single test in the shared JVM. Avatar checks decode real pixels, which is why native graphics
 * mode is on.
 */
package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotix.data.wrap.trade.ShippingAddressObject;
import com.lanrotix.mobile.activity.AddMyAddressActivity;
import com.lanrotix.mobile.activity.AddMyAddressDetailActivity;
import com.lanrotix.mobile.activity.DialogBottom;
import com.lanrotix.mobile.activity.ManagerAddressActivity;
import com.lanrotix.mobile.activity.MyAddressActivity;
import com.lanrotix.mobile.activity.list.MyFavCommodityListActivity;
import com.lanrotix.mobile.activity.list.NewMyCouponListActivity;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.view.MyHorizontalView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 个人中心：概览与退出、头像、收货地址、收藏、我的优惠券 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyselfJobsTest extends AppTest {

	@Before
	public void resetStatics() {
		// These statics would otherwise carry a refresh flag, a first-login flag or a cached
		// bitmap from one test into the next.
		MyAddressActivity.isNeedReflushData = false;
		MyselfFragment.isFirstLogin = false;
		ImageUtil.setFinalBitmapNull();
	}

	/** 登录后打开“我的”标签 */
	private static HomeActivity myTab() {
		// Tab index 2 is the personal centre; idle lets its profile request finish before any
		// reading.
		HomeActivity home = open(HomeActivity.class, null);
		home.getTabHost().setCurrentTab(2);
		idle();
		return home;
	}

	/** 按 480x800 排版后的可见文字（列表行要排版后才有） */
	private static String shown(Activity a) {
		// The window is laid out at exactly 480x800, so a ListView creates its row views and texts
		// sees them.
		View d = a.getWindow().getDecorView();
		d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		d.layout(0, 0, 480, 800);
		return texts(d);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void sure() {
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_submit).performClick();
		idle();
	}

	/** 等图片异步加载完，看图片中心是否为该颜色 */
	private static boolean shows(ImageView iv, int want) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart (about 5 s), until the image centre is near the
		// wanted colour, because images load asynchronously. c starts at 0, so a wanted colour
		// near black ends the loop before any sample is taken.
		int c = 0;
		for (int i = 0; i < 100 && !near(c, want); i++) {
			Thread.sleep(50);
			idle();
			Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
			c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		}
		return near(c, want);
	}

	private static boolean near(int a, int b) {
		// Alpha is ignored, and the channel differences are summed; for example, (250,3,0) against
		// pure red gives 5 + 3 + 0 = 8, which does not count as near.
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 8;
	}

	private static void picture(int colour, File f) throws Exception {
		// A solid 800x700 image, written as PNG, so any decoded or scaled version still has the
		// same colour at its centre.
		Bitmap b = Bitmap.createBitmap(800, 700, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** 个人中心点一行，返回它启动的界面的 Intent */
	private static Intent row(int id) {
		// Clicks a row of the personal centre and returns the Intent it started, so the test can
		// open that screen itself.
		HomeActivity home = myTab();
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	private static ListView rows(Activity a) {
		shown(a);
		return (ListView) a.findViewById(R.id.myAddressList);
	}

	private static ManagerAddressActivity manage(int row) {
		// Laying out the list first creates the row views, so getChildAt(row) is not null when the
		// row is clicked.
		MyAddressActivity list = open(MyAddressActivity.class, new Intent());
		ListView lv = rows(list);
		lv.performItemClick(lv.getChildAt(row), row, row);
		return open(ManagerAddressActivity.class, shadowOf(list).getNextStartedActivity());
	}

	private static void fill(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/**
	 * Checks the greeting, the coin count and the coupon count, then that the avatar matches the
	 * server's image for this account, then that logout returns the guest view.
	 */
	@Test
	public void j36_overviewAndLogout() throws Exception {
		loginAs("zhangsan", "123456");
		HomeActivity home = myTab();
		String s = texts(home.findViewById(R.id.realtabcontent));
		assertTrue(s, s.contains("您好，zhangsan\n") && s.contains("\n63\n我的搜啦币\n") && s.contains("\n我的优惠券\n1\n"));
		// 头像是服务端给这个账号的图
		byte[] png = new URL(System.getProperty("lanrotix.server") + "/img/u10001_0.jpg").openStream().readAllBytes();
		assertTrue(shows((ImageView) home.findViewById(R.id.individualcenter_user_photo), BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0)));

		home.findViewById(R.id.titleAction).performClick();
		idle();
		s = texts(home.findViewById(R.id.realtabcontent));
		assertTrue(s.contains("会员登录") && !s.contains("zhangsan"));
		// 再次打开仍是游客界面
		assertTrue(texts(myTab().findViewById(R.id.realtabcontent)).contains("会员登录"));
	}

	/**
	 * With an expired token the profile load fails, and the failure toast is shown.
	 */
	@Test
	public void j36_refusedProfileAnswersMessageFail() {
		loginAs("zhangsan", "123456");
		MyApp.token.setAccess_token("expired"); // 令牌已失效
		myTab();
		assertEquals("网络异常，请稍后再试", toast());
	}

	/**
	 * No assertion: the test passes if destroying the activity while the profile request is
	 * pending, and running the queued work afterwards, throws nothing.
	 */
	@Test
	public void j36_leavingWhileProfileLoads() {
		loginAs("zhangsan", "123456");
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		idle();
		c.get().getTabHost().setCurrentTab(2);
		// 资料还没取回，页面就关了
		c.pause().stop().destroy();
		idle();
	}

	/**
	 * Camera path: the app sends the camera its output file DialogBottom.url, so the test writes a
	 * red picture there and returns a null data Intent. Gallery path: a blue picture is returned
	 * by URI. Each must show up as the avatar.
	 */
	@Test
	public void j37_avatarFromCameraAndGallery() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loginAs("zhangsan", "123456");
		HomeActivity home = myTab();
		home.findViewById(R.id.individualcenter_user_photo).performClick();
		HomeActivity.imageupload.findViewById(R.id.alert_rb_camera).performClick();
		Intent camera = shadowOf(home).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		picture(Color.RED, new File(DialogBottom.url));
		shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
		idle();
		assertEquals("修改成功", toast());
		assertFalse(HomeActivity.imageupload.isShowing());
		// 个人中心再打开时显示新头像
		HomeActivity again = myTab();
		ImageView photo = (ImageView) again.findViewById(R.id.individualcenter_user_photo);
		assertTrue(shows(photo, Color.RED));

		photo.performClick();
		HomeActivity.imageupload.findViewById(R.id.alert_rb_pic).performClick();
		Intent pick = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File f = new File(again.getCacheDir(), "pick.png");
		picture(Color.BLUE, f);
		shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		idle();
		assertEquals("修改成功", toast());
		assertTrue(shows(photo, Color.BLUE));
	}

	/**
	 * With no storage mounted, the camera is never started; with storage but no photo written, the
	 * upload fails with the network message.
	 */
	@Test
	public void j37_noSdCardOrUnreadablePicture() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		loginAs("zhangsan", "123456");
		HomeActivity home = myTab();
		home.findViewById(R.id.individualcenter_user_photo).performClick();
		HomeActivity.imageupload.findViewById(R.id.alert_rb_camera).performClick();
		assertEquals("未检测到存储卡", toast());
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home.findViewById(R.id.individualcenter_user_photo).performClick();
		HomeActivity.imageupload.findViewById(R.id.alert_rb_camera).performClick();
		// 相机没有写出照片
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
		idle();
		assertEquals("网络异常，请稍后再试", toast());
	}

	/**
	 * The default address comes first, with its "默认" tag, followed by the other address.
	 */
	@Test
	public void j38_listAddresses() {
		loginAs("zhangsan", "123456");
		String s = shown(open(MyAddressActivity.class, row(R.id.individualcenter_myaddress_rl)));
		assertTrue(s, s.contains("张三\n默认\n成都锦江区春熙路1号\n张三\n成都高新区天府大道中段500号"));
	}

	/**
	 * The three screens are chained by hand: each result is delivered back to its caller so the
	 * chain finishes in order. Area row 1 is 青羊区, as the form's area label shows.
	 */
	@Test
	public void j39_addAddress() {
		loginAs("zhangsan", "123456");
		MyAddressActivity list = open(MyAddressActivity.class, new Intent());
		list.findViewById(R.id.bottom_tools_addAddress).performClick();
		Intent toAreas = shadowOf(list).getNextStartedActivity();
		AddMyAddressActivity areas = open(AddMyAddressActivity.class, toAreas);
		assertTrue(shown(areas).contains("锦江区\n青羊区\n武侯区\n高新区"));
		ListView lv = rows(areas);
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		Intent toForm = shadowOf(areas).getNextStartedActivity();
		AddMyAddressDetailActivity form = open(AddMyAddressDetailActivity.class, toForm);
		assertEquals("四川成都青羊区", ((TextView) form.findViewById(R.id.values)).getText().toString());
		fill(form, R.id.addaddress, "长顺街2号");
		fill(form, R.id.addReceiverName, "李四");
		fill(form, R.id.addMobile, "13900000009");
		fill(form, R.id.addZipcode, "610031");
		form.findViewById(R.id.bottom_tools_addAddress).performClick();
		idle();
		assertTrue(form.isFinishing());
		shadowOf(areas).receiveResult(toForm, Activity.RESULT_OK, null);
		assertTrue(areas.isFinishing());
		shadowOf(list).receiveResult(toAreas, Activity.RESULT_OK, null);
		idle();
		assertTrue(shown(list).contains("李四\n成都青羊区长顺街2号"));
	}

	/**
	 * Cancelling the form leaves the area list open, so the user can pick another area.
	 */
	@Test
	public void j39_backFromFormKeepsTheAreas() {
		loginAs("zhangsan", "123456");
		AddMyAddressActivity areas = open(AddMyAddressActivity.class, new Intent());
		ListView lv = rows(areas);
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		shadowOf(areas).receiveResult(shadowOf(areas).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertFalse(areas.isFinishing());
	}

	/**
	 * Empty fields are reported in a fixed order: address, name, zip code, then phone; a landline
	 * alone satisfies the phone check.
	 */
	@Test
	public void j39_eachEmptyFieldAnswersItsMessage() {
		loginAs("zhangsan", "123456");
		Intent i = new Intent().putExtra(BaseActivity.idata, new ShippingAddressObject());
		AddMyAddressDetailActivity form = open(AddMyAddressDetailActivity.class, i);
		View save = form.findViewById(R.id.bottom_tools_addAddress);
		save.performClick();
		assertEquals("请填写详细地址", toast());
		fill(form, R.id.addaddress, "长顺街2号");
		save.performClick();
		assertEquals("请填写收货人姓名", toast());
		fill(form, R.id.addReceiverName, "李四");
		save.performClick();
		assertEquals("请填写邮政编码", toast());
		fill(form, R.id.addZipcode, "610031");
		save.performClick();
		assertEquals("请填写手机号码", toast());
		// 只有固定电话也可以
		fill(form, R.id.addTelephone, "028-88880002");
		save.performClick();
		idle();
		assertTrue(form.isFinishing());
	}

	/**
	 * Making row 1 the default moves it to the top, so manage(0) then edits that same address.
	 * Area row 2 is 武侯区. A cleared landline shows as "未填写".
	 */
	@Test
	public void j40_setDefaultEditDelete() {
		loginAs("zhangsan", "123456");
		ManagerAddressActivity m = manage(1);
		assertTrue(shown(m).contains("天府大道中段500号"));
		m.findViewById(R.id.icon_setasdefault).performClick();
		idle();
		assertTrue(m.isFinishing());
		assertTrue(shown(open(MyAddressActivity.class, new Intent())).contains("张三\n默认\n成都高新区天府大道中段500号"));

		m = manage(0);
		m.findViewById(R.id.titleAction).performClick();
		AddMyAddressDetailActivity form = open(AddMyAddressDetailActivity.class, shadowOf(m).getNextStartedActivity());
		assertEquals("修改收货地址", ((TextView) form.findViewById(R.id.titleName)).getText().toString());
		form.findViewById(R.id.editAddressArea).performClick();
		Intent toAreas = shadowOf(form).getNextStartedActivity();
		AddMyAddressActivity areas = open(AddMyAddressActivity.class, toAreas);
		ListView lv = rows(areas);
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		shadowOf(form).receiveResult(toAreas, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
		fill(form, R.id.addaddress, "科华北路9号");
		fill(form, R.id.addTelephone, "");
		fill(form, R.id.addMobile, "13900000001");
		form.findViewById(R.id.bottom_tools_addAddress).performClick();
		idle();
		assertTrue(form.isFinishing());
		assertTrue(shown(open(MyAddressActivity.class, new Intent())).contains("张三\n默认\n成都武侯区科华北路9号"));
		// 清空的固定电话不再保留
		assertTrue(shown(manage(0)).contains("固定电话\n未填写\n手机号码\n13900000001"));

		m = manage(1);
		m.findViewById(R.id.icon_delete).performClick();
		sure();
		assertTrue(m.isFinishing());
		String s = shown(open(MyAddressActivity.class, new Intent()));
		assertFalse(s.contains("春熙路1号"));
		assertTrue(s.contains("张三\n默认\n成都武侯区科华北路9号"));
	}

	/**
	 * Two managers are open on one address; after one deletes it, setting it as default from the
	 * other is refused, and that screen stays open. Deleting the last address shows the empty
	 * view.
	 */
	@Test
	public void j40_refusedAndEmpty() {
		loginAs("zhangsan", "123456");
		ManagerAddressActivity stale = manage(1);
		ManagerAddressActivity m = manage(1);
		m.findViewById(R.id.icon_delete).performClick();
		sure();
		// 地址已被删除，服务端拒绝
		stale.findViewById(R.id.icon_setasdefault).performClick();
		idle();
		assertEquals("网络异常，请稍后再试", toast());
		assertFalse(stale.isFinishing());

		manage(0).findViewById(R.id.icon_delete).performClick();
		sure();
		MyAddressActivity list = open(MyAddressActivity.class, new Intent());
		assertEquals(View.VISIBLE, list.findViewById(R.id.dataEmpty).getVisibility());
	}

	/**
	 * findViewById returns the first checkbox in view order, which is the first row, 麦香坊牛角包; only
	 * that favourite is removed.
	 */
	@Test
	public void j41_deleteFavourite() {
		loginAs("zhangsan", "123456");
		MyFavCommodityListActivity a = open(MyFavCommodityListActivity.class, row(R.id.individualcenter_myfac_rl));
		assertTrue(shown(a).contains("麦香坊牛角包\n￥6.00\n收藏：12\n\n青衫亚麻长裤"));
		a.findViewById(R.id.tvCheckDelete).performClick();
		assertEquals("请先选择要操作的项", toast());

		((CheckBox) a.findViewById(R.id.cbMyFavListCheckbox)).setChecked(true);
		a.findViewById(R.id.tvCheckDelete).performClick();
		sure();
		assertEquals("操作成功", toast());
		assertFalse(shown(a).contains("麦香坊牛角包"));
		String s = shown(open(MyFavCommodityListActivity.class, new Intent()));
		assertFalse(s.contains("麦香坊牛角包"));
		assertTrue(s.contains("青衫亚麻长裤"));
	}

	/**
	 * Select-all followed by delete removes every favourite, and the empty message is shown.
	 */
	@Test
	public void j41_noFavouritesLeft() {
		loginAs("zhangsan", "123456");
		MyFavCommodityListActivity a = open(MyFavCommodityListActivity.class, new Intent());
		shown(a);
		((CheckBox) a.findViewById(R.id.cbCheckSelectAll)).setChecked(true);
		a.findViewById(R.id.tvCheckDelete).performClick();
		sure();
		assertTrue(shown(open(MyFavCommodityListActivity.class, new Intent())).contains("您还没有收藏商品"));
	}

	/**
	 * Tab 2 shows only the gold coupons. Back on tab 0, resending the code toasts an eight-digit
	 * code sent to the account's phone. Deleting one coupon keeps the selection bar while others
	 * remain.
	 */
	@Test
	public void j42_couponsByTypeDeleteAndCode() {
		loginAs("zhangsan", "123456");
		NewMyCouponListActivity a = open(NewMyCouponListActivity.class, row(R.id.individualcenter_coupons_rl));
		String s = shown(a);
		assertTrue(s.contains("青衫全场9折券") && s.contains("蜀味轩100元代金券"));
		MyHorizontalView tabs = (MyHorizontalView) a.findViewById(R.id.mhvMyCouponTabs);
		tabs.getRg().getChildAt(2).performClick(); // 金券
		idle();
		s = shown(a);
		assertTrue(s.contains("蜀味轩100元代金券") && !s.contains("青衫全场9折券"));
		tabs.getRg().getChildAt(0).performClick();
		idle();

		// 未使用的券重新获取券码
		shown(a);
		a.findViewById(R.id.tvMyCouponListGetCode).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_sure).performClick();
		idle();
		assertTrue(toast(), toast().matches("验证码\\d{8}已发送至13800000001"));

		((CheckBox) a.findViewById(R.id.cbMyCouponListCheckbox)).setChecked(true);
		a.findViewById(R.id.tvCheckDelete).performClick();
		sure();
		assertEquals("操作成功", toast());
		// 还有券时全选/删除栏仍在
		assertTrue(a.findViewById(R.id.tvCheckDelete).isShown());
		s = shown(open(NewMyCouponListActivity.class, new Intent()));
		assertTrue(s.contains("蜀味轩100元代金券") && !s.contains("青衫全场9折券"));
	}

	/**
	 * Deleting with nothing ticked is refused, and a malformed phone number in the code dialog is
	 * rejected. Select-all followed by delete then leaves the empty message.
	 */
	@Test
	public void j42_couponRules() {
		loginAs("zhangsan", "123456");
		NewMyCouponListActivity a = open(NewMyCouponListActivity.class, new Intent());
		shown(a);
		a.findViewById(R.id.tvCheckDelete).performClick();
		assertEquals("请先选择要操作的项", toast());
		a.findViewById(R.id.tvMyCouponListGetCode).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((TextView) dialog.findViewById(R.id.ade_edit_phone)).setText("12345");
		dialog.findViewById(R.id.alert_btn_sure).performClick();
		assertEquals("手机号码有误，请重新输入", toast());

		((CheckBox) a.findViewById(R.id.cbCheckSelectAll)).setChecked(true);
		a.findViewById(R.id.tvCheckDelete).performClick();
		sure();
		assertTrue(shown(open(NewMyCouponListActivity.class, new Intent())).contains("您还没有优惠券"));
	}
}
