/*
 * Startup screen that records screen size, device id and version code into MyApp, then chooses
 * between a welcome guide and a plain splash. When the installed version code is above the stored
 * one, or the intent carries isfromMore, it saves the new version and shows three swipeable
 * welcome pages. Otherwise it shows a static image and starts StartTask at once. StartTask sends
 * the device id, refreshes user data if a token exists and loads the cash-card list, then opens
 * HomeActivity and finishes. From the last guide page, an isfromMore launch simply finishes
 * instead.
 */
package com.lanrotix.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.lanrotix.data.wrap.extend.WoCardObject;
import com.lanrotix.mobile.adapter.WelcomeAdapter;
import com.lanrotix.mobile.baselist.BaseListActivityWithSelect;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.model.dao.UserDao;
import com.lanrotix.mobile.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseFullActivity {

	/** 获取viewpager资源 */
	public ViewPager viewPager = null;
	/** 获取ImageView资源 */
	public ImageView mystartImage = null;

	/**
	 * Serves as both the preferences file name and the key for the stored version code.
	 */
	public static String savestate = "versionstate";

	/**
	 * Activity opened once StartTask completes.
	 */
	public Class<? extends Activity> myClass = HomeActivity.class;

	public IUserBusi uBusi;
	public IShopBusi sBusi;
	boolean isfromMore = false;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		mystartImage = (ImageView) findViewById(R.id.mystartImage);
		viewPager = (ViewPager) findViewById(R.id.mystart);
		
		// 获取屏幕的宽度和高度
		DisplayMetrics  displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		MyApp.width = displayMetrics.widthPixels;
		MyApp.height = displayMetrics.heightPixels;		
		MyApp.deviceId = ActivityUtil.getDeviceId(StartActivity.this);
		if (getIntent() != null) {
			isfromMore = getIntent().getBooleanExtra("isfromMore", false);
		}
		int nowVersion = checkVersion();

		SharedPreferences sp = getSharedPreferences(savestate,
				Context.MODE_PRIVATE);
		// A first run has no stored value and gets -1, so any installed version code shows the
		// guide. For example, stored 5 and installed 6 shows it, while stored 6 does not.
		int saveVersion = sp.getInt(savestate, -1);
		if (nowVersion > saveVersion || isfromMore) {
			// Marks the list screens to show their selection guide as well.
			BaseListActivityWithSelect.setIsNeedSelectGuide(true);
			// 编辑SharedPreferences
			SharedPreferences.Editor editor = sp.edit();
			// 通过键值对的形式进行存储
			editor.putInt(savestate, nowVersion);
			// 提交保存的数据
			editor.commit();

			int[] image = { R.drawable.welcome1, R.drawable.welcome2,
					R.drawable.welcome3 };
			List<View> views = new ArrayList<View>();
			// Builds one page per entry of `image`; only the third page, i == 2, gets the start
			// button.
			for (int i = 0; i < 3; i++) {
				View view = getLayoutInflater().inflate(
						R.layout.activity_start_item, null);

				ImageView welcomeimage = (ImageView) view
						.findViewById(R.id.welcomeimage);
				ImageView welcomeimage_start = (ImageView) view
						.findViewById(R.id.welcomeimage_start);

				if (i == 2) {
					welcomeimage_start.setVisibility(View.VISIBLE);
					welcomeimage_start.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Disabled at once so repeated taps cannot start several tasks or
							// finish twice.
							v.setClickable(false);
							if (!isfromMore) {
								new StartTask().execute();
							} else {
								finish();
							}

						}
					});
				}
				welcomeimage.setBackgroundResource(image[i]);
				views.add(view);
			}
			WelcomeAdapter WelcomeAdapter1 = new WelcomeAdapter(views);
			viewPager.setAdapter(WelcomeAdapter1);
		} else {
			mystartImage.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
			new StartTask().execute();
		}

	}

	/**
	 * The busi objects are made in onPreExecute on the UI thread, before doInBackground uses them.
	 */
	public class StartTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			uBusi = new UserBusi();
			sBusi = new ShopBusi();
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Runs even if the background calls failed, because the result is always null and is
			// never checked.
			startActivity(myClass);
			finish();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			sendDeviceId();

			if (MyApp.token != null) {
				// Done only when a token is held; the returned user info is not used here.
				uBusi.getUserInfo(MyApp.token);

				new UserDao().addCoin("LOGIN");

			}
			BaseObj<BaseList<WoCardObject>> wolist = new CommodityBusi().getWoList(1,18);
			// MyApp.cashCardList is replaced only when the response and its data are both
			// non-null; otherwise it keeps its previous value.
			if (wolist != null && wolist.getData() != null) {
				MyApp.cashCardList = wolist.getData().getDataList();
			}
			return null;
		}
	}

	/**
	 * 检测版本信息，使用VersionCode
	 * 
	 * @return 当前的versionCode
	 */
	protected int checkVersion() {
		PackageInfo packageInfo = null;
		try {
			// 此处的 0表示没有任何 flag
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),
					0);

		} catch (PackageManager.NameNotFoundException e) {
		}
		// Stores the version code in MyApp as well as returning it.
		MyApp.version = packageInfo.versionCode;
		return MyApp.version;
	};

	/**
	 * 向服务器提交设备ID
	 */
	private void sendDeviceId() {

		// Recomputes the id if MyApp.deviceId is null by the time the task runs; onCreate already
		// set it.
		if(MyApp.deviceId == null){
			MyApp.deviceId = ActivityUtil.getDeviceId(StartActivity.this);
		}
		sBusi.sendDeviceId(MyApp.deviceId);
	}

}
