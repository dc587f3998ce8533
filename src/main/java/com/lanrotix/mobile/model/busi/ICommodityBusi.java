/*
 * Contract that CommodityBusi implements for commodity, micro-commodity and DM lists, single
 * commodity detail, review lists and wocard phone numbers. Each list method takes a BaseListParam
 * and returns a BaseList inside a BaseObj.
 */
package com.lanrotix.mobile.model.busi;

import com.lanrotix.data.wrap.DMCommodityObject;
import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.data.wrap.extend.ReviewObject;
import com.lanrotix.data.wrap.wocard.WocardNumberObject;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;

public interface ICommodityBusi {

	BaseObj<BaseList<NewCommodityObjectByDetail>> getCommodityList(BaseListParam param);

	BaseObj<BaseList<MicroCommodityObject>> getMicroCommodityList(BaseListParam param);

	BaseObj<NewCommodityObjectByDetail> getCommodityDetail(NewCommodityObjectByDetail NewCommodityObjectByDetail);

	BaseObj<BaseList<DMCommodityObject>> getDMCommodityList(BaseListParam param);
	
	BaseObj<BaseList<ReviewObject>> getCommodityCommentsList(BaseListParam params);
	
	 /**
	 * 获得wocard所对应的手机列表
	 * @param param
	 * @return
	 */
	public BaseObj<BaseList<WocardNumberObject>> getWocardPhoneNumberList(BaseListParam param);

	/**
	 * 条码上的所有评论
	 * @param params
	 * @return
	 */
	BaseObj<BaseList<NewCommodityObjectByDetail>> getTmhCommentsList(BaseListParam params);

}
