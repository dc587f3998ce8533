/*
 * When a share succeeds and carries a token, coins are credited through UserDao using the share
 * type and that token. The UserDao result is returned, or null when there is no token.
 */
package com.lanrotix.mobile.util;

import android.content.Context;

import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.dao.UserDao;
import com.lanrotix.mobile.oath2share.Oath2Util;
import com.lanrotix.mobile.oath2share.ShareInfo;

import java.io.Serializable;

public class ShareUtil implements Oath2Util.OnShareSuccess,Serializable{
	private Context mContext;
	
	public ShareUtil(Context context){
		this.mContext = context;
	}

	
	@Override
	public BaseObj afterShareInfoSuccessful(ShareInfo shareInfo) {
		BaseObj result = null;
		if(shareInfo.getToken()!=null){
			UserDao userDao = new UserDao();
			result = userDao.addCoin(shareInfo.getShareType(), shareInfo.getToken());
		}
		return result;
	}

	

}
