/*
 * Application class whose static fields hold global state: the login token, the cached profile,
 * the subscriptions, the cards, the location and device details. Other screens read and write
 * these fields directly. onCreate stores the instance and context, then restores a token from the
 * "token" preferences only when auto-login is on and the saved end time is still ahead. Otherwise
 * token stays null, which HomeActivity treats as the default login state.
 */
package com.lanrotix.mobile;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.data.wrap.UserProfileObject;
import com.lanrotix.data.wrap.extend.WoCardObject;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Token;

import java.util.List;

public class MyApp extends Application {
	/**
	 * Set in onCreate, before any activity starts.
	 */
	public static MyApp app;
	public static Context appContext;
	// 当前登录
	public static Token token;
	public static BaseObj<UserProfileObject> userinfo;
	public static BaseObj<BaseList<SubscriptionObject>> dylist;
	public static List<WoCardObject> cashCardList;
	public static Location location;
	public static int width;
	public static int height;
	public static String deviceId;
	public static int version;
	public static String areaId;
	// 百度地图 key
	public String mStrKey;
	public BMapManager mBMapMan;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		appContext = getApplicationContext();
		// 恢复自动登录（登录时保存在 "token" 中）
		SharedPreferences sp = getSharedPreferences("token", Context.MODE_PRIVATE);
		// Both checks must pass. A missing end time reads as 0, which is always in the past, so
		// the token is not restored.
		if (sp.getBoolean("isAutoLogin", false) && sp.getLong("endTime", 0) > System.currentTimeMillis()) {
			// Each field falls back to null when its key is missing.
			token = new Token();
			token.setAccess_token(sp.getString("accessToken", null));
			token.setRefresh_token(sp.getString("refreshToken", null));
			token.setExpires_in(sp.getString("expiresIn", null));
			token.setUser_id(sp.getString("userId", null));
			// The "isShop" string becomes the token's shop status, which HomeActivity copies into
			// its login state.
			token.setShopstatus(sp.getString("isShop", null));
		}
	}

	// 百度地图引擎的网络与授权回调
	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int error) {
		}

		@Override
		public void onGetPermissionState(int error) {
		}
	}
}
