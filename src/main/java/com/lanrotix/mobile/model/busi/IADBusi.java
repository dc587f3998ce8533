/*
 * Contract for fetching two kinds of image lists, each wrapped in a BaseObj. Each method takes an
 * object of the same element type as its query argument.
 */
package com.lanrotix.mobile.model.busi;

import com.lanrotix.data.wrap.ShopImageObject;
import com.lanrotix.data.wrap.WheelImageObject;
import com.lanrotix.mobile.model.BaseObj;

import java.util.ArrayList;

public interface IADBusi {

    BaseObj<ArrayList<WheelImageObject>> getIndexAD(WheelImageObject param);

    BaseObj<ArrayList<ShopImageObject>> geShopAD(ShopImageObject shopImageObject);
    
    
}
