/*
 * Contract for shop and mall operations. It lists malls, shops, brands, markets, activities, news,
 * coupons and commodities, searches outlets, and changes or deletes shop coupons and commodities.
 * Methods that take a BaseListParam return their data in a BaseObj. The methods that take
 * Resources and a Handler return void, so anything they produce must reach the caller some other
 * way, such as through that Handler.
 */
package com.lanrotix.mobile.model.busi;

import android.content.res.Resources;
import android.os.Handler;

import com.lanrotix.data.wrap.ActivityObject;
import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.data.wrap.OutletNewsObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;

import java.util.List;

public interface IShopBusi {

	/**
	 * Returns nothing, so the caller gets no success or failure signal from this call.
	 */
	void sendDeviceId(String deviceId);

	BaseObj<OutletNewsObject> getNews(OutletNewsObject news);

	BaseObj<BaseList<OutletObject>> getMallShopByStorey(BaseListParam param);

	BaseObj<OutletObject> getMallDetailInfo(OutletObject outlet);

	BaseObj<BaseList<OutletObject>> getMallCatagoryInfo(BaseListParam param);

	BaseObj<BaseList<OutletObject>> getCatagoryShopInfo(BaseListParam param);

	BaseObj<BaseList<OutletObject>> getShopList(BaseListParam param);

	void getNewsListarams(Resources resources, Handler handler);

	BaseObj<BaseList<OutletNewsObject>> getNewsList(BaseListParam param);

	void getAddSubscribeParams(Resources resources, Handler handler);

	void getBrandListParam(Resources resources, Handler handler);

	BaseObj<BaseList<BrandObject>> getALLBrandList(BaseListParam param);

	void getMarketListParam(Resources resources, Handler handler);

	BaseObj<BaseList<OutletObject>> getMarketList(BaseListParam param);

	void getActivityListParam(Resources resources, Handler handler);

	BaseObj<BaseList<ActivityObject>> getActivityList(BaseListParam param);

	void getCouponListParam(Resources resources, Handler handler);

	BaseObj<BaseList<NewCommodityObjectByDetail>> getShopCouponList(BaseListParam param);

	/**
	 * Takes both the paging parameters and the coupons to change, and returns a coupon list of the
	 * same type that getShopCouponList gives.
	 */
	BaseObj<BaseList<NewCommodityObjectByDetail>> modifyShopCouponList(BaseListParam param,
			List<NewCommodityObjectByDetail> coupons);

	void getHotCommodityListParam(Resources resources, Handler handler);

	BaseObj<BaseList<MicroCommodityObject>> getShopCommodityList(BaseListParam param);

	BaseObj<BaseList<MicroCommodityObject>> deleteShopCommodityList(BaseListParam param,
			List<MicroCommodityObject> commodities);

	BaseObj<BaseList<NewCommodityObjectByDetail>> deleteShopCouponList(BaseListParam param,
			List<NewCommodityObjectByDetail> coupons);

	/**
	 * Uses the raw BaseObj type, so no payload type is declared and callers can only inspect the
	 * wrapper itself.
	 */
	BaseObj deleteMyFavMicroCommoditys(List<MicroCommodityObject> myFavMicro);

	/**
	 * This is the only Resources-and-Handler method that also takes a page size.
	 */
	void getALLListParam(Resources resources, int pageSize, Handler handler);

	BaseObj<BaseList<BrandObject>> getMallBrandList(BaseListParam param);

	BaseObj modifyShopCouponInfo(BaseListParam param);

	BaseObj<BaseList<OutletObject>> getOutletListByTypeAndOutletId(BaseListParam param);

	BaseObj<BaseList<OutletObject>> searchOutletWithKeyWords(BaseListParam param);
}
