/*
 * Creates an AppDao on construction and returns its getAppInfo result for the given App unchanged.
 */
package com.lanrotix.mobile.model.busi;

import com.lanrotix.mobile.model.App;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.dao.AppDao;

public class AppBusi {
	AppDao appDao  = null;
	public AppBusi(){
		appDao = new AppDao();
	}
	
	public BaseObj<App> getAppInfo(App app){
		return appDao.getAppInfo(app);
	}
	public void getApp(App app){
		
	}
}
