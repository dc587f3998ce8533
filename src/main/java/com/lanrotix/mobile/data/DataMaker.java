/*
 * Builds an in-memory BaseObj that wraps a BaseList of five SubscriptionObject entries, without
 * reading the database.
 */
package com.lanrotix.mobile.data;

import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库加工伪类
 */
public class DataMaker {

	public static BaseObj<BaseList<SubscriptionObject>> getsubscribes() {
		BaseObj<BaseList<SubscriptionObject>> baseObj = new BaseObj<BaseList<SubscriptionObject>>();
		BaseList<SubscriptionObject> all = new BaseList<SubscriptionObject>();
		List<SubscriptionObject> list = new ArrayList<SubscriptionObject>();
		SubscriptionObject subscribe;
		// For each index i, id and image are the text of i, and objectId is 20 + i. For example, i
		// = 3 gives id "3", image "3" and objectId "23".
		for (int i = 0; i < 5; i++) {
			subscribe = new SubscriptionObject();
			subscribe.setId(i + "");
			subscribe.setObjectId(20 + i + "");
			subscribe.setImage(i+"");
			list.add(subscribe);
		}
		all.setDataList(list);
		baseObj.setData(all);

		return baseObj;
	}
}
