/*
 * Robolectric tests of third-party login and of sharing, driven through the app's screens against
 * the substitute backend. shareDialogOfActivity opens the activity screen for a fixed
 * ActivityObject id, clicks its share button and returns the dialog that appears. It keeps that
 * screen in sharer so a test can read the intents it starts. Wechat.setClientValid decides which
 * WeChat branch a share takes, and noClient sets it back to false after every test so one test's
 * setting does not carry into the next.
 */
package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.sharesdk.wechat.friends.Wechat;

import com.lanrotix.data.wrap.ActivityObject;
import com.lanrotix.mobile.activity.ActivityActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.list.MySoulabiListActivity;
import com.lanrotix.mobile.oath2share.ShareInfoPageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareJobsTest extends AppTest {

	@After
	public void noClient() {
		Wechat.setClientValid(false);
	}

	/**
	 * Screen opened by the latest shareDialogOfActivity call; the Sina step reads the
	 * ShareInfoPageActivity intent from it.
	 */
	private ActivityActivity sharer;

	private Dialog shareDialogOfActivity() {
		ActivityObject ao = new ActivityObject();
		ao.setId(8001L);
		Intent i = new Intent().putExtra(BaseActivity.idata, ao);
		sharer = open(ActivityActivity.class, i);
		sharer.findViewById(R.id.shareMessage).performClick();
		idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void j30_thirdPartyLoginStoresTheAccountAndShowsTheUserCentre() {
		HomeActivity home = open(HomeActivity.class, null);
		home.getTabHost().setCurrentTab(2);
		idle();
		home.findViewById(R.id.myself_individualLogin).performClick();
		// This one login intent from home is reused to open three separate LoginActivity
		// instances: failing, first success and repeat.
		Intent toLogin = shadowOf(home).getNextStartedActivityForResult().intent;
		// 连不上服务器取不到令牌：等待框关掉，留在登录页
		String server = System.getProperty("lanrotix.server");
		// Port 1 on localhost makes the token request fail to connect; the old address is saved
		// first and restored afterwards so the later logins reach the substitute backend.
		System.setProperty("lanrotix.server", "http://localhost:1");
		LoginActivity failed = open(LoginActivity.class, toLogin);
		failed.findViewById(R.id.login_with_sina).performClick();
		idle();
		assertFalse(failed.isProgressDialogShowing() || failed.isFinishing());
		System.setProperty("lanrotix.server", server);

		LoginActivity login = open(LoginActivity.class, toLogin);
		login.findViewById(R.id.login_with_sina).performClick();
		idle();
		assertTrue(login.isFinishing());
		// Kept so the repeat login can be checked to return the same account.
		String userId = MyApp.token.getUser_id();
		// Home never gets the result by itself in Robolectric, so login's result intent is handed
		// back by hand, as a real startActivityForResult return would, before checking the user
		// centre.
		shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		idle();
		assertTrue(texts(home.getWindow().getDecorView()).contains("user-SinaWeibo"));

		// 再次用同一平台登录：替代后端认出已存的账号
		MyApp.token = null;
		LoginActivity again = open(LoginActivity.class, toLogin);
		again.findViewById(R.id.login_with_sina).performClick();
		idle();
		assertEquals(userId, MyApp.token.getUser_id());
	}

	@Test
	public void j57_shareToWechatEarnsCoinsThatShowInCoinRecords() {
		loginAs("zhangsan", "123456");
		Wechat.setClientValid(true);
		shareDialogOfActivity().findViewById(R.id.tvWeixinFriend).performClick();
		idle();
		assertEquals("恭喜获得3个搜啦币", ShadowToast.getTextOfLatestToast());
		MySoulabiListActivity records = open(MySoulabiListActivity.class, null);
		assertTrue(texts(records.getWindow().getDecorView()).contains("分享奖励3个搜啦币"));
	}

	@Test
	public void j57_shareRules_noWechatClient_guest_sinaBeforeAuthorizing() {
		// Before setClientValid(true) is called, the WeChat moments option is expected to give the
		// not-installed toast.
		shareDialogOfActivity().findViewById(R.id.tvWeixinFriends).performClick();
		idle();
		assertEquals(getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());

		Wechat.setClientValid(true);
		// No loginAs in this test, so a successful share gives the guest variant of the success
		// message and no coin reward.
		shareDialogOfActivity().findViewById(R.id.tvWeixinFriend).performClick();
		idle();
		assertEquals(getString(R.string.share_action_success_unlogin), ShadowToast.getTextOfLatestToast());

		Dialog dialog = shareDialogOfActivity();
		dialog.findViewById(R.id.tvSina).performClick();
		// Sina sharing goes through a separate ShareInfoPageActivity, so its intent is taken from
		// sharer and the page is opened by hand.
		Intent toSina = shadowOf(sharer).getNextStartedActivity();
		ShareInfoPageActivity sina = open(ShareInfoPageActivity.class, toSina);
		// Sharing before authrizeAction is clicked gives share_error_string; after authorizing,
		// the same button succeeds and finishes the page.
		sina.findViewById(R.id.shareAction).performClick();
		assertEquals(getString(R.string.share_error_string), ShadowToast.getTextOfLatestToast());
		sina.findViewById(R.id.authrizeAction).performClick();
		idle();
		sina.findViewById(R.id.shareAction).performClick();
		idle();
		assertEquals(getString(R.string.share_action_success_unlogin), ShadowToast.getTextOfLatestToast());
		assertTrue(sina.isFinishing());
	}

	/**
	 * Resolves resources through the Robolectric application, because a static test helper has no
	 * Context of its own.
	 */
	private static String getString(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
