/*
 * Reads and edits mall, outlet, brand, area, coupon and micro commodity data on the server. Each
 * call builds a URL, sends it with executeGet or executePost from BaseDao, and binds the JSON
 * reply to a BaseObj through a generic TypeReference. Many detail and filtered list lookups return
 * null without any request when their argument is null. Several list queries append getLocation,
 * and the keyword search drops it whenever a search parameter is set. The coupon and micro
 * commodity edits post over HTTPS with MyApp.token and send the selected items as a
 * comma-separated id string built by two private helpers.
 */
package com.lanrotix.mobile.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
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
import com.lanrotix.mobile.model.AreaObjectByExtend3;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.CommCatagory;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.model.OutletObjectByArea3;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ShopDao extends BaseDao {

	/**获取商场新闻资讯*/
	public BaseObj<BaseList<OutletNewsObject>> getNewsList(BaseListParam param) {
		// Paging and filters come only from param2Char; unlike the activity list below, no
		// location is appended.
		String url = "http://api.mall-app.example/api/mall/market.get_news.json" + param2Char(param);
		String json = executeGet(url);
		BaseObj<BaseList<OutletNewsObject>> tmpList =char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<OutletNewsObject>>>(){});
		return tmpList;
	};
	
	/**获取最新活动列表*/
	public BaseObj<BaseList<ActivityObject>> getActivityList(BaseListParam param) {
		String url = "http://api.mall-app.example/api/mall/mall.activity.list.json" + param2Char(param)+getLocation();
		String json = executeGet(url);
		BaseObj<BaseList<ActivityObject>> tmpList =char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<ActivityObject>>>(){});
		return tmpList;
	};
	
	/**获取优惠券使用范围列表*/
	public BaseObj<BaseList<String>> getCouponScope() {
		// Takes no parameters and no token, so the request is the same for every caller.
		String url = "http://api.mall-app.example/api/commodity/userScope.list.json";
		String json = executeGet(url);
		BaseObj<BaseList<String>> tmpList =char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<String>>>(){});
		return tmpList;
	};
	
	/**获取商户品牌首字母*/
	public BaseObj<List<String>>  getBrandFirstLetterList() {
		// Binds to a plain List rather than BaseList, so the reply's data must be a bare JSON
		// array of strings.
		String url = "http://api.mall-app.example/api/mall/brand.letters.json";
		String json = executeGet(url);
		BaseObj<List<String>> tmpList =char2BaseObj(json
				,new TypeReference<BaseObj<List<String>>>(){});
		return tmpList;
	}

	
	/**获取(商场)活动详情*/
	public BaseObj<ActivityObject> getActivityObject(ActivityObject activityObject) {
		// Left null when no activity is given; only the argument's id is sent, so its other fields
		// do not affect the request.
		BaseObj<ActivityObject>  activityObjectlist=null;
		if(activityObject!=null){
			String url="http://api.mall-app.example/api/mall/mall.activity.detail.json"+"?id="+ activityObject.getId();
			String json = executeGet(url);
			activityObjectlist=char2BaseObj(json
					,new TypeReference<BaseObj<ActivityObject>>(){});
		}
		return activityObjectlist;
	};
	/**获取商场新闻资讯详情*/
	public BaseObj<OutletNewsObject> getNews(OutletNewsObject news) {
		// Same null guard as getActivityObject: no news object means no request and a null result.
		BaseObj<OutletNewsObject>  newslist=null;
		if(news!=null){
			String url="http://api.mall-app.example/api/mall/outlet.newsdetail.json"+"?id="+ news.getId();
			String json = executeGet(url);
			newslist=char2BaseObj(json
					,new TypeReference<BaseObj<OutletNewsObject>>(){});
		}
		return newslist;
	};
	
	/***获取商场分类列表单个分类详情*/
	public BaseObj<OutletObjectByArea3<NewOutletObjectByArea>>  getMallMarketList(AreaObject area) {
		BaseObj<OutletObjectByArea3<NewOutletObjectByArea>>  arealist=null;
		if(area!=null){
			// The area id and location suffix go in the URL of a POST with no body or token; the
			// reply binds to OutletObjectByArea3 wrapping NewOutletObjectByArea entries.
			String url="http://api.mall-app.example/api/mall/area.detail.json"+"?areaId="+ area.getId()+getLocation();
			String json = executePost(url,null,null);
			arealist=char2BaseObj(json
					,new TypeReference<BaseObj<OutletObjectByArea3<NewOutletObjectByArea>>>(){});
		}
		return arealist;
	};
	
	/**按优惠类别在商场中寻找商户*/
	public BaseObj<BaseList<OutletObject>>  getMallMarketListByCategory(BaseListParam param) {
		BaseObj<BaseList<OutletObject>>  obj=null;
		if(param!=null){
			// A null param yields null; otherwise the param2Char query is followed by getLocation.
			String url="http://api.mall-app.example/api/mall/outlet.business_scope.search.json"+param2Char(param)+getLocation();
			String json = executeGet(url);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<BaseList<OutletObject>>>(){});
		}
		return obj;
	};
	
	/**按商户场类别在商场中寻找商户列表*/
		public BaseObj<BaseList<OutletObject>>  getOutletListByTypeAndOutletId(BaseListParam param) {
			BaseObj<BaseList<OutletObject>>  obj=null;
			if(param!=null){
				// Same shape as getMallMarketListByCategory, but against the outlet-type search
				// endpoint.
				String url="http://api.mall-app.example/api/mall/outlet.outletType.list.search.json"+param2Char(param)+getLocation();
				String json = executeGet(url);
				obj=char2BaseObj(json
						,new TypeReference<BaseObj<BaseList<OutletObject>>>(){});
			}
		return obj;
	};
	
	/**获取商家、商场列表*/
	public BaseObj<BaseList<OutletObject>>  getMarketList(BaseListParam param) {
		BaseObj<BaseList<OutletObject>>  obj=null;
		if(param!=null){
			String url="http://api.mall-app.example/api/mall/outlet.list.json"+param2Char(param)+getLocation();
			String json = executeGet(url);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<BaseList<OutletObject>>>(){});
		}
		return obj;
	};

	/**商场各层详情列表**/
	public BaseObj<BaseList<OutletObject>>  getmallMarketFloorList(BaseListParam  param) {
		BaseObj<BaseList<OutletObject>> obj=null;
		if(param!=null){
			// The floor search sends only the param2Char query, with no location suffix.
			String url="http://api.mall-app.example/api/mall/shop.floor.search.json"+param2Char(param);
			String json = executeGet(url);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<BaseList<OutletObject>>>(){});
		}
		return obj;
	};
	
	/**品牌商家列表页面*/
	public BaseObj<BaseList<BrandObject>>  getBrandList(BaseListParam param) {
		BaseObj<BaseList<BrandObject>> obj=null;
		if(param!=null){
			// getBrandList and getMallBrandList differ only in endpoint, and neither appends
			// location.
			String url="http://api.mall-app.example/api/mall/brand.list.json"+param2Char(param);
			String json = executeGet(url);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<BaseList<BrandObject>>>(){});
		}
		return obj;
	}
	/**商场商户品牌列表页面*/
	public BaseObj<BaseList<BrandObject>>  getMallBrandList(BaseListParam param) {
		BaseObj<BaseList<BrandObject>> obj=null;
		if(param!=null){
			String url="http://api.mall-app.example/api/mall/outlets.brand.list.json"+param2Char(param);
			String json = executeGet(url);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<BaseList<BrandObject>>>(){});
		}
		return obj;
	}
	
	/**某品牌下的商户列表*/
	public BaseObj<BaseList<OutletObject>>  getMarketListByBrand(BaseListParam param) {
		BaseObj<BaseList<OutletObject>> obj=null;
		if(param!=null){
			String url="http://api.mall-app.example/api/mall/shop.brand.search.json"+param2Char(param)+getLocation();
			String json = executeGet(url);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<BaseList<OutletObject>>>(){});
		}
		return obj;
	}
	/**获取商场商户详情*/
	public BaseObj<OutletObject> getMallDetailInfo(OutletObject outletObject){
		BaseObj<OutletObject> obj=null;
		if(outletObject!=null){
			// Posted rather than fetched, with the outlet id and location in the URL.
			// getMallDetailInfo2 uses another endpoint, omits location and binds to
			// NewOutletObject.
			String url="http://api.mall-app.example/api/mall/shop.detail.json"+"?outletId="+outletObject.getId()+getLocation();
			String json = executePost(url,null,null);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<OutletObject>>(){});
		}
		return obj;
	}
	/*新*/
	public BaseObj<NewOutletObject> getMallDetailInfo2(OutletObject outletObject){
		BaseObj<NewOutletObject> obj=null;
		if(outletObject!=null){
			String url="http://api.mall-app.example/api/mall/outlets.detail.json"+"?outletId="+outletObject.getId();
			String json = executePost(url,null,null);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<NewOutletObject>>(){});
		}
		return obj;
	}
	
	/**按商家经营范围在商家中寻找商户*/
	public BaseObj<BaseList<OutletObject>>  getShopListByCategory(BaseListParam param) {
		BaseObj<BaseList<OutletObject>>  obj=null;
		if(param!=null){
			String url="http://api.mall-app.example/api/mall/shop.business_scope.search.json"+param2Char(param);
			String json = executeGet(url);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<BaseList<OutletObject>>>(){});
		}
		return obj;
	};
	
	/**商户搜索*/
	public BaseObj<BaseList<OutletObject>>  getSearchMallByKeyWords(BaseListParam param) {
		BaseObj<BaseList<OutletObject>>  obj=null;
		if(param!=null){
			// As in CommodityDao.getCommodityList, the location suffix is dropped when a search
			// parameter is present, so a keyword search sends only the param2Char query.
			String url="http://api.mall-app.example/api/mall/search.shop.json"+param2Char(param)+getLocation();
			if(param.getSearchParam()!=null){
				url="http://api.mall-app.example/api/mall/search.shop.json"+param2Char(param);
			}
			String json = executeGet(url);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<BaseList<OutletObject>>>(){});
		}
		return obj;
	};

	/**获取喜欢的商区*/
	public BaseObj<BaseList<ConditionObj>> getMicroCommodityFavShop(){
		String url="http://api.mall-app.example/api/mall/mall.market.new.json";
		String json = executeGet(url);
		BaseObj<BaseList<ConditionObj>> obj=char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<ConditionObj>>>(){});
		return obj;
	};
	
	/**发布微商品选择微商品分类*/
	public BaseObj<List<CommCatagory>>  getMicroCommodityType(){
		// Bound to List<CommCatagory>, while getCommodityCategory binds the same element type
		// inside BaseList, so the two replies must differ in shape.
		String url="http://api.mall-app.example/api/mall/mall.microCommodity.categoryList.json";
		String json = executeGet(url);
		BaseObj<List<CommCatagory>> tmpList =char2BaseObj(json
				,new TypeReference<BaseObj<List<CommCatagory>>>(){});
		return tmpList;
	};
	
	/**获取商家类别*/
	public BaseObj<BaseList<ConditionObj>> getMarketType() {
		String url = "http://api.mall-app.example/api/mall/market.type.list.json";
		String json = executeGet(url);
		TypeReference<BaseObj<BaseList<ConditionObj>>> t = new TypeReference<BaseObj<BaseList<ConditionObj>>>() {
		};
		return char2BaseObj(json, t);
	}
	
	/**获取经营范围列表*/
	public BaseObj<BaseList<ConditionObj>> getBusinessScope() {
		String url = "http://api.mall-app.example/api/mall/scope.list.json";
		String json = executeGet(url);
		BaseObj<BaseList<ConditionObj>> tmpList =char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<ConditionObj>>>(){});
		return tmpList;
	}

	/**获取省份所有商场信息列表（用于搜索）*/
	public BaseObj<BaseList<AreaObjectByExtend3>> getProvinceMallList(AreaObject area) {
		// area is dereferenced without a null check, so a null area throws NullPointerException;
		// the request is a bodiless POST keyed by parentId.
		String url = "http://api.mall-app.example/api/mall/area.extend.json"+ "?parentId="+area.getId();
		String json = executePost(url,null,null);
		BaseObj<BaseList<AreaObjectByExtend3>> tmpList =char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<AreaObjectByExtend3>>>(){});
		return tmpList;
	}
	
	/**获取区域地理坐标位置*/
	public BaseObj<BaseList<AreaObjectByExtend>> getDistrictList(
			AreaObjectByExtend area) {
		// Children of the given area are requested by passing its id as parentId in a bodiless
		// POST.
		String url = "http://api.mall-app.example/api/mall/area.json"+ "?parentId="+area.getId();
		String json = executePost(url,null,null);
		BaseObj<BaseList<AreaObjectByExtend>> tmpList =char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<AreaObjectByExtend>>>(){});
		return tmpList;
	}
	
	/**获取商品目录列表*/
	public BaseObj<BaseList<CommCatagory>> getCommodityCategory() {
		String url = "http://api.mall-app.example/api/commodity/commodity.catagory.json";
		String json = executeGet(url);
		BaseObj<BaseList<CommCatagory>> tmpList =char2BaseObj(json
				,new TypeReference<BaseObj<BaseList<CommCatagory>>>(){});
		return tmpList;
	}

	//总评分
	public BaseObj<BaseList<OutletScoreObject>> getOutletTotalScore(OutletObject outletObject,CommentedType commentedType){
		BaseObj<BaseList<OutletScoreObject>>  obj=null;
		// The outlet and the comment type are both required; if either is null, no request is made
		// and null is returned. The type is sent as its toString() value.
		if(outletObject!=null&&commentedType!=null){
			String url="http://api.mall-app.example/api/comment/comment.outletTotalScore.json"+"?commentedId="+outletObject.getId()+"&commentedType="+commentedType.toString();
			String json = executePost(url,null,null);
			obj=char2BaseObj(json
					,new TypeReference<BaseObj<BaseList<OutletScoreObject>>>(){});
		}
		return obj;
	};
	
	
	//评分
	public BaseObj setCommentscore(String score){
		BaseObj obj=null;
		if(score!=null){
			// The score string is appended as given. The reply is bound with char2Obj to the raw
			// BaseObj class, so no typed payload is read.
			String url="http://api.mall-app.example/api/comment/comment.add.json"+"?score="+score;
			String json = executeGet(url);
			obj=char2Obj(json
					,BaseObj.class);
		}
		return obj;
	}
	public BaseObj getShopdown(String remark){
		BaseObj obj=null;
		if(remark!=null){
			String url;
			try {
				// The remark is URL-encoded as UTF-8 so spaces and non-ASCII text survive in the
				// query; iscomment is fixed at 1.
				url="http://api.mall-app.example/api/userinfo/shopdown.json"+"?content="+URLEncoder.encode(remark,"UTF-8")+"&iscomment=1";
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this branch is not expected to run;
				// rethrowing unchecked means callers need no throws clause.
				throw new RuntimeException(e);
			}
			String json = executePost(url,null,null);
			obj=char2Obj(json
					,BaseObj.class);
		}
		return obj;
}
	
	/**我的商场优惠券列表*/
	public BaseObj<BaseList<NewCommodityObjectByDetail>> getShopCouponList(BaseListParam param) {
		// Needs the session token; the paging query is posted over HTTPS and bound with
		// char2BaseList.
		String url = "https://api.mall-app.example/api/mall/mall.ticketList.json"+param2Char(param);
		String json = executePost(url,null,MyApp.token);
		BaseObj<BaseList<NewCommodityObjectByDetail>> returnList = char2BaseList(json,
				new TypeReference<BaseObj<BaseList<NewCommodityObjectByDetail>>>() {});
		return returnList;
	}
	
	/**删除（多个）商场优惠券*/
	public BaseObj<BaseList<NewCommodityObjectByDetail>> deleteShopCouponList(
			BaseListParam param, List<NewCommodityObjectByDetail> deleteShopCouponList ){
		// Coupon ids are joined with commas, so items with ids 3, 7 and 9 give "3,7,9". A null or
		// empty list yields an empty string, which leaves shopCouponIds on param unchanged, and
		// the request is still sent.
		String ids=getDeleteCouponIds(deleteShopCouponList);
		if(ids!=null&&ids.length()>0){
			param.setShopCouponIds(ids);
		}
		String url="https://api.mall-app.example/api/mall/mall.deleteTicketList.json"+param2Char(param);
		String json=executePost(url,null,MyApp.token);
		BaseObj<BaseList<NewCommodityObjectByDetail>> delShopList=char2BaseList(json,
				new TypeReference<BaseObj<BaseList<NewCommodityObjectByDetail>>>() {});
		return delShopList;
	}
	/**修改（多个）商场优惠券*/
	public BaseObj<BaseList<NewCommodityObjectByDetail>> modifyShopCouponList(
			BaseListParam param, List<NewCommodityObjectByDetail> selectShopCouponList ){
		// Reuses the coupon id helper; only the endpoint differs from deleteShopCouponList.
		String ids=getDeleteCouponIds(selectShopCouponList);
		if(ids!=null&&ids.length()>0){
			param.setShopCouponIds(ids);
		}
		String url="https://api.mall-app.example/api/mall/mall.changeTicketList.json"+param2Char(param);
		String json=executePost(url,null,MyApp.token);
		BaseObj<BaseList<NewCommodityObjectByDetail>> delShopList=char2BaseList(json,
				new TypeReference<BaseObj<BaseList<NewCommodityObjectByDetail>>>() {});
		return delShopList;
	}
	
	public BaseObj modifyShopCouponInfo(BaseListParam param){
		// All fields to change travel in the param2Char query, and the reply is bound to the raw
		// BaseObj type.
		String url="https://api.mall-app.example/api/mall/mall.updateTicket.json"+param2Char(param);
		String json = executePost(url,null,MyApp.token);
		BaseObj delShopInfo=char2BaseList(json,
				new TypeReference<BaseObj>() {});
		return delShopInfo;
	}
	
	/**我的商品列表*/
	public BaseObj<BaseList<MicroCommodityObject>> getShopCommodityList(BaseListParam param) {
		String url = "https://api.mall-app.example/api/commodity/microCommodity.list.json"+param2Char(param);
		String json = executePost(url,null,MyApp.token);
		BaseObj<BaseList<MicroCommodityObject>> returnList = char2BaseList(json,
				new TypeReference<BaseObj<BaseList<MicroCommodityObject>>>() {});
		return returnList;
	}
	
	/**删除（多个）微商品*/
	public BaseObj<BaseList<MicroCommodityObject>> deleteShopCommodityList(
			BaseListParam param, List<MicroCommodityObject> deleteObjs ){
		StringBuilder sb=new StringBuilder();
		// The joined commodity ids go into the param's id field, so a non-empty list replaces any
		// id already set on param.
		String ids=getDeleteMicroIds(deleteObjs);
		if(ids!=null&&ids.length()>0){
			param.setId(ids);
		}
		String url="https://api.mall-app.example/api/commodity/microCommodity.delete.json"+param2Char(param);
		String json=executePost(url,null,MyApp.token);
		BaseObj<BaseList<MicroCommodityObject>> delShopList=char2BaseList(json,
				new TypeReference<BaseObj<BaseList<MicroCommodityObject>>>() {});
		return delShopList;
	}
	
	/**删除（多个）收藏的微商品*/
	public BaseObj deleteMyFavMicroCommoditys(List<MicroCommodityObject> deleteObjs){
		BaseObj delShop=null;
		// A null list returns null without a request; an empty list still posts, with an empty id
		// value.
		if(deleteObjs!=null){
			String ids=getDeleteMicroIds(deleteObjs);
			// MyApp.token is needed twice: for the user id in the URL and as the request token.
			String url="https://api.mall-app.example/api/commodity/microcommodity.favorites.remove.json"+"?userId="+MyApp.token.getUser_id()+"&id="+ids;
			String json=executePost(url,null,MyApp.token);
			delShop=char2BaseObj(json,
					new TypeReference<BaseObj>() {});
		}
		return delShop;
	}
	
	private String getDeleteMicroIds(List<MicroCommodityObject> deleteObjs ){
		// Adds the separator before every item but the first: ids 4 and 8 give "4,8", a single
		// item gives just its id, and null or empty input gives an empty string.
		StringBuilder sb=new StringBuilder();
		if(deleteObjs!=null){	
			for(int i=0;i<deleteObjs.size();i++){
				if(i!=0){
					sb.append(",");
				}
				sb.append(deleteObjs.get(i).getId());
			}
		}
		return sb.toString();
	}
	
	private String getDeleteCouponIds(List<NewCommodityObjectByDetail> deleteObjs ){
		// Same joining as getDeleteMicroIds, applied to coupon items.
		StringBuilder sb=new StringBuilder();
		if(deleteObjs!=null){	
			for(int i=0;i<deleteObjs.size();i++){
				if(i!=0){
					sb.append(",");
				}
				sb.append(deleteObjs.get(i).getId());
			}
		}
		return sb.toString();
	}
	
	public void sendDeviceId(String deviceId){
		// Registers the device id with a bodiless POST; the reply is discarded and nothing is
		// returned.
		String url = "http://api.mall-app.example/device_register"+"?device_id="+deviceId;
		executePost(url,null,null);
	}
}
