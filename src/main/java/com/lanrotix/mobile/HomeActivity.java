/*
 * Main screen with four tabs, each backed by a Fragment. A Fragment is made on the first visit and
 * then detached or attached as the user switches. Static fields share the login state, the tab
 * host, the cached counts, the screen width and the photo-source dialog with other screens.
 * onCreate restores the counts saved under "count" and builds the tabs, then shows the current
 * tab. onActivityResult reacts to login and subscription results by changing the login state and
 * re-selecting tabs so their views are rebuilt. It also handles camera or gallery images, which it
 * sends to the server as Base64 through ModifyImageTask.
 */
package com.lanrotix.mobile;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.lanrotix.data.wrap.UserProfileObject;
import com.lanrotix.mobile.activity.DialogBottom;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Count;
import com.lanrotix.mobile.model.RequestCode;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ImageUtil;

/**
 * 主页：四个标签 0 首页、1 逛街、2 我的、3 更多。
 * 切换标签时旧页 detach、新页 attach，所以每次切回都会重新执行 onCreateView。
 */
public class HomeActivity extends FragmentActivity implements TabHost.OnTabChangeListener,
		TabHost.TabContentFactory {
	/**
	 * Defaults to the loginUI status text; onCreate replaces it with the stored token's shop
	 * status, and login results replace it again.
	 */
	public static String loginState = ShopStatus.loginUI.toString();
	/**
	 * Static so other screens can switch tabs; it holds the host of the most recently created
	 * HomeActivity.
	 */
	public static TabHost mTabHost;
	/**
	 * Holds the counts, with data left null until saved counts are found or fetched.
	 */
	public static BaseObj<Count> count;
	public static int width;
	/** 头像来源选择框（拍照/相册） */
	public static Dialog imageupload;

	/**
	 * Indexed by tab number, 0 to 3; a null slot means that tab's Fragment has not been made yet.
	 */
	private final Fragment[] tabs = new Fragment[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		width = getResources().getDisplayMetrics().widthPixels;
		// token is null when no auto-login was restored, so the default state is kept.
		if (MyApp.token != null && MyApp.token.getShopstatus() != null) {
			loginState = MyApp.token.getShopstatus().toString();
		}
		// 从 "count" 中恢复上次保存的数量，没有保存过时 data 为空，由首页去取
		count = new BaseObj<Count>();
		SharedPreferences sp = getSharedPreferences("count", MODE_PRIVATE);
		// The "time" key marks a saved set of counts; any single count that is missing reads as
		// "0".
		if (sp.contains("time")) {
			Count c = new Count();
			c.setActivitycount(sp.getString("getActivitycount", "0"));
			c.setBrandcount(sp.getString("getBrandcount", "0"));
			c.setMarketcount(sp.getString("getMarketcount", "0"));
			c.setMembershipcount(sp.getString("getMembershipcount", "0"));
			c.setMicracommoditycount(sp.getString("getMicracommoditycount", "0"));
			c.setTicketcount(sp.getString("getTicketcount", "0"));
			c.setSpecialsalecount(sp.getString("getSpecialsalecount", "0"));
			c.setTime(sp.getString("time", ""));
			count.setData(c);
		}

		FragmentManager fm = getSupportFragmentManager();
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
		String[] labels = getResources().getStringArray(R.array.home_tabs);
		for (int i = 0; i < tabs.length; i++) {
			// After a rebuild, the FragmentManager may already hold fragments tagged "0" to "3".
			// Reusing them prevents adding a second copy.
			tabs[i] = fm.findFragmentByTag(String.valueOf(i));
			// The tab tag is the index as text, for example "2", and onTabChanged turns it back
			// into a number with parseInt.
			mTabHost.addTab(mTabHost.newTabSpec(String.valueOf(i)).setIndicator(labels[i]).setContent(this));
		}
		// The listener is set after all tabs are added, so adding them does not trigger it, and
		// the first tab is shown by the explicit call below.
		mTabHost.setOnTabChangedListener(this);
		onTabChanged(mTabHost.getCurrentTabTag());
	}

	public TabHost getTabHost() {
		return mTabHost;
	}

	public void setLoginState(String state) {
		loginState = state;
	}

	@Override
	public View createTabContent(String tag) {
		// Returns an empty placeholder, because the real content is placed in R.id.realtabcontent
		// by fragment transactions.
		return new View(this);
	}

	@Override
	public void onTabChanged(String tag) {
		// Only tags "0" to "3" work; any other tag throws NumberFormatException or goes past the
		// end of the array.
		int index = Integer.parseInt(tag);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Detaching keeps each Fragment object but destroys its view, so state kept in fields
		// survives while the view is rebuilt.
		for (int i = 0; i < tabs.length; i++) {
			if (i != index && tabs[i] != null) {
				ft.detach(tabs[i]);
			}
		}
		// First visit: make the Fragment and add it with the tab tag so it can be found again
		// after a rebuild.
		if (tabs[index] == null) {
			tabs[index] = newTab(index);
			ft.add(R.id.realtabcontent, tabs[index], tag);
		} else {
			ft.attach(tabs[index]);
		}
		// 其它页面（注册成功后）也会在本页不可见时切换标签
		ft.commitAllowingStateLoss();
	}

	/**
	 * Any index other than 0, 1 or 2 falls through to MoreFragment.
	 */
	private Fragment newTab(int index) {
		switch (index) {
		case 0:
			return new IndexFragment();
		case 1:
			return new ShoppingFragment();
		case 2:
			return new MyselfFragment();
		default:
			return new MoreFragment();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the branches below only see RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case RequestCode.loginRC:
		case RequestCode.loginBusiRC:
			// 登录页把最终的 ShopStatus 放在 idata 里返回
			setLoginState(data.getStringExtra(BaseActivity.idata));
			// TabHost ignores selecting the tab that is already current, so switching to 1 first
			// makes the switch to 2 a real change. Tab 2 then re-attaches and rebuilds its view
			// under the new login state.
			mTabHost.setCurrentTab(1);
			mTabHost.setCurrentTab(2);
			break;
		case RequestCode.loginUser:
			// Same detour as above, but through tab 3 so that tab 0 is rebuilt.
			setLoginState(data.getStringExtra(BaseActivity.idata));
			mTabHost.setCurrentTab(3);
			mTabHost.setCurrentTab(0);
			break;
		// Switches to tab 3 and back to tab 0 to rebuild the home tab; the login state is not
		// changed here.
		case RequestCode.addSubRC:
			mTabHost.setCurrentTab(3);
			mTabHost.setCurrentTab(0);
			break;
		case RequestCode.requestcode_camera:
			// The photo is read from the path stored in DialogBottom.url. Both image branches pass
			// 640 and 640 as the target size.
			uploadImage(ImageUtil.getScaledBitmapFromCamera(DialogBottom.url, 640, 640));
			break;
		case RequestCode.requestcode_pic:
			uploadImage(ImageUtil.getBitmapFromFile(data, 640, 640));
			break;
		default:
			break;
		}
	}

	private void uploadImage(Bitmap bitmap) {
		// Closes the photo-source dialog before uploading, if it is still open.
		if (imageupload != null && imageupload.isShowing()) {
			imageupload.dismiss();
		}
		if (bitmap != null) {
			// The bitmap is turned into a Base64 string on the main thread, and only the upload
			// runs in the background.
			new ModifyImageTask().execute(ImageUtil.getBitmapStrBase64(bitmap));
		} else {
			// A null bitmap, for example when the image could not be read, only shows a failure
			// toast.
			Toast.makeText(this, R.string.message_fail, Toast.LENGTH_SHORT).show();
		}
	}

	/** 上传新头像 */
	class ModifyImageTask extends AsyncTask<String, Void, BaseObj<UserProfileObject>> {

		@Override
		protected BaseObj<UserProfileObject> doInBackground(String... params) {
			// Runs off the main thread; the request carries only the icon image.
			User user = new User();
			user.setIconPic(params[0]);
			return new UserBusi().modifyUserImage(user);
		}

		@Override
		protected void onPostExecute(BaseObj<UserProfileObject> result) {
			// status is a boxed Boolean, so it is checked for null before it is unboxed. Success
			// also requires data, because the new portrait is read from it.
			if (result != null && result.getStatus() != null && result.getStatus() && result.getData() != null) {
				String portrait = result.getData().getPortrait();
				// The cached profile is updated so that other screens show the new portrait
				// without fetching it again.
				if (MyApp.userinfo != null && MyApp.userinfo.getData() != null) {
					MyApp.userinfo.getData().setPortrait(portrait);
				}
				// The static image view is null if the "my" tab has never been built, and then
				// only the toast is shown.
				if (MyselfFragment.individualcenter_user_photo != null) {
					ImageUtil.showImage(MyselfFragment.individualcenter_user_photo, portrait, 8);
				}
				Toast.makeText(HomeActivity.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(HomeActivity.this, R.string.message_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
