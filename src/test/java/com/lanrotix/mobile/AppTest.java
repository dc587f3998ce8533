/*
 * Base class for the feature tests. The JUnit rule field and the @Before reset wrap every test in
 * each subclass. Static helpers log in through the business layer, drain the main looper, build
 * Activities and read a view tree back as text. loginAs writes MyApp.token and
 * HomeActivity.loginState, the same static state cleanState clears, so each test starts logged out
 * in loginUI.
 */
package com.lanrotix.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopLogin;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.UserBusi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** 各功能测试的基类：后端替代品、同步执行的 AsyncTask、干净的登录状态。 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void cleanState() {
		// Running AsyncTask work inline with Runnable::run makes the background part finish during
		// the call that starts it, so only callbacks posted to the main looper still need idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MyApp.token = null;
		MyApp.userinfo = null;
		MyApp.dylist = null;
		MyApp.location = null;
		HomeActivity.loginState = ShopStatus.loginUI.toString();
	}

	/** 像登录页那样登录（取 token 与用户信息）；商家账号再取商户信息，状态为 shopUI */
	protected static void loginAs(String name, String pwd) {
		User user = new User();
		user.setUserName(name);
		user.setPwd(pwd);
		UserBusi busi = new UserBusi();
		busi.userLogin(user);
		busi.getUserInfo(MyApp.token);
		// The status starts as userUI and becomes shopUI only when malluserinfo returns a
		// non-null, successful result whose data is null; loginState then copies whichever value
		// resulted.
		MyApp.token.setShopstatus(ShopStatus.userUI.toString());
		BaseObj<ShopLogin> shop = busi.malluserinfo(MyApp.token);
		if (shop != null && shop.getStatus() && shop.getData() == null) {
			MyApp.token.setShopstatus(ShopStatus.shopUI.toString());
		}
		HomeActivity.loginState = MyApp.token.getShopstatus();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T open(Class<T> c, Intent intent) {
		// setup drives create, start, resume and visible. The following idle lets posted work
		// finish before the caller reads any view.
		T a = Robolectric.buildActivity(c, intent).setup().get();
		idle();
		return a;
	}

	/** 界面上所有可见文字，一行一个 */
	protected static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// A view that is not VISIBLE ends the walk for its whole subtree. The order is
		// depth-first, with a view's own text before its children's.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	protected static String nextStarted(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Each call consumes one recorded Intent; the result is null when nothing more was
		// started.
		return i == null ? null : i.getComponent().getClassName();
	}
}
