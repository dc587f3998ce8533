/*
 * Implements IADBusi by passing both image-list requests to the ADDao created in the constructor
 * and returning its BaseObj results unchanged.
 */
package com.lanrotix.mobile.model.busi;

import com.lanrotix.data.wrap.ShopImageObject;
import com.lanrotix.data.wrap.WheelImageObject;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.dao.ADDao;

import java.util.ArrayList;

public class ADBusi implements IADBusi {
	/**
	 * Assigned once in the constructor, so every call goes through this same instance.
	 */
	ADDao ad = null;
	public ADBusi(){
		ad = new ADDao();
	}
	public BaseObj<ArrayList<WheelImageObject>> getIndexAD(WheelImageObject wheelImageObject) {
		return ad.getIndexAD(wheelImageObject);
	}
	
	public BaseObj<ArrayList<ShopImageObject>> geShopAD(ShopImageObject shopImageObject) {
		return ad.geShopAD(shopImageObject);
	}
	
	

}
