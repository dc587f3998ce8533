/*
 * Builds and caches the filter option lists, as ConditionObj id/name pairs, that are kept in
 * ParamUtil's static fields. The fixed lists are built from string resources and enum names on the
 * calling thread. The server lists are fetched through ShopDao inside a background AsyncTask,
 * after a screen-type flag has switched a set of static booleans that choose which of them to
 * load. Each cached list is filled only while it is null or empty, and most of them get a "全部"
 * entry at index 0. After the fetch, the main thread derives a district-to-area map and a flat
 * area list from the trading-area response, then messages the caller's Handler.
 */
package com.lanrotix.mobile.model.busi;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;

import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.data.enums.DmCommodityType;
import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.AreaObject;
import com.lanrotix.data.wrap.extend.AreaObjectByExtend;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.AreaObjectByExtend3;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.CommCatagory;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.model.dao.ShopDao;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All members are static, so the cached lists and the selection flags are shared by every screen
 * in the process.
 */
public class ParamBusiUtil {
	/**
	 * Label of the mall entry that getConditionParamByNet inserts at index 1 of the market-type
	 * list.
	 */
	private static final String mall = "购物中心";
	/**
	 * Name of the catch-all first entry added to most lists. getTradingAreadListCondition also
	 * matches it, ignoring case, to drop the per-district "all" entries.
	 */
	public static final String allType = "全部";
	/**
	 * getTradingAreadListCondition drops area entries with this name, ignoring case, when it
	 * flattens the trading-area map.
	 */
	public static final String others = "其他";
	/**
	 * Values for the flag argument of createGetParamValueAsyncTask. Each value picks one set*Flag
	 * method, and any value outside 0..7 picks none.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_ACT = 1;
	public static final int TYPE_COU = 2;
	public static final int TYPE_COM = 3;
	public static final int TYPE_MAR = 4;
	public static final int TYPE_BRA = 5;
	public static final int TYPE_SUBSCRIBE = 6;
	public static final int TYPE_NEWS = 7;
	// 根据添加的参数是否有需要选中的参数
	public static boolean commType = false;
	public static boolean commCate = false;
	public static boolean marketType = false;
	public static boolean outerType = false;
	public static boolean busiScope = false;
	public static boolean couponScope = false;
	public static boolean couponType = false;
	public static boolean commOrder = false;
	public static boolean couponOrder = false;
	public static boolean actvityOrder = false;
	public static boolean mallOuterType = false;
	public static boolean marketOuterType = false;
	public static boolean favShop = false;
	public static boolean microType = false;
	public static boolean brandName = false;
	public static boolean activityOuterType = false;

	/**
	 * Evaluates to "SALE_TICKET,CLEAR_TICKET,GOLDEN_TICKET,BUY_TICKET,OTHER_TICKET".
	 * addAllCouponTypeItem uses it as the id of the "all" coupon-type entry, so choosing "all"
	 * yields every type id in one string.
	 */
	public static final String allCouponType = CommodityType.SALE_TICKET
			.name() + "," + CommodityType.CLEAR_TICKET.name() + ","
			+ CommodityType.GOLDEN_TICKET.name() + ","
			+ CommodityType.BUY_TICKET.name() + ","
			+ CommodityType.OTHER_TICKET.name();

	/**
	 * Each set*Flag method writes all sixteen flags, so nothing left over from an earlier screen
	 * survives. Of the flags read by the fetch, only marketType is on here.
	 */
	private static void setActivityParamFlag() {
		activityOuterType = true;
		actvityOrder = true;
		marketType = true;

		commType = false;
		commCate = false;
		outerType = false;
		busiScope = false;
		couponScope = false;
		couponType = false;
		commOrder = false;
		couponOrder = false;
		mallOuterType = false;
		marketOuterType = false;
		favShop = false;
		microType = false;
		brandName = false;

	}

	/**
	 * Of the flags read by the fetch, only microType is on, so only the micro commodity type list
	 * is loaded, besides the unconditional district and trading-area data.
	 */
	private static void setNewsParamFlag() {
		activityOuterType = false;
		actvityOrder = false;
		marketType = false;
		commType = false;
		commCate = false;
		outerType = true;
		busiScope = false;
		couponScope = false;
		couponType = false;
		commOrder = false;
		couponOrder = false;
		mallOuterType = true;
		marketOuterType = true;
		favShop = false;
		microType = true;
		brandName = false;
	}

	/**
	 * This turns on the commodity category, favourite shop and micro type fetches.
	 */
	private static void setHotCommodityParamFlag() {
		activityOuterType = false;
		actvityOrder = false;
		marketType = false;
		commType = true;
		commCate = true;
		outerType = false;
		busiScope = false;
		couponScope = false;
		couponType = false;
		commOrder = true;
		couponOrder = false;
		mallOuterType = false;
		marketOuterType = false;
		favShop = true;
		microType = true;
		brandName = false;
	}

	/**
	 * Of the fetched lists, only the coupon scope list is enabled.
	 */
	private static void setCouponParamFlag() {
		activityOuterType = false;
		actvityOrder = false;
		marketType = false;
		commType = false;
		commCate = false;
		outerType = false;
		busiScope = false;
		couponScope = true;
		couponType = true;
		commOrder = false;
		couponOrder = true;
		mallOuterType = false;
		marketOuterType = false;
		favShop = false;
		microType = false;
		brandName = false;
	}

	/**
	 * This enables the market type, business scope and favourite shop fetches.
	 */
	private static void setMarketParamFlag() {
		activityOuterType = false;
		actvityOrder = false;
		marketType = true;
		commType = false;
		commCate = false;
		outerType = false;
		busiScope = true;
		couponScope = false;
		couponType = false;
		commOrder = false;
		couponOrder = false;
		mallOuterType = false;
		marketOuterType = false;
		favShop = true;
		microType = false;
		brandName = false;
	}

	/**
	 * This enables the business scope and brand first-letter fetches.
	 */
	private static void setBrandParamFlag() {
		activityOuterType = false;
		actvityOrder = false;
		marketType = false;
		commType = false;
		commCate = false;
		outerType = false;
		busiScope = true;
		couponScope = false;
		couponType = false;
		commOrder = false;
		couponOrder = false;
		mallOuterType = false;
		marketOuterType = false;
		favShop = false;
		microType = false;
		brandName = true;

	}

	/**
	 * This enables the market type and brand first-letter fetches.
	 */
	private static void setSubscribeFlag() {
		activityOuterType = false;
		actvityOrder = false;
		marketType = true;
		commType = false;
		commCate = false;
		outerType = false;
		busiScope = false;
		couponScope = false;
		couponType = false;
		commOrder = false;
		couponOrder = false;
		mallOuterType = false;
		marketOuterType = false;
		favShop = false;
		microType = false;
		brandName = true;
	}

	/**
	 * Every flag is on, so getConditionParamByNet loads each list that is still empty.
	 */
	private static void setAllSelectParamFlag() {
		activityOuterType = true;
		actvityOrder = true;
		marketType = true;
		commType = true;
		commCate = true;
		outerType = true;
		busiScope = true;
		couponScope = true;
		couponType = true;
		commOrder = true;
		couponOrder = true;
		mallOuterType = true;
		marketOuterType = true;
		favShop = true;
		microType = true;
		brandName = true;
	}

	/**
	 * Display order differs from id order. The result is newest ("4"), nearest ("0"), cheapest
	 * ("2"), expensive ("1"), and callers get a new list on every call.
	 */
	public static List<ConditionObj> getCommodityOrderList(Resources res) {
		List<ConditionObj> a = new ArrayList<ConditionObj>();
		ConditionObj con = new ConditionObj();
		con.setId("0");
		con.setName(res.getString(R.string.commodity_list_order_nearest));
		ConditionObj con1 = new ConditionObj();
		con1.setId("2");
		con1.setName(res.getString(R.string.commodity_list_order_cheapest));
		ConditionObj con3 = new ConditionObj();
		con3.setId("1");
		con3.setName(res.getString(R.string.commodity_list_order_expensive));
		ConditionObj con2 = new ConditionObj();
		con2.setId("4");
		con2.setName(res.getString(R.string.commodity_list_order_newest));
		a.add(con2);
		a.add(con);
		a.add(con1);
		a.add(con3);
		return a;
	}

	/**
	 * True for null or for an empty list. The fetch code uses it as its "needs loading" test, so a
	 * list left empty by a failed fetch is tried again on the next call.
	 */
	private static boolean isParamNull(List<ConditionObj> lc) {
		return lc == null
				|| (lc != null && lc.size() == 0) ? true : false;
	}

	/**
	 * This passes the ShopDao response through unchanged, with no conversion and no caching.
	 */
	public static BaseObj<BaseList<ConditionObj>> getMarketType(ShopDao shopDao) {
		return shopDao.getMarketType();
	}

	/**
	 * Called only inside the synchronized block of createGetParamValueAsyncTask, after the flags
	 * are set, and it blocks on each ShopDao call. A list is loaded only when its cache is empty
	 * and, for most lists, when its flag is on. District and trading-area data ignore the flags.
	 */
	public static void getConditionParamByNet(ShopDao shopDao) {
		// 市场类型
		if (isParamNull(ParamUtil.marketType) && marketType) {
			// The list is stored only when isResultContainListData accepts the response, and it
			// then gets two leading entries. For example, server data [A, B] becomes [全部 (id
			// null), 购物中心 (id "MALL"), A, B].
			BaseObj<BaseList<ConditionObj>> mt = getMarketType(shopDao);
			if (ActivityUtil.isResultContainListData(mt)) {
				ParamUtil.marketType = mt.getData().getDataList();
				ParamUtil.marketType
						.add(0, new ConditionObj(null, allType));
				ParamUtil.marketType.add(1, new ConditionObj(
						OutletType.MALL.name(), mall));
			}
		}
		// 经营面向
		if (isParamNull(ParamUtil.businessScope) && busiScope) {
			// The business scope cache is filled only when the response has list data, and it then
			// gets a leading "全部" entry with a null id.
			BaseObj<BaseList<ConditionObj>> bs = getBusinessScope(shopDao);
			if (ActivityUtil.isResultContainListData(bs)) {
				ParamUtil.businessScope = bs.getData().getDataList();
				ParamUtil.businessScope.add(0, new ConditionObj(null, allType));
			}
		}
		// 区域数据
		if (isParamNull(ParamUtil.districts)) {
			// Both the request and the leading "全部" entry use the same id, so selecting "all"
			// keeps that id instead of null.
			AreaObjectByExtend abe = new AreaObjectByExtend();
			abe.setId("00000002");
			BaseObj<BaseList<ConditionObj>> ds = getDistrictList(shopDao, abe);
			if (ActivityUtil.isResultContainListData(ds)) {
				ParamUtil.districts = ds.getData().getDataList();
				ParamUtil.districts.add(0, new ConditionObj("00000002",
						allType));// 调整第一个为全部
			}
		}
		// 商品分类
		if (isParamNull(ParamUtil.commodityCategory) && commCate) {
			// getCommodityCategory always returns a non-null wrapper. Its data list is set only
			// when the server list is non-empty, hence the second emptiness check below before
			// inserting "全部".
			BaseObj<BaseList<ConditionObj>> cca = getCommodityCategory(shopDao);
			if (ActivityUtil.isResultContainListData(cca)) {
				ParamUtil.commodityCategory = cca.getData().getDataList();
				ConditionObj con = new ConditionObj();
				con.setId(null);
				con.setName(allType);
				if (!isParamNull(ParamUtil.commodityCategory)) {
					ParamUtil.commodityCategory.add(0, con);
				}
			}
		}
		// 优惠券经营范围
		if (isParamNull(ParamUtil.couponScope) && couponScope) {
			// getCouponScope returns an empty list, never null, when the response fails. "全部" is
			// added only when at least one scope came back, so the cache stays empty and is
			// retried.
			ParamUtil.couponScope = getCouponScope(shopDao);
			if (!isParamNull(ParamUtil.couponScope)) {
				ParamUtil.couponScope.add(0, new ConditionObj(null, allType));// 调整第一个为全部
			}
		}

		// 品牌名称
		if (isParamNull(ParamUtil.brandNameList)
				&& brandName) {
			// The same pattern applies to brand first letters: each letter becomes both id and
			// name, and "全部" is prepended only when the list is non-empty.
			ParamUtil.brandNameList = getBrandFirstLetterList(shopDao);
			if (!isParamNull(ParamUtil.brandNameList)) {
				ParamUtil.brandNameList.add(0, new ConditionObj(null, allType));// 调整第一个为全部
			}
		}
		// 商圈地区
		if (ParamUtil.tradingArea == null) {
			AreaObject ao = new AreaObject();
			ao.setId("00000002");
			BaseObj<BaseList<AreaObjectByExtend3>> ta = getProvinceMallList(shopDao, ao);
			if (ta != null && ta.getStatus()) {
				ParamUtil.tradingArea = ta;
			}
		}
		// 小编推荐
		if (isParamNull(ParamUtil.microCommodityType)
				&& microType) {
			// No "全部" is added here because getListConditionObj already inserts it. A failed
			// response leaves this cache null.
			ParamUtil.microCommodityType = getMicroCommodityType(shopDao);
		}
		// 小编推荐
		if (isParamNull(ParamUtil.microFavShop)
				&& favShop) {
			// The result may be null, for a failed response or missing data, and "全部" is added
			// only to a non-empty list.
			ParamUtil.microFavShop = getMicroCommodityFavShop(shopDao);
			if (!isParamNull(ParamUtil.microFavShop))
				ParamUtil.microFavShop.add(0, new ConditionObj(null, allType));
		}

	}

	/**
	 * The "all" entry here uses the literal id "ALL" rather than null. The order is ALL, NEW,
	 * DISCOUNT, CLEARANCE.
	 */
	public static List<ConditionObj> getCommodityType(Resources res) {
		List<ConditionObj> a = new ArrayList<ConditionObj>();
		ConditionObj con = new ConditionObj();
		con.setId(DmCommodityType.NEW.name());
		con.setName(res.getString(R.string.commodity_list_type_general));
		ConditionObj con1 = new ConditionObj();
		con1.setId(DmCommodityType.DISCOUNT.name());
		con1.setName(res.getString(R.string.commodity_list_type_sale));
		ConditionObj con2 = new ConditionObj();
		con2.setId(DmCommodityType.CLEARANCE.name());
		con2.setName(res.getString(R.string.commodity_list_type_clear));
		// 全部类型
		ConditionObj con_all = new ConditionObj();
		con_all.setId("ALL");
		con_all.setName(res.getString(R.string.commodity_list_type_all));
		a.add(con_all);
		a.add(con);
		a.add(con1);
		a.add(con2);
		return a;
	}

	/**
	 * Order matters: the cache must be assigned before addAllCouponTypeItem, which inserts into
	 * ParamUtil.couponType directly.
	 */
	public static void getAllCouponType(Resources res) {
		ParamUtil.couponType = getCouponType(res);
		addAllCouponTypeItem(res);
	}

	/**
	 * The order is clear, golden, sale, buy, other. This differs from the order inside
	 * allCouponType, which only joins the ids.
	 */
	public static List<ConditionObj> getCouponType(Resources res) {
		List<ConditionObj> a = new ArrayList<ConditionObj>();
		ConditionObj con = new ConditionObj();
		con.setId(CommodityType.GOLDEN_TICKET.name());
		con.setName(res
				.getString(R.string.commodity_list_type_gold_ticket));
		ConditionObj con1 = new ConditionObj();
		con1.setId(CommodityType.SALE_TICKET.name());
		con1.setName(res
				.getString(R.string.commodity_list_type_sale_ticket));
		ConditionObj con2 = new ConditionObj();
		con2.setId(CommodityType.CLEAR_TICKET.name());
		con2.setName(res
				.getString(R.string.commodity_list_type_clear_ticket));
		ConditionObj con3 = new ConditionObj();
		con3.setId(CommodityType.BUY_TICKET.name());
		con3.setName(res
				.getString(R.string.commodity_list_type_buy_ticket));
		ConditionObj con4 = new ConditionObj();
		con4.setId(CommodityType.OTHER_TICKET.name());
		con4.setName(res
				.getString(R.string.commodity_list_type_other_ticket));
		a.add(con2);
		a.add(con);
		a.add(con1);
		a.add(con3);
		a.add(con4);
		return a;
	}

	/**
	 * Newest ("4") comes before nearest ("0"). The ids match those used by the commodity order
	 * list.
	 */
	public static List<ConditionObj> getActivityOrderList(Resources res) {
		List<ConditionObj> a = new ArrayList<ConditionObj>();
		ConditionObj con = new ConditionObj();
		con.setId("0");
		con.setName(res.getString(R.string.commodity_list_order_nearest));
		ConditionObj con2 = new ConditionObj();
		con2.setId("4");
		con2.setName(res.getString(R.string.commodity_list_order_newest));
		a.add(con2);
		a.add(con);
		return a;
	}

	/**
	 * The order is nearest ("0"), newest ("4"), download ("3"). Unlike the activity and commodity
	 * order lists, nearest comes first.
	 */
	public static List<ConditionObj> getCouponOrderList(Resources res) {
		List<ConditionObj> a = new ArrayList<ConditionObj>();
		ConditionObj con = new ConditionObj();
		con.setId("0");
		con.setName(res.getString(R.string.commodity_list_order_nearest));
		ConditionObj con1 = new ConditionObj();
		con1.setId("3");
		con1.setName(res.getString(R.string.coupon_list_order_download));
		ConditionObj con2 = new ConditionObj();
		con2.setId("4");
		con2.setName(res.getString(R.string.commodity_list_order_newest));
		a.add(con);
		a.add(con2);
		a.add(con1);
		return a;
	}

	/**
	 * The first real entry's id joins two enum names, giving "MALL_AND_MARKET". The "all" entry
	 * has a null id and comes first in the returned list.
	 */
	public static List<ConditionObj> getOuterTypeListForActivity(Resources res) {
		List<ConditionObj> a = new ArrayList<ConditionObj>();
		ConditionObj con = new ConditionObj();
		con.setId(OutletType.MALL.name() + "_AND_"
				+ OutletType.MARKET.name());
		con.setName(res
				.getString(R.string.activity_outlettype_market));
		ConditionObj con1 = new ConditionObj();
		con1.setId(OutletType.SHOP.name());
		con1.setName(res
				.getString(R.string.activity_outlettype_shop));
		ConditionObj con2 = new ConditionObj();
		con2.setId(null);
		con2.setName(res.getString(R.string.all_all));
		a.add(con2);
		a.add(con);
		a.add(con1);
		// This appends the two real entries to the list currently held in
		// ParamUtil.activityOuterType, so that field must already refer to a list when this runs.
		ParamUtil.activityOuterType.add(con);
		ParamUtil.activityOuterType.add(con1);
		return a;
	}

	/**
	 * The returned list is [all (null id), MALL, MARKET, SHOP]. The three concrete entries are
	 * shared by reference with the two ParamUtil lists below.
	 */
	public static List<ConditionObj> getOuterTypeList(Resources res) {
		List<ConditionObj> a = new ArrayList<ConditionObj>();
		ConditionObj con = new ConditionObj();
		con.setId(OutletType.MALL.name());
		con.setName(res
				.getString(R.string.mainpage_campaign_outletType_mall));
		ConditionObj con1 = new ConditionObj();
		con1.setId(OutletType.MARKET.name());
		con1.setName(res
				.getString(R.string.mainpage_campaign_outletType_market));
		ConditionObj con2 = new ConditionObj();
		con2.setId(OutletType.SHOP.name());
		con2.setName(res
				.getString(R.string.mainpage_campaign_outletType_shop));
		ConditionObj con3 = new ConditionObj();
		con3.setId(null);
		con3.setName(res.getString(R.string.mainpage_campaign_outletType_all));
		a.add(con3);
		a.add(con);
		a.add(con1);
		a.add(con2);
		// Both target lists must already exist. Each call appends again, so calling this twice
		// gives duplicate entries; setConstantGlobalParam calls it only while outerTypeList is
		// empty.
		ParamUtil.mallOuterTypeList.add(con);
		ParamUtil.mallOuterTypeList.add(con1);
		ParamUtil.mallOuterTypeList.add(con2);
		ParamUtil.marketOuterTypeList.add(con1);
		ParamUtil.marketOuterTypeList.add(con2);
		return a;
	}

	/**
	 * ParamUtil.couponType must be non-null before this call. Every call inserts one more "all"
	 * entry at index 0.
	 */
	public static void addAllCouponTypeItem(Resources res) {
		// 添加券类型的【全部】选项，并将其ID存成多个ID的拼接串，供后续使用
		ConditionObj con3 = new ConditionObj();
		con3.setId(allCouponType);
		con3.setName(res.getString(R.string.coupon_list_type_all));
		ParamUtil.couponType.add(0, con3);
	}

	/**
	 * Flags are set inside the background task, under one lock together with the fetch, so each
	 * fetch sees the choice for its own screen. A flag value outside TYPE_ALL..TYPE_NEWS matches no case and leaves
	 * the flags from the previous call in force. The constant lists are built here, on the calling
	 * thread, from resources.
	 */
	public static void createGetParamValueAsyncTask(final Resources res,
			final int duringTime, final Handler myHandler,
			final ShopDao shopDao, final int flag) {
		// This runs on the calling thread before the task starts, so resource-based lists are
		// ready even if the network fetch fails.
		setConstantGlobalParam(res);
		AsyncTask<Object, Void, Void> task = new AsyncTask<Object, Void, Void>() {
			// Recorded when doInBackground begins. onPostExecute measures the elapsed time from
			// here to decide how long to delay the handler message.
			private long startTime = 0;

			@Override
			protected Void doInBackground(Object... arg0) {
				startTime = System.currentTimeMillis();
				// The class lock stops another task from changing the shared flags between this
				// task's switch and its fetch. Two screens starting tasks at once are handled one
				// after the other inside this block.
				synchronized (ParamBusiUtil.class) {
					// 首先设置好相关的标志，供下列的取值使用
					switch(flag){
					case TYPE_ACT:
						setActivityParamFlag();
						break;
					case TYPE_COM:
						setHotCommodityParamFlag();
						break;
					case TYPE_COU:
						setCouponParamFlag();
						break;
					case TYPE_MAR:
						setMarketParamFlag();
						break;
					case TYPE_BRA:
						setBrandParamFlag();
						break;
					case TYPE_ALL:
						setAllSelectParamFlag();
						break;
					case TYPE_SUBSCRIBE:
						setSubscribeFlag();
						break;
					
					case TYPE_NEWS:
						setNewsParamFlag();
						break;
					}
					// The fetch reads the flags just set and writes ParamUtil caches, all while
					// still holding the lock.
					getConditionParamByNet(shopDao);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// 重新组合交易区数据
				if (ParamUtil.tradingArea != null) {
					// Each derived cache is rebuilt only when null or empty. mallList is built
					// from areaTradingArea, so the map must be computed first.
					if (ParamUtil.areaTradingArea == null
							|| (ParamUtil.areaTradingArea != null && ParamUtil.areaTradingArea
									.size() == 0)) {
						ParamUtil.areaTradingArea = getAreaTradingAreaCondition(ParamUtil.tradingArea);
					}
					if(ParamUtil.mallList == null
							|| (ParamUtil.mallList != null && ParamUtil.mallList
									.size() == 0)){
						ParamUtil.mallList = getTradingAreadListCondition(ParamUtil.areaTradingArea);
					}
				}
				if (myHandler != null) {
					// The handler gets message 500 no sooner than duringTime ms after the fetch
					// started. For example, with duringTime 2000 and a fetch taking 700 ms, the
					// message is delayed by 1300 ms; a 2500 ms fetch sends it at once.
					long dur_time = System.currentTimeMillis() - startTime;
					if (dur_time >= duringTime) {
						myHandler.sendEmptyMessage(500);
					} else {
						myHandler.sendEmptyMessageDelayed(500, duringTime
								- dur_time);
					}
				}
			}
		};
		// No arguments are passed; doInBackground ignores its parameters and captures everything
		// it needs from the enclosing final arguments.
		task.execute();
	}

	/**
	 * This flattens every district's area list into one list, skipping entries named "其他" or "全部".
	 * Order follows HashMap iteration, so districts are not sorted. For example, {d1:[全部,A,B],
	 * d2:[全部,C]} gives [全部,A,B,C] with the district order unspecified. A null map gives an empty
	 * list.
	 */
	public static List<ConditionObj> getTradingAreadListCondition(
			Map<String, List<ConditionObj>> alls) {
		List<ConditionObj> l = new ArrayList<ConditionObj>();
		if (alls != null) {
			Set<Map.Entry<String, List<ConditionObj>>> setss = alls.entrySet();
			for (Map.Entry<String, List<ConditionObj>> entry : setss) {
				for (ConditionObj c : entry.getValue()) {
					if (!others.equalsIgnoreCase(c.getName())
							&& !allType.equalsIgnoreCase(c.getName())) {
						l.add(c);
					}
				}
			}
			// l is always non-null here, so exactly one "全部" entry with a null id is placed first
			// whenever the map was given.
			if(l != null){
				l.add(0, new ConditionObj(null,allType));
			}
			return l;
		} else {
			return l;
		}
	}

	/**
	 * This builds two entries: the combined id "MALL_AND_MARKET" and "SHOP". Their labels come
	 * from different resources than getOuterTypeListForActivity.
	 */
	private static List<ConditionObj> getActivityMallMarketType(Resources res) {
		List<ConditionObj> l = new ArrayList<ConditionObj>();
		l.add(new ConditionObj(OutletType.MALL.name() + "_AND_"
				+ OutletType.MARKET.name(), res
				.getString(R.string.activity_outlet_mall_market)));
		l.add(new ConditionObj(OutletType.SHOP.name(), res
				.getString(R.string.activity_outlet_shop)));
		return l;
	}

	/**
	 * This returns a single SHOP entry.
	 */
	private static List<ConditionObj> getActivityShopType(Resources res) {
		List<ConditionObj> l = new ArrayList<ConditionObj>();
		l.add(new ConditionObj(OutletType.SHOP.name(), res
				.getString(R.string.activity_outlet_shop)));
		return l;
	}

	/**
	 * Each cached list is built only when null or empty, so later calls keep the first lists
	 * built. A language change after that does not relabel them.
	 */
	private static void setConstantGlobalParam(Resources res) {
		if (ParamUtil.activityMallMarketType == null
				|| ParamUtil.activityMallMarketType.size() == 0) {
			ParamUtil.activityMallMarketType = getActivityMallMarketType(res);
		}
		if (ParamUtil.activityShopType == null
				|| ParamUtil.activityShopType.size() == 0) {
			ParamUtil.activityShopType = getActivityShopType(res);
		}
		if (ParamUtil.commodityType == null
				|| ParamUtil.commodityType.size() == 0) {
			ParamUtil.commodityType = getCommodityType(res);
		}
		if (ParamUtil.couponType == null || ParamUtil.couponType.size() == 0) {
			// This goes through getAllCouponType so that the "all" entry with the joined id is
			// inserted too.
			getAllCouponType(res);
		}
		if (ParamUtil.commodityOrderList == null
				|| ParamUtil.commodityOrderList.size() == 0) {
			ParamUtil.commodityOrderList = getCommodityOrderList(res);
		}
		if (ParamUtil.couponOrderList == null
				|| ParamUtil.couponOrderList.size() == 0) {
			ParamUtil.couponOrderList = getCouponOrderList(res);
		}
		if (ParamUtil.activityOrderList == null
				|| ParamUtil.activityOrderList.size() == 0) {
			ParamUtil.activityOrderList = getActivityOrderList(res);
		}
		if (ParamUtil.activityOuterType == null
				|| ParamUtil.activityOuterType.size() == 0) {
			ParamUtil.activityOuterType = getOuterTypeListForActivity(res);
		}
		if (ParamUtil.outerTypeList == null
				|| ParamUtil.outerTypeList.size() == 0) {
			ParamUtil.outerTypeList = getOuterTypeList(res);
		}
	}

	/**
	 * Returns null, not an empty list, when the response is null, failed or has no data.
	 */
	public static List<ConditionObj> getMicroCommodityFavShop(
			ShopDao shopDao) {
		BaseObj<BaseList<ConditionObj>> data = shopDao.getMicroCommodityFavShop();
		return data != null && data.getStatus() && data.getData() != null ? data
				.getData().getDataList() : null;
	}

	public static List<ConditionObj> getMicroCommodityType(
			ShopDao shopDao) {
		// The conversion below turns each category into a ConditionObj and adds "全部" first.
		BaseObj<List<CommCatagory>> result = shopDao.getMicroCommodityType();
		return getListConditionObj(result);
	}

	/**
	 * When status is true, result.getData() is read without a null check, so a successful response
	 * must carry a list. Each category index becomes a string id, for example 5 gives "5". A
	 * failed or null response returns null.
	 */
	private static List<ConditionObj> getListConditionObj(
			BaseObj<List<CommCatagory>> result) {
		if (result != null && result.getStatus()) {
			List<ConditionObj> list = new ArrayList<ConditionObj>();
			List<CommCatagory> lc = result.getData();
			ConditionObj co;
			for (int i = 0; i < lc.size(); i++) {
				co = new ConditionObj();
				co.setId(lc.get(i).getIndex() + "");
				co.setName(lc.get(i).getName());
				list.add(co);
			}
			list.add(0, new ConditionObj(null, allType));
			return list;
		}
		return null;
	}

	/**
	 * The result is always non-null. For a failed response it is a freshly created BaseObj with
	 * nothing copied into it. On success, paging fields are copied, and the data list is set only
	 * when the source list is non-empty.
	 */
	private static BaseObj<BaseList<ConditionObj>> getConditionObjList(
			BaseObj<BaseList<CommCatagory>> result) {
		BaseObj<BaseList<ConditionObj>> cc = new BaseObj<BaseList<ConditionObj>>();
		if (result != null && result.getStatus()) {
			cc.setStatus(result.getStatus());
			cc.setDescription(result.getDescription());
			BaseList<ConditionObj> bc = new BaseList<ConditionObj>();
			bc.setFirst(result.getData().getFirst());
			bc.setLast(result.getData().getLast());
			bc.setNext(result.getData().getNext());
			bc.setPage(result.getData().getPage());
			bc.setPageSum(result.getData().getPageSum());
			bc.setPrev(result.getData().getPrev());
			if (result.getData().getDataList() != null
					&& result.getData().getDataList().size() > 0) {
				List<ConditionObj> list = new ArrayList<ConditionObj>();
				ConditionObj co;
				for (int i = 0; i < result.getData().getDataList().size(); i++) {
					co = new ConditionObj();
					co.setId(result.getData().getDataList().get(i).getIndex()
							+ "");
					co.setName(result.getData().getDataList().get(i).getName());
					list.add(co);
				}
				bc.setDataList(list);
			}
			cc.setData(bc);
		}
		return cc;
	}

	/**
	 * getConditionParamByNet relies on the non-null wrapper returned here and checks the list
	 * contents itself.
	 */
	public static BaseObj<BaseList<ConditionObj>> getCommodityCategory(
			ShopDao shopDao) {
		BaseObj<BaseList<CommCatagory>> result = shopDao.getCommodityCategory();
		return getConditionObjList(result);
	}

	/**
	 * This builds a map from district id to that district's area entries, each list led by "全部"
	 * with a null id. A district with no areas maps to a list holding only "全部". A failed or empty
	 * response gives an empty map.
	 */
	public static Map<String, List<ConditionObj>> getAreaTradingAreaCondition(
			BaseObj<BaseList<AreaObjectByExtend3>> bo) {
		Map<String, List<ConditionObj>> result = new HashMap<String, List<ConditionObj>>();
		if (bo != null && bo.getStatus()) {
			BaseList<AreaObjectByExtend3> bl = bo.getData();
			if (bl != null && bl.getDataList() != null) {
				List<AreaObjectByExtend3> la = bl.getDataList();
				for (int i = 0; i < la.size(); i++) {
					AreaObjectByExtend3 aoe = la.get(i);
					ConditionObj key = new ConditionObj();
					// getDistinct() is used without a null check, so each element of the response
					// must carry a district.
					key.setId(aoe.getDistinct().getId());
					key.setName(aoe.getDistinct().getName());
					List<AreaObject> lao = aoe.getDistinct().getArea();
					List<ConditionObj> valueL = new ArrayList<ConditionObj>();
					if (lao != null) {
						for (int j = 0; j < lao.size(); j++) {
							ConditionObj vc = new ConditionObj();
							vc.setId(lao.get(j).getId());
							vc.setName(lao.get(j).getName());
							valueL.add(vc);
						}
					}
					ConditionObj vca = new ConditionObj();
					vca.setId(null);
					vca.setName(allType);
					valueL.add(0, vca);
					// Keys are district ids, so a later district with the same id replaces the
					// earlier one's list in the map.
					result.put(key.getId(), valueL);
				}
				return result;
			}
		}
		return result;
	}

	/**
	 * This returns the cached response when one exists, ignoring areaObject. Otherwise it queries
	 * ShopDao only when areaObject and its id are non-null, and returns null in any other case.
	 */
	public static BaseObj<BaseList<AreaObjectByExtend3>> getProvinceMallList(
			ShopDao shopDao, AreaObject areaObject) {
		BaseObj<BaseList<AreaObjectByExtend3>> obj = null;
		if (ParamUtil.tradingArea == null) {
			if (areaObject != null && areaObject.getId() != null) {
				obj = shopDao.getProvinceMallList(areaObject);
			}
		} else {
			obj = ParamUtil.tradingArea;
		}
		return obj;
	}

	public static List<ConditionObj> getCouponScope(ShopDao shopDao) {
		// The dao result is turned into ConditionObjs whose id and name are both the returned
		// string.
		BaseObj<BaseList<String>> scope = shopDao.getCouponScope();
		return composeConditionObjsBaseList(scope);
	}

	public static List<ConditionObj> getBrandFirstLetterList(ShopDao shopDao) {
		BaseObj<List<String>> scope = shopDao.getBrandFirstLetterList();
		return composeConditionObjs(scope);
	}

	/**
	 * This returns a new list and never null: empty on a failed or null response. Each string
	 * becomes an entry whose id and name are equal, in server order.
	 */
	public static List<ConditionObj> composeConditionObjsBaseList(
			BaseObj<BaseList<String>> data) {
		List<ConditionObj> list = new ArrayList<ConditionObj>();
		if (data != null && data.getStatus() && data.getData() != null) {
			List<String> array = data.getData().getDataList();
			ConditionObj co;
			for (String s : array) {
				co = new ConditionObj();
				co.setId(s);
				co.setName(s);
				list.add(co);
			}
			return list;
		}
		return list;
	}

	/**
	 * This has the same result rules as composeConditionObjsBaseList, but it reads the strings
	 * directly from a plain List response instead of a paged BaseList.
	 */
	public static List<ConditionObj> composeConditionObjs(
			BaseObj<List<String>> data) {
		List<ConditionObj> list = new ArrayList<ConditionObj>();
		if (data != null && data.getStatus() && data.getData() != null) {
			List<String> array = data.getData();
			ConditionObj co;
			for (String s : array) {
				co = new ConditionObj();
				co.setId(s);
				co.setName(s);
				list.add(co);
			}
			return list;
		}
		return list;
	}

	/**
	 * This converts the dao's district page into ConditionObjs and always returns a non-null
	 * wrapper. On success the paging fields are copied, and result.getData() must then be non-null
	 * because it is read before its own null check.
	 */
	public static BaseObj<BaseList<ConditionObj>> getDistrictList(
			ShopDao shopDao, AreaObjectByExtend area) {
		BaseObj<BaseList<AreaObjectByExtend>> result = shopDao
				.getDistrictList(area);
		BaseObj<BaseList<ConditionObj>> cc = new BaseObj<BaseList<ConditionObj>>();
		if (result != null && result.getStatus()) {
			cc.setStatus(result.getStatus());
			cc.setDescription(result.getDescription());
			BaseList<ConditionObj> bc = new BaseList<ConditionObj>();
			bc.setFirst(result.getData().getFirst());
			bc.setLast(result.getData().getLast());
			bc.setNext(result.getData().getNext());
			bc.setPage(result.getData().getPage());
			bc.setPageSum(result.getData().getPageSum());
			bc.setPrev(result.getData().getPrev());
			BaseList<AreaObjectByExtend> ba = result.getData();
			if (ba != null && ba.getDataList() != null
					&& ba.getDataList().size() > 0) {
				List<AreaObjectByExtend> list = ba.getDataList();
				List<ConditionObj> a = new ArrayList<ConditionObj>();
				ConditionObj co;
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						// Districts with a null element, id or name are skipped, so the converted
						// list can be shorter than the server list.
						if (list.get(i) != null && list.get(i).getId() != null
								&& list.get(i).getName() != null) {
							co = new ConditionObj();
							co.setId(list.get(i).getId());
							co.setName(list.get(i).getName());
							a.add(co);
						}
					}
				}
				bc.setDataList(a);
			}
			cc.setData(bc);
		}
		return cc;
	}

	/**
	 * This passes the raw ShopDao response through; getConditionParamByNet adds the "全部" entry
	 * itself.
	 */
	public static BaseObj<BaseList<ConditionObj>> getBusinessScope(ShopDao shopDao) {
		return shopDao.getBusinessScope();
	}

	/**
	 * This returns six tabs in a fixed order. The first is "全部" with a null id, followed by
	 * order-status ids from WAIT_PAY to CLOSED with localized labels.
	 */
	public static List<ConditionObj> createMyOrderTabs(Resources res) {
		List<ConditionObj> tabs = new ArrayList<ConditionObj>();
		ConditionObj c = new ConditionObj(null, allType);
		ConditionObj c1 = new ConditionObj("WAIT_PAY",
				res.getString(R.string.my_order_list_tab_2));
		ConditionObj c2 = new ConditionObj("WAIT_SEND",
				res.getString(R.string.my_order_list_tab_3));
		ConditionObj c3 = new ConditionObj("WAIT_CONFIRM",
				res.getString(R.string.my_order_list_tab_4));
		ConditionObj c4 = new ConditionObj("FINISH",
				res.getString(R.string.my_order_list_tab_5));
		ConditionObj c5 = new ConditionObj("CLOSED",
				res.getString(R.string.my_order_list_tab_6));
		tabs.add(c);
		tabs.add(c1);
		tabs.add(c2);
		tabs.add(c3);
		tabs.add(c4);
		tabs.add(c5);
		return tabs;
	}
}
