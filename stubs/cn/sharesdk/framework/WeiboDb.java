// Stand-in for the outside share and sign-in SDK's stored account of one platform (kept in SharedPreferences).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class WeiboDb {
	private SharedPreferences prefs;

	WeiboDb(Context context, String name) {
		prefs = context.getSharedPreferences("weibo_" + name, Context.MODE_PRIVATE);
	}

	void save(String token, String userId, String userName) {
		prefs.edit().putString("token", token).putString("userId", userId).putString("userName", userName).commit();
	}

	public String getToken() {
		return prefs.getString("token", null);
	}

	public String getUserId() {
		return prefs.getString("userId", null);
	}

	public String getUserName() {
		return prefs.getString("userName", null);
	}

	public void removeAccount() {
		prefs.edit().clear().commit();
	}
}
