/*
 * Looks up application version information by OS and app name through a GET request and parses the
 * reply into BaseObj<App>.
 */
package com.lanrotix.mobile.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanrotix.mobile.model.App;
import com.lanrotix.mobile.model.BaseObj;

public class AppDao extends BaseDao{
	public void getApp(App app){
	}
	
	/**
	 * 根据操作系统类型和应用包名，获取应用信息
	 * @param app
	 * @return
	 */
	public BaseObj<App> getAppInfo(App app){
		// os and appName are appended without URL encoding, so the values must already be
		// URL-safe.
		String url = updateapkurl+"?os="+app.getOs()+"&appName="+app.getAppName();
		String json = executeGet(url);
		BaseObj<App> bo = char2BaseObj(json, new TypeReference<BaseObj<App>>() {});
		return bo;
	}
}
