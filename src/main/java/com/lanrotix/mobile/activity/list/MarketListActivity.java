/*
 * Drives a filterable list of malls and markets, or of shops, in one of three modes chosen in
 * initView: a keyword search (shop or mall), a category listing for one outlet once getOutletParam
 * yields an outlet id, or the default market list. The mode flags then steer each later step:
 * createSelectAdapter builds the filter groups, setNewParamValue copies the chosen values into
 * param in that same group order, getData picks the ShopBusi query, and createDataListAdapter
 * passes the shop-search flag to the adapter. Tapping a row opens ShopCenterActivity for that
 * outlet.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.adapter.MarketListAdapter;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.NewSelectAdapter;
import com.lanrotix.mobile.baselist.MyListWithSelectActivity;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketListActivity extends MyListWithSelectActivity implements AdapterView.OnItemClickListener {

    /**
     * Mode flags are set in initView and only read afterward; when the outlet flag is set, it wins
     * over both search flags.
     */
    private boolean isShopSearch = false;
    private boolean isMallSearch = false;
    
    private boolean isFromOutlet = false;
    /**
     * Outer-id type chosen in initView; setNewParamValue restores it when the type filter is
     * cleared or holds an id other than MALL or "100".
     */
    private String oldOuterType = null;
    
    @Override
    public void setNewParamValue() {
        // Mall search and the default list share the first branch, which reads three slots: type,
        // district and mall. Shop search reads district and mall from slots 0 and 1, and outlet
        // mode reads only the business scope from slot 0. A null slot clears the matching field so
        // an earlier pick is not kept.
        if(paramValues!=null){
            if(!isFromOutlet && !isShopSearch){
                if(paramValues[0]!=null){
                    // Example: picking MALL clears the market type and narrows the outer type to
                    // MALL alone, while picking "100" keeps that id as the market type and sets
                    // the outer type to MARKET.
                    if(OutletType.MALL.name().equalsIgnoreCase(paramValues[0].getId())){
                        param.setMarketType(null);
                        param.setOuterIdType(paramValues[0].getId());
                    }else if("100".equalsIgnoreCase(paramValues[0].getId())){
                        param.setMarketType(paramValues[0].getId());
                        param.setOuterIdType(OutletType.MARKET.name());
                    }else{
                        // 其他类型
                        param.setMarketType(paramValues[0].getId());
                        param.setOuterIdType(oldOuterType);
                    }
                }else{
                    param.setMarketType(null);
                    param.setOuterIdType(oldOuterType);
                }
                if (paramValues[1] != null) {
                    param.setArea(paramValues[1].getId());
                } else {
                    param.setArea(null);
                }
                if (paramValues[2] != null) {
                    param.setTradingArea(paramValues[2].getId());
                } else {
                    param.setTradingArea(null);
                }
            }else{
                if(isShopSearch){
                    if (paramValues[0] != null) {
                        param.setArea(paramValues[0].getId());
                    } else {
                        param.setArea(null);
                    }
                    if (paramValues[1] != null) {
                        param.setTradingArea(paramValues[1].getId());
                    } else {
                        param.setTradingArea(null);
                    }
                }else if(isFromOutlet){
                    if(paramValues[0]!=null){
                        param.setIndustryType(paramValues[0].getId());
                    }else{
                        param.setIndustryType(null);
                    }
                }
            }
        }
    }
    
    @Override
    public MyBaseAdapter createDataListAdapter(List list) {
        if(isShopSearch){
            return new MarketListAdapter(this, list, true);
        }
        return new MarketListAdapter(this, list, false);
    }

    @Override
    public void getData(int tag) {
        if(tag==LIST.intValue()){
            // Keyword searches drop the near condition that initView set before searching, while
            // outlet mode first calls the base class's onlySetOuterIdParam and then asks for the
            // outlet's category info.
            if(isShopSearch || isMallSearch || isFromOutlet){
                if(isShopSearch || isMallSearch){
                    param.setNearCondition(null);
                    result = busi.searchOutletWithKeyWords(param);
                }else if(isFromOutlet){
                    super.onlySetOuterIdParam();
                    result = busi.getMallCatagoryInfo(param);
                }
            }else{
                result = busi.getMarketList(param);
            }
        }
    }
    
    @Override
    public void initView() {
        super.initView();
        busi = new ShopBusi();
        // A keyword extra marks a search, and outletType picks its kind: SHOP in any case gives
        // shop search, any other non-null type gives mall search. A null type leaves both flags
        // false, so the default list is used and the null outer type set below is replaced.
        String keyWords = paramIntent.getStringExtra("keyName");
        if(keyWords!=null){
            String type = paramIntent.getStringExtra("outletType");
            if(type!=null){
                if(OutletType.SHOP.name().equalsIgnoreCase(type)){
                    isShopSearch = true;
                    isMallSearch = false;
                }else{
                    isMallSearch = true;
                    isShopSearch = false;
                }
            }
            param.setOuterIdType(type);
            isFromOutlet = false;
            param.setSearchParam(keyWords);
        }else{
            isMallSearch = false;
            isShopSearch = false;
        }
        // getOutletParam runs after the search flags are set, and the outId check below clears
        // them, so outlet mode never combines with a search.
        getOutletParam();
        // With a known location the near condition is "0", otherwise "4"; keyword searches clear
        // it again in getData.
        if(MyApp.location!=null){
            param.setNearCondition("0");
        }else{
            param.setNearCondition("4");
        }
        if(outId!=null){
            isFromOutlet = true;
            isShopSearch = false;
            isMallSearch = false;
            // Each mode stores its outer type in oldOuterType as well as param. The last
            // setViewValue argument is true when any ParamUtil list read by this mode's filter
            // groups is still null.
            oldOuterType = oo.getType().name();
            param.setOuterIdType(oldOuterType);
            setViewValue(res.getString(R.string.market_list_title), this, ParamUtil.businessScope==null?true:false);
        }else if(isShopSearch){
            oldOuterType = OutletType.SHOP.name();
            param.setOuterIdType(oldOuterType);
            setViewValue(res.getString(R.string.search_shop_name), this, (ParamUtil.districts==null || ParamUtil.mallList==null)?true:false);
        }else if(isMallSearch){
            oldOuterType = OutletType.MALL.name()+","+OutletType.MARKET.name();
            param.setOuterIdType(oldOuterType);
            setViewValue(res.getString(R.string.search_market_name), this,(ParamUtil.districts==null || ParamUtil.mallList==null || ParamUtil.marketType==null)?true:false);
        }else{
            oldOuterType = OutletType.MALL.name()+","+OutletType.MARKET.name();
            param.setOuterIdType(oldOuterType);
            setViewValue(res.getString(R.string.market_list_title1), this, (ParamUtil.districts==null || ParamUtil.mallList==null || ParamUtil.marketType==null)?true:false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent =new Intent();
        // The row item is cast to OutletObject and sent with this class's name, so
        // ShopCenterActivity gets both the outlet and its caller.
        intent.putExtra(idata, (OutletObject)((Adapter)parent.getAdapter()).getItem(position));
        intent.putExtra(activityFromWhere, this.getClass().getName());
        intent.setClass(this, ShopCenterActivity.class);
        startActivity(intent);
    }
    
    
    @Override
    public void showData(int tag) {
        super.showData(tag);
    }
    
    

    @Override
    public void createSelectAdapter() {
        Map<String, List<ConditionObj>> selectMap = new HashMap<String, List<ConditionObj>>();
        List<String> selectGroups = new ArrayList<String>();
        String marketTypeGroup = res.getString(R.string.market_list_market_type_group);
        String districtGroup = res.getString(R.string.market_list_district_group);
        String mallGroup = res.getString(R.string.market_list_mall_group);
        // Group order here fixes the slot order read by setNewParamValue: mall search and the
        // default list get all three groups, shop search drops the type group, and outlet mode has
        // only business scope.
        if(!isShopSearch && !isFromOutlet){
            selectGroups.add(marketTypeGroup);
            selectMap.put(marketTypeGroup, ParamUtil.marketType);
            selectGroups.add(districtGroup);
            selectGroups.add(mallGroup);
            selectMap.put(districtGroup, ParamUtil.districts);
            selectMap.put(mallGroup, ParamUtil.mallList);
        }else if(isShopSearch){
            selectGroups.add(districtGroup);
            selectGroups.add(mallGroup);
            selectMap.put(districtGroup, ParamUtil.districts);
            selectMap.put(mallGroup, ParamUtil.mallList);
        }else if(isFromOutlet){
            String businessScopeGroup = res.getString(R.string.mall_list_businessscop_group);
            selectGroups.add(businessScopeGroup);
            selectMap.put(businessScopeGroup, ParamUtil.businessScope);
        }
        selectAdapter = new NewSelectAdapter(this, selectGroups, selectMap, this);
    }

    @Override
    public void getParamList() {
        busi.getMarketListParam(res, myHandler);
    }
}
