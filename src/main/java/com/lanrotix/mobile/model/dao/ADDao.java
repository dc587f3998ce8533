/*
 * Fetches advertisement image lists for the home and street-browsing screens from fixed endpoints
 * and parses each JSON reply into a BaseObj wrapping an image list.
 */
package com.lanrotix.mobile.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanrotix.data.wrap.ShopImageObject;
import com.lanrotix.data.wrap.WheelImageObject;
import com.lanrotix.mobile.model.BaseObj;

import java.util.ArrayList;

public class ADDao extends BaseDao{
	/**
	 * 获取首页广告信息
	 * @param bo
	 * @return
	 */
	public BaseObj<ArrayList<WheelImageObject>> getIndexAD(WheelImageObject bo){
		// Posts with null form pairs and a null token, so only the URL identifies the request.
		String json = executePost(indexad,null, null);
		return char2BaseObj(json, new TypeReference<BaseObj<ArrayList<WheelImageObject>>>() {});
	}
	
	/**
	 * 获取逛街的广告图片信息
	 * @param bo
	 * @return
	 */
	public BaseObj<ArrayList<ShopImageObject>> geShopAD(ShopImageObject bo){
		String json = executeGet(goStreetad);
		return char2BaseObj(json, new TypeReference<BaseObj<ArrayList<ShopImageObject>>>() {});
	}
}
