/*
 * Fetches commodity data from the mall server. Each public method builds a request URL, sends it
 * through the inherited executeGet or executePost, and binds the JSON reply to a BaseObj wrapper
 * with char2BaseObj or char2BaseList. The anonymous TypeReference subclass keeps the full generic
 * target type, such as BaseObj<BaseList<DMCommodityObject>>, so nested lists bind despite erasure.
 * The class keeps no state; the favorites and publish calls read the user id from the shared
 * MyApp.token, which must already be set.
 */
package com.lanrotix.mobile.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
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

public class CommodityDao extends BaseDao{
	
	/**获取团装商品列表*/
	public BaseObj<BaseList<DMCommodityObject>> getDMList(BaseListParam param) {
		String url = "http://api.mall-app.example/api/mall/dmcommodity.json" + param2Char(param);
		String json = executeGet(url);
		BaseObj<BaseList<DMCommodityObject>> tmpList = char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<DMCommodityObject>>>(){});
		return tmpList;
	}
	
	/**获取微商品列表*/
	public BaseObj<BaseList<MicroCommodityObject>> getMicroCommodityList(BaseListParam param){
		String url = "http://api.mall-app.example/api/mall/market.get_MicroCommodit.json" + param2Char(param)+getLocation();
		String json = executeGet(url);
		BaseObj<BaseList<MicroCommodityObject>> tmpList = char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<MicroCommodityObject>>>(){});
		return tmpList;
	};
	
	/**获取微商品详情*/
	public BaseObj<MicroCommodityObject> getMicroCommodity(MicroCommodityObject pmicroCommodityObject){
		// The argument must be non-null, since getId() is called without a check, and only its id
		// goes into the query.
		String url = "http://api.mall-app.example/api/commodity/microCommodity.detail.json" + "?microCommodityId=" +pmicroCommodityObject.getId();
		String json = executeGet(url);
		BaseObj<MicroCommodityObject> tmpList = char2BaseObj(json
				,new TypeReference<BaseObj<MicroCommodityObject>>(){});
		return tmpList;
	};
	/**收藏微商品*/
	public BaseObj<MicroCommodityObject> FavoritesMicrocommodity(MicroCommodityObject pmicroCommodityObject){
		// MyApp.token is dereferenced for the user id, so a null token throws NullPointerException
		// before any request is sent.
		String url = "http://api.mall-app.example/api/commodity/microcommodity.favorites.json" + "?id=" + pmicroCommodityObject.getId()+"&userId="+MyApp.token.getUser_id();
		String json = executeGet(url);
		BaseObj<MicroCommodityObject> tmpList = char2BaseObj(json
				,new TypeReference<BaseObj<MicroCommodityObject>>(){});
		return tmpList;
	}
	
	/**获取普通商品列表*/
	public BaseObj<BaseList<NewCommodityObjectByDetail>> getCommodityList(BaseListParam param) {
		// By default the query carries the getLocation suffix. When a search parameter is set, the
		// URL is rebuilt without it, so keyword searches go out without location data. Both forms
		// keep specialCommodityType=1.
		String url = "http://api.mall-app.example/api/commodity/commodity.list.json" + param2Char(param)+getLocation()+ "&specialCommodityType=1";
		if(param.getSearchParam()!=null){
			url = "http://api.mall-app.example/api/commodity/commodity.list.json" + param2Char(param)+ "&specialCommodityType=1";
		}
		// Sent as a POST with no form body and no token, with the query still in the URL, and
		// parsed with char2BaseList.
		String json = executePost(url,null,null);
		BaseObj<BaseList<NewCommodityObjectByDetail>> tmpList = char2BaseList(json
				,new TypeReference<BaseObj<BaseList<NewCommodityObjectByDetail>>>(){});
		return tmpList;
	}
	
	
	/**获取普通商品详情*/
	public BaseObj<NewCommodityObjectByDetail> getCommodityDetail(NewCommodityObjectByDetail commodity) {
		// Stays null when no commodity is given, so callers must handle a null result.
		BaseObj<NewCommodityObjectByDetail> commodityObj=null;
		if(commodity!=null){
			String url = "http://api.mall-app.example/api/commodity/commodity.detail.json"+"?id=" + commodity.getId();
			String json = executeGet(url);
			commodityObj = char2BaseObj(json
					,new TypeReference<BaseObj<NewCommodityObjectByDetail>>(){});
		}
		return commodityObj;
	};
	
	/**获取发布微商品信息*/
	public BaseObj<MicroCommodityFormBean>  PublicMicroCommodityInit(MicroCommodityObject param){
		// With a null argument only the user id is sent; otherwise the object's id follows, e.g.
		// ?userId=5&id=12.
		String url = "http://api.mall-app.example/api/commodity/microCommodity.pub.json" + "?userId="+MyApp.token.getUser_id();
		if(param!=null){
			url += "&id="+param.getId();
		}
		String json = executeGet(url);
		BaseObj<MicroCommodityFormBean> tmpList = char2BaseObj(json,
				new TypeReference<BaseObj<MicroCommodityFormBean>>() {
				});
		return tmpList;
	};
	
	/**获取小泡泡数值*/
	public BaseObj<Count> getbubblecount(){
		String url = "http://api.mall-app.example/api/userinfo/bubble.count.json";
		String json = executeGet(url);
		BaseObj<Count> tmpList = char2BaseObj(json,
				new TypeReference<BaseObj<Count>>() {
				});
		return tmpList;
	}
	
	/**获取商品评论列表*/
	public BaseObj<BaseList<ReviewObject>> getCommodityCommentsList(BaseListParam params){
		
		
			// Uses the same review endpoint as getTmhCommentsList; the two differ only in the
			// element type the JSON is bound to.
			String json = executeGet("http://api.mall-app.example/api/comment/review.list.json"+param2Char(params));
			BaseObj<BaseList<ReviewObject>> tmpList =char2BaseObj(
					json
					,new TypeReference<BaseObj<BaseList<ReviewObject>>>(){});
		return tmpList;
	}
	
	/**获取特卖会评论列表*/
	public BaseObj<BaseList<NewCommodityObjectByDetail>> getTmhCommentsList(BaseListParam params){
		
			String json = executeGet("http://api.mall-app.example/api/comment/review.list.json"+param2Char(params));
			BaseObj<BaseList<NewCommodityObjectByDetail>> tmpList =char2BaseObj(
					json
					,new TypeReference<BaseObj<BaseList<NewCommodityObjectByDetail>>>(){});
		return tmpList;
	};
	
	/**玩卡号码列表*/
	public BaseObj<BaseList<WocardNumberObject>> getWocardPhoneNumberList(BaseListParam param) {
		String url = "http://api.mall-app.example/api/commodity/wocard.numbers.json" + param2Char(param);
		String json = executeGet(url);
		BaseObj<BaseList<WocardNumberObject>> tmpList =char2BaseObj(json,new TypeReference<BaseObj<BaseList<WocardNumberObject>>>(){});
		return tmpList;
	}
	/**玩卡普通商品列表*/
	public BaseObj<BaseList<WoCardObject>> getWoList(int page, int pageSize){
		// Paging is written directly rather than through param2Char: page 2 with pageSize 20 gives
		// ?page=2&pageSize=20.
		String url = "http://api.mall-app.example/api/commodity/wocard.list.json" + "?page=" +page+ "&pageSize="+pageSize;
		String json = executeGet(url);
		BaseObj<BaseList<WoCardObject>> wolist = char2BaseObj(json,
				new TypeReference<BaseObj<BaseList<WoCardObject>>>() {
		});
		return wolist;
	}
}
