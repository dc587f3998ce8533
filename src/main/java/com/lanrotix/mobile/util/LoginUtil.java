/*
 * Saves one string in the private preferences file "loginuserinfo" under the same key, and reads
 * it back, returning an empty string when nothing was saved.
 */
package com.lanrotix.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginUtil
{
	public static final String LOGIN_USERINFO = "loginuserinfo";
	public static void saveLoginUserinfo(Context context,String loginuserinfo){
		SharedPreferences sp = context.getSharedPreferences(LOGIN_USERINFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putString(LOGIN_USERINFO, loginuserinfo);
		// commit writes synchronously before returning.
		e.commit();
	}
	
	public static String getLoginUserinfo(Context context,String loginuserinfo){
		SharedPreferences sp = context.getSharedPreferences(LOGIN_USERINFO, Context.MODE_PRIVATE);
		
		return sp.getString(LOGIN_USERINFO, "");
	}
	
}
