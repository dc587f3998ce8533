/*
 * Holds the filter and sort option lists for list pages as shared static fields. getAllParamData
 * forwards a load request to IShopBusi.getALLListParam with the resources, a parent extend value
 * and a Handler.
 */
package com.lanrotix.mobile.util;

import android.content.res.Resources;
import android.os.Handler;

import com.lanrotix.mobile.model.AreaObjectByExtend3;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.model.busi.IShopBusi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取列表页需要的数据
 * 
 * 
 */
public class ParamUtil
{

	/**
	 * Most of these fields start null, so readers must check for null before using them.
	 * activityOrderList, activityOuterType, marketOuterTypeList and mallOuterTypeList start as
	 * empty lists instead.
	 */
	public static Map<String, List<ConditionObj>> areaTradingArea = null;
	public static List<ConditionObj> mallList = null;
	public static List<ConditionObj> districts = null;
	public static List<ConditionObj> marketType = null;
	public static List<ConditionObj> allCommodityType = null;
	public static List<ConditionObj> couponType = null;
	public static List<ConditionObj> commodityType = null;
	public static List<ConditionObj> microCommodityType = null;
	public static List<ConditionObj> microFavShop = null;
	public static List<ConditionObj> couponScope = null;
	public static List<ConditionObj> businessScope = null;
	// 企业商圈类型
	public static List<ConditionObj> outerTypeList = null;
	// 市场所需要的外商类型
	public static List<ConditionObj> marketOuterTypeList = new ArrayList<ConditionObj>();
	// 商城所需要的外商类型
	public static List<ConditionObj> mallOuterTypeList = new ArrayList<ConditionObj>();
	public static List<ConditionObj> activityMallMarketType = null;
	public static List<ConditionObj> activityOuterType = new ArrayList<ConditionObj>();
	public static List<ConditionObj> activityShopType = null;

	private static final String tag = ParamUtil.class.getName();

	public static final String parentId = "00000002";

	/**
	 * Keeps the whole response object for trading areas, not just a list of options.
	 */
	public static BaseObj<BaseList<AreaObjectByExtend3>> tradingArea = null;
	public static List<ConditionObj> couponOrderList = null;
	public static List<ConditionObj> commodityOrderList = null;
	public static List<ConditionObj> commodityCategory = null;

	public static List<ConditionObj> brandNameList = null;
	public static List<ConditionObj> activityOrderList = new ArrayList<ConditionObj>();
	/**
	 * Does no work itself; what gets loaded, and how results reach myHandler, depends on the
	 * IShopBusi implementation.
	 */
	public static void getAllParamData(IShopBusi shopBusi, Resources res, int parentExtend, Handler myHandler)
	{
		shopBusi.getALLListParam(res, parentExtend, myHandler);
	}
}
