/*
 * Business layer for mall, shop, brand, news, activity, coupon and commodity features: each public
 * method forwards its argument to the one ShopDao created in the constructor and returns the DAO's
 * BaseObj result unchanged. A few methods first reject null or id-less input by returning null
 * without touching the DAO, and setCommentscore builds a comma-separated rating string from Cent
 * scores before sending it. The methods ending in Param return nothing and instead start work
 * through ParamBusiUtil, handing it the shared shopDao, the caller's Resources and Handler, and an
 * integer selector.
 */
package com.lanrotix.mobile.model.busi;

import android.content.res.Resources;
import android.os.Handler;

import com.lanrotix.data.enums.CommentedType;
import com.lanrotix.data.wrap.ActivityObject;
import com.lanrotix.data.wrap.AreaObject;
import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.data.wrap.NewOutletObject;
import com.lanrotix.data.wrap.OutletNewsObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.OutletScoreObject;
import com.lanrotix.data.wrap.extend.AreaObjectByExtend;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.data.wrap.extend.NewOutletObjectByArea;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Cent;
import com.lanrotix.mobile.model.OutletObjectByArea3;
import com.lanrotix.mobile.model.dao.ShopDao;

import java.util.List;

public class ShopBusi implements IShopBusi {
    /**
     * Single DAO shared by every method of this instance, including the asynchronous tasks started
     * through ParamBusiUtil.
     */
    private ShopDao shopDao;
    private final String allType = "全部";

    public ShopBusi() {
        shopDao = new ShopDao();
    }

    public BaseObj<OutletObjectByArea3<NewOutletObjectByArea>> getMallMarketList(AreaObject area) {
        BaseObj<OutletObjectByArea3<NewOutletObjectByArea>> outletObjectByAreas = null;
        //获取地区管理商城列表信息

        if (area == null || area.getId() == null) {
            return null;
        }

        outletObjectByAreas = shopDao.getMallMarketList(area);

        return outletObjectByAreas;

    }

    //获取一个商城信息的详细信息
    @Override
    public BaseObj<OutletObject> getMallDetailInfo(OutletObject outletObject) {
        BaseObj<OutletObject> outletObjects = null;
        // Same guard as getMallMarketList; getMallDetailInfo2 repeats it but asks the DAO for the
        // NewOutletObject form of the detail.
        if (outletObject == null || outletObject.getId() == null) {
            return null;
        }
        outletObjects = shopDao.getMallDetailInfo(outletObject);

        return outletObjects;
    }

    public BaseObj<NewOutletObject> getMallDetailInfo2(OutletObject outletObject) {
        BaseObj<NewOutletObject> outletObjects = null;
        if (outletObject == null || outletObject.getId() == null) {
            return null;
        }
        outletObjects = shopDao.getMallDetailInfo2(outletObject);

        return outletObjects;
    }

    @Override
    public BaseObj<BaseList<BrandObject>> getALLBrandList(BaseListParam param) {
        // No null check here: param goes straight to the DAO, as with the other list queries
        // below, which differ only in which ShopDao query they call.
        BaseObj<BaseList<BrandObject>> oo = shopDao.getBrandList(param);

        return oo;
    }

    //获取资讯列表
    @Override
    public BaseObj<BaseList<OutletNewsObject>> getNewsList(BaseListParam param) {
        BaseObj<BaseList<OutletNewsObject>> oo = shopDao.getNewsList(param);

        return oo;
    }

    //获取市场信息
    @Override
    public BaseObj<BaseList<OutletObject>> getMarketList(
            BaseListParam param) {
        BaseObj<BaseList<OutletObject>> oo = shopDao.getMarketList(param);

        return oo;
    }

    //根据品牌获取市场信息
    @Override
    public BaseObj<BaseList<OutletObject>> getShopList(BaseListParam param) {
        BaseObj<BaseList<OutletObject>> oo = shopDao.getMarketListByBrand(param);

        return oo;
    }

    // 根据分类获取商铺列表
    @Override
    public BaseObj<BaseList<OutletObject>> getCatagoryShopInfo(BaseListParam param) {
        return shopDao.getShopListByCategory(param);
    }

    // 根据分类获取商城列表
    @Override
    public BaseObj<BaseList<OutletObject>> getMallCatagoryInfo(BaseListParam param) {
        return shopDao.getMallMarketListByCategory(param);
    }

    // 根据关键字搜索商城
    @Override
    public BaseObj<BaseList<OutletObject>> searchOutletWithKeyWords(BaseListParam param) {
        return shopDao.getSearchMallByKeyWords(param);
    }

    //获取商城楼层商铺信息
    @Override
    public BaseObj<BaseList<OutletObject>> getMallShopByStorey(
            BaseListParam param) {
        BaseObj<BaseList<OutletObject>> oo = shopDao.getmallMarketFloorList(param);

        return oo;
    }

    // 资讯相关拓展
    @Override
    public BaseObj<OutletNewsObject> getNews(OutletNewsObject news) {
        BaseObj<OutletNewsObject> oo = shopDao.getNews(news);
        return oo;
    }

    // 活动相关拓展
    public BaseObj<ActivityObject> getActivityObject(ActivityObject activityObject) {
        return shopDao.getActivityObject(activityObject);
    }

    // 商品、商家、商圈评分
    public BaseObj setCommentscore(List<Cent> scores, Object oo) {
        BaseObj obj = null;
        String id = "";
        // Defaults to a commodity rating with an empty id; only an OutletObject switches the type
        // to MALL and supplies its id, so any other object produces segments with nothing between
        // the two underscores after the rating.
        CommentedType commendType = CommentedType.COMMODITY;
        if (oo instanceof OutletObject) {
            commendType = CommentedType.MALL;
            id = ((OutletObject) oo).getId();
        }

        StringBuffer score = new StringBuffer();
        // Each Cent becomes one segment scoreType_rating_id_type_userId, with the user id read
        // from MyApp.token on every pass. Example: id 12 and ratings 3.2 and 4.0 give
        // T1_4.0_12_K_U,T2_4.0_12_K_U, where T1, T2, K and U are the score type, comment type and
        // user id strings.
        for (int i = 0; scores != null && i < scores.size(); i++) {
            score.append(scores.get(i).getScoreType().toString());
            score.append("_");
            // Math.ceil rounds every rating up and returns a double, so 3.2 is written as 4.0, not
            // as 4.
            score.append(Math.ceil(scores.get(i).getRating()));
            score.append("_");
            score.append(id);
            score.append("_");
            score.append(commendType.toString());
            score.append("_");
            score.append(MyApp.token.getUser_id());

            // The comma is added after every segment except the last, so no trailing separator is
            // sent.
            if (scores.size() - 1 != i) {
                score.append(",");
            }
        }
        // A null list skips the DAO and returns null, while an empty list still sends an empty
        // string.
        if (scores != null) {
            obj = shopDao.setCommentscore(score.toString());
        }

        return obj;
    }

    public BaseObj<BaseList<OutletScoreObject>> getOutletTotalScore(OutletObject outletObject, CommentedType commentedType) {
        // A null comment type falls back to MALL, but a null outlet still returns null before the
        // DAO is called.
        if (commentedType == null) {
            commentedType = CommentedType.MALL;
        }
        if (outletObject == null) {
            return null;
        }
        return shopDao.getOutletTotalScore(outletObject, commentedType);
    }

    //商城自定义店铺搜索
    public BaseObj getShopdown(String content) {
        // Only null content is rejected; an empty string is passed on to the DAO.
        if (content == null) {
            return null;
        }
        return shopDao.getShopdown(content);
    }

    //获取优惠券列表
    @Override
    public BaseObj<BaseList<NewCommodityObjectByDetail>> getShopCouponList(BaseListParam param) {
        BaseObj<BaseList<NewCommodityObjectByDetail>> oo = shopDao.getShopCouponList(param);

        return oo;
    }

    //删除优惠券列表
    @Override
    public BaseObj<BaseList<NewCommodityObjectByDetail>> deleteShopCouponList(BaseListParam param, List<NewCommodityObjectByDetail> deleteShopCouponList) {
        BaseObj<BaseList<NewCommodityObjectByDetail>> oo = shopDao.deleteShopCouponList(param, deleteShopCouponList);

        return oo;
    }

    //修改优惠券列表
    @Override
    public BaseObj<BaseList<NewCommodityObjectByDetail>> modifyShopCouponList(BaseListParam param, List<NewCommodityObjectByDetail> selectShopCouponList) {
        BaseObj<BaseList<NewCommodityObjectByDetail>> oo = shopDao.modifyShopCouponList(param, selectShopCouponList);

        return oo;
    }

    //修改优惠券信息
    @Override
    public BaseObj modifyShopCouponInfo(BaseListParam param) {
        BaseObj oo = shopDao.modifyShopCouponInfo(param);

        return oo;
    }

    //获取商品列表
    @Override
    public BaseObj<BaseList<MicroCommodityObject>> getShopCommodityList(BaseListParam param) {
        BaseObj<BaseList<MicroCommodityObject>> oo = shopDao.getShopCommodityList(param);

        return oo;
    }

    //删除商品列表
    @Override
    public BaseObj<BaseList<MicroCommodityObject>> deleteShopCommodityList(BaseListParam param, List<MicroCommodityObject> deleteObjs) {
        BaseObj<BaseList<MicroCommodityObject>> oo = shopDao.deleteShopCommodityList(param, deleteObjs);

        return oo;
    }

    @Override
    public void getALLListParam(Resources res, int duringTime, Handler myHandler) {
        // Only this variant forwards the caller's duringTime; every other Param method passes 0
        // along with its own selector. These methods return void, so the caller gets no value back
        // from the call itself.
        ParamBusiUtil.createGetParamValueAsyncTask(res, duringTime, myHandler, shopDao, 0);
    }

    @Override
    public void getActivityListParam(Resources res, Handler myHandler) {
        ParamBusiUtil.createGetParamValueAsyncTask(res, 0, myHandler, shopDao, 1);
    }

    @Override
    public void getCouponListParam(Resources res, Handler myHandler) {
        ParamBusiUtil.createGetParamValueAsyncTask(res, 0, myHandler, shopDao, 2);
    }

    /**
     * Nested callback with a single no-argument void method, declared here for callers to
     * implement.
     */
    public interface OnGetParamValue {

        public void setParamValueAfterGetIt();
    }

    @Override
    public void getHotCommodityListParam(Resources res, Handler myHandler) {

        ParamBusiUtil.createGetParamValueAsyncTask(res, 0, myHandler, shopDao, 3);
    }

    @Override
    public void getMarketListParam(Resources res, Handler myHandler) {
        ParamBusiUtil.createGetParamValueAsyncTask(res, 0, myHandler, shopDao, 4);
    }

    @Override
    public void getBrandListParam(Resources res, Handler myHandler) {
        ParamBusiUtil.createGetParamValueAsyncTask(res, 0, myHandler, shopDao, 5);
    }

    @Override
    public BaseObj<BaseList<ActivityObject>> getActivityList(BaseListParam param) {
        // 获取活动列表
        return shopDao.getActivityList(param);
    }

    @Override
    public BaseObj deleteMyFavMicroCommoditys(List<MicroCommodityObject> deleteObjs) {
        // Removes favourites in one DAO call with the whole list; the list is passed on without a
        // null or empty check.
        return shopDao.deleteMyFavMicroCommoditys(deleteObjs);
    }

    @Override
    public void getAddSubscribeParams(Resources res, Handler myHandler) {
        ParamBusiUtil.createGetParamValueAsyncTask(res, 0, myHandler, shopDao, 6);
    }

    @Override
    public void getNewsListarams(Resources res, Handler myHandler) {
        ParamBusiUtil.createGetParamValueAsyncTask(res, 0, myHandler, shopDao, 7);
    }

    @Override
    public BaseObj<BaseList<OutletObject>> getOutletListByTypeAndOutletId(BaseListParam param) {
        return shopDao.getOutletListByTypeAndOutletId(param);
    }

    // 根据城市获取该城市下的地区列表
    public BaseObj<BaseList<AreaObjectByExtend>> getDistrictList(String id) {
        // The DAO takes an area object, so the city id is wrapped in a fresh AreaObjectByExtend;
        // the id is not checked and may be null.
        AreaObjectByExtend areaObjectByExtend = new AreaObjectByExtend();
        areaObjectByExtend.setId(id);
        return shopDao.getDistrictList(areaObjectByExtend);
    }

    //发送设备编号
    @Override
    public void sendDeviceId(String deviceId) {
        // No result is returned to the caller from this call.
        shopDao.sendDeviceId(deviceId);
    }

    //获取商城品牌列表
    @Override
    public BaseObj<BaseList<BrandObject>> getMallBrandList(BaseListParam param) {
        return shopDao.getMallBrandList(param);
    }

}
