/*
 * Commodity-side business layer that forwards each request to a single CommodityDao and returns
 * its BaseObj results unchanged. It covers commodity, DM and micro-commodity lists and details,
 * favourites, review lists, wocard phone numbers and a bubble count. Only publicMicroCommodityInit
 * adds logic: it calls the DAO only while MyApp.token is non-null and otherwise returns null, so
 * callers must handle a null result.
 */
package com.lanrotix.mobile.model.busi;

import com.lanrotix.data.formbean.MicroCommodityFormBean;
import com.lanrotix.data.wrap.DMCommodityObject;
import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.data.wrap.extend.ReviewObject;
import com.lanrotix.data.wrap.extend.WoCardObject;
import com.lanrotix.data.wrap.wocard.WocardNumberObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Count;
import com.lanrotix.mobile.model.dao.CommodityDao;

public class CommodityBusi implements ICommodityBusi {
	/**
	 * An instance field, not static, holding the fully qualified class name.
	 */
	public final String TAG = CommodityBusi.class.getName();

	CommodityDao commodityDao = null;

	public CommodityBusi() {
		// Field initialisers run before the constructor body, so commodityDao is always null here
		// and each instance gets its own new CommodityDao.
		if (commodityDao == null) {
			commodityDao = new CommodityDao();
		}
	}

	@Override
	public BaseObj<BaseList<NewCommodityObjectByDetail>> getCommodityList(BaseListParam param) {
		return commodityDao.getCommodityList(param);
	}
	@Override
	public BaseObj<BaseList<DMCommodityObject>> getDMCommodityList(BaseListParam param) {
		return commodityDao.getDMList(param);
	}

	@Override
	public BaseObj<NewCommodityObjectByDetail> getCommodityDetail(NewCommodityObjectByDetail NewCommodityObjectByDetail) {
		return commodityDao.getCommodityDetail(NewCommodityObjectByDetail);
	}

	@Override
	public BaseObj<BaseList<MicroCommodityObject>> getMicroCommodityList(BaseListParam param) {
		BaseObj<BaseList<MicroCommodityObject>> r = commodityDao
				.getMicroCommodityList(param);
		return r;
	}
	
	public BaseObj<MicroCommodityObject> getMicroCommodity(MicroCommodityObject pmicroCommodityObject){
		return commodityDao.getMicroCommodity(pmicroCommodityObject);
	}
	
	/**
	 * 标示更查看更多中喜欢按钮事件
	 * */
	public BaseObj<MicroCommodityObject> FavoritesMicrocommodity(MicroCommodityObject pmicroCommodityObject){
		return commodityDao.FavoritesMicrocommodity(pmicroCommodityObject);
	}
	public BaseObj<MicroCommodityFormBean> publicMicroCommodityInit(MicroCommodityObject param) {
		// Stays null when no token is present, so a call made while logged out returns null
		// instead of a BaseObj.
		BaseObj<MicroCommodityFormBean> mc = null;
		if(MyApp.token!=null){
			mc = commodityDao.PublicMicroCommodityInit(param);
		}
		return mc;
	}
	
	/**
	 * 优惠界面列表数据入口(最上面显示的4个数字中访问的商铺为用户关注商店的所在楼层的楼层和商店id)
	 * */
	public BaseObj<Count> getbubblecount(){
		
		// Returns the DAO's Count wrapper as it is; that class keeps every count as a string that
		// defaults to "0".
		BaseObj<Count> c =commodityDao.getbubblecount();
		return c;
	}

	/**
	 * 品牌点评列表
	 */
	@Override
	public BaseObj<BaseList<ReviewObject>> getCommodityCommentsList(
			BaseListParam params) {
		return commodityDao.getCommodityCommentsList(params);
	}

	public BaseObj<BaseList<NewCommodityObjectByDetail>> getTmhCommentsList(
			BaseListParam params) {
		return commodityDao.getTmhCommentsList(params);
	}
	
	 /**
	 * 获得wocard所对应的手机列表
	 * @param param
	 * @return
	 */
	public BaseObj<BaseList<WocardNumberObject>> getWocardPhoneNumberList(BaseListParam param){
		return commodityDao.getWocardPhoneNumberList(param);
	}
	
	/**
	 * Unlike the other list calls, this one takes paging as two ints instead of a BaseListParam.
	 */
	public BaseObj<BaseList<WoCardObject>> getWoList(int page,int pageSize) {
		return commodityDao.getWoList(page,pageSize);
	}

}
