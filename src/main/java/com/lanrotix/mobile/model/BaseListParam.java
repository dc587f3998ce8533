/*
 * Carries the parameters of a list request as pairs of fields: a value field such as mallId and a
 * key field such as keyMallId, whose default string is the parameter name that value goes under.
 * Key fields are ordinary instance fields, so a setter can rename one parameter on a single object
 * without affecting other instances, and the names are serialized with the values. Value fields
 * start as null, or as 0 for the int page fields, until a caller sets them. Most fields are public
 * and many also have a getter and setter, so code can reach the same state either way.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;

/**
 * Being Serializable, an instance writes all of its non-transient fields when serialized, the
 * key-name fields as well as the values.
 */
public class BaseListParam implements Serializable {
    /**
     * Default names for the mall, market and shop ids; the values they go with are mallId,
     * marketId and shopId, declared further down.
     */
    public String keyMallId = "mallId";
    public String keyMarketId = "marketId";
    public String keyShopId = "shopId";
    /**
     * pType and cType are the names under which parentType and childType go.
     */
    public String keyParentType = "pType";
    public String keyChildType = "cType";
    /**
     * The outlet id is named outlet_id here, while outerId further down is named outletId; they
     * are two separate pairs.
     */
    public String mallBrandOutletId;
    public String keyMallBrandOutletId = "outlet_id";
    /**
     * Generic id pair; the value is a String, so a numeric id is held as text and not checked.
     */
    public String id;
    public String keyId = "id";
    /**
     * These name the int fields pageSize and page, declared lower down, which start at 0 rather
     * than null.
     */
    public String keyPageSize = "pageSize";
    public String keyPage = "page";

    /**
     * The value for this key is microBusinessDistrict, near the end of the class;
     * keyBusinessDistrictId and keyTradingArea are separate keys with different names.
     */
    public String keyMicroBusinessDistrict = "businessDistrict";

    /**
     * The activity district id goes under districtId, while the district field is paired with
     * district_id; the two differ only in this name.
     */
    public String activityDistrictId;
    public String keyActivityDistrictId = "districtId";

    /**
     * These accessors come before searchParam and keySearchParam are declared, which Java allows
     * because instance fields are visible across the whole class body.
     */
    public String getSearchParam() {
        return searchParam;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public String getKeySearchParam() {
        return keySearchParam;
    }

    public void setKeySearchParam(String keySearchParam) {
        this.keySearchParam = keySearchParam;
    }

    /**
     * cityId is paired with the key object_Id. Neither this pair nor the longitude and latitude
     * pairs has accessors, so callers use the public fields directly.
     */
    public String cityId;
    public String keyCityId = "object_Id";
    /**
     * Coordinates are held as strings, so this class checks neither their range nor their number
     * format.
     */
    public String longitude;
    public String keyLongitude = "longitude";
    public String latitude;
    public String keyLatitude = "latitude";

    /**
     * The default key is the same as the field name, searchParam.
     */
    public String searchParam;
    public String keySearchParam = "searchParam";
    /**
     * Has no key field and no accessors, so only direct field access reaches it.
     */
    public String search_condition1;
    /**
     * district, discountComm and region have no accessors; callers use the public fields and their
     * key fields directly.
     */
    public String district;
    public String keyDistrict = "district_id";
    public String discountComm;
    public String keyDiscountComm = "";
    /**
     * The coupon scope goes under useScope.
     */
    public String couponScope;
    public String keyCouponScope = "useScope";
    /**
     * The order status goes under status; unlike many pairs, both fields here also have accessors,
     * just below.
     */
    public String orderStatus;
    public String keyOrderStatus = "status";
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getKeyOrderStatus() {
        return keyOrderStatus;
    }

    public void setKeyOrderStatus(String keyOrderStatus) {
        this.keyOrderStatus = keyOrderStatus;
    }

    /**
     * Values for the first key pairs declared at the top of the class; each is null until set.
     */
    public String mallId;
    public String marketId;
    public String shopId;
    public String parentType;
    public String childType;
    public String region;
    public String keyRegion = "";
    /**
     * Brand, area, floor and market type go under brandId, areaId, floor and marketType.
     */
    public String brand;
    public String keyBrand = "brandId";
    public String area;
    public String keyArea = "areaId";
    public String floor;
    public String keyFloor = "floor";
    public String marketType;
    public String keyMarketType = "marketType";
    /**
     * The shop coupon end time, start time and amount go under endTime, startTime and amount; all
     * are strings, so no date or number parsing happens here.
     */
    public String shopCouponEndTime;
    public String keyShopCouponEndTime = "endTime";
    public String shopCouponStartTime;
    public String keyShopCouponStartTime = "startTime";
    public String shopCouponAmount;
    public String keyShopCouponAmount = "amount";

    /**
     * Returns shopCouponId, declared further down with the key commodityId.
     */
    public String getShopCouponId() {
        return shopCouponId;
    }

    public void setShopCouponId(String shopCouponId) {
        this.shopCouponId = shopCouponId;
    }

    public String getShopCouponAmount() {
        return shopCouponAmount;
    }

    public void setShopCouponAmount(String shopCouponAmount) {
        this.shopCouponAmount = shopCouponAmount;
    }

    public String getShopCouponStartTime() {
        return shopCouponStartTime;
    }

    public void setShopCouponStartTime(String shopCouponStartTime) {
        this.shopCouponStartTime = shopCouponStartTime;
    }

    public String getShopCouponEndTime() {
        return shopCouponEndTime;
    }

    public void setShopCouponEndTime(String shopCouponEndTime) {
        this.shopCouponEndTime = shopCouponEndTime;
    }

    public String getKeyShopCouponId() {
        return keyShopCouponId;
    }

    public void setKeyShopCouponId(String keyShopCouponId) {
        this.keyShopCouponId = keyShopCouponId;
    }

    public String getKeyShopCouponAmount() {
        return keyShopCouponAmount;
    }

    public void setKeyShopCouponAmount(String keyShopCouponAmount) {
        this.keyShopCouponAmount = keyShopCouponAmount;
    }

    public String getKeyShopCouponStartTime() {
        return keyShopCouponStartTime;
    }

    public void setKeyShopCouponStartTime(String keyShopCouponStartTime) {
        this.keyShopCouponStartTime = keyShopCouponStartTime;
    }

    public String getKeyShopCouponEndTime() {
        return keyShopCouponEndTime;
    }

    public void setKeyShopCouponEndTime(String keyShopCouponEndTime) {
        this.keyShopCouponEndTime = keyShopCouponEndTime;
    }


    /**
     * The shop coupon pairs use commodity-style names: the type goes under commodityType, the same
     * default that keyCommodityType has, and the status goes under commodityActive.
     */
    public String shopCouponType;
    public String keyShopCouponType = "commodityType";
    public String shopCouponStatus;
    public String keyShopCouponStatus = "commodityActive";
    /**
     * Several coupon ids travel as one String under commodityIds; this class does not split them
     * or define the separator.
     */
    public String shopCouponIds;
    public String keyShopCouponIds = "commodityIds";
    /**
     * The target status goes under targetActive.
     */
    public String shopCouponTargetStatus;
    public String keyShopCouponTargetStatus = "targetActive";
    /**
     * A single coupon id goes under commodityId, while the shopCouponIds field above uses
     * commodityIds.
     */
    public String shopCouponId;
    public String keyShopCouponId = "commodityId";

    /**
     * Three micro-commodity values whose keys follow. microCommodityType has the default key
     * category, the same as keyMicrocommodityCategory and keyCommentsType, and microCommodityType1
     * has the default type, the same as keyNewsType.
     */
    public String microCommodityType;
    public String microCommodityType1;
    public String microCommodityFilter;

    public String keyMicroCommodityType = "category";
    public String keyMicroCommodityType1 = "type";
    /**
     * The filter value goes under microCommodityId.
     */
    public String keyMicroCommodityFilter = "microCommodityId";

    /**
     * Differs from microCommodityType only in letter case, and both have the default key category;
     * which field a caller fills decides which value is sent.
     */
    public String microcommodityCategory;
    public String keyMicrocommodityCategory = "category";

    public String getMicrocommodityCategory() {
        return microcommodityCategory;
    }

    public void setMicrocommodityCategory(String microcommodityCategory) {
        this.microcommodityCategory = microcommodityCategory;
    }

    public String getKeyMicrocommodityCategory() {
        return keyMicrocommodityCategory;
    }

    public void setKeyMicrocommodityCategory(String keyMicrocommodityCategory) {
        this.keyMicrocommodityCategory = keyMicrocommodityCategory;
    }

    public String getMicroCommodityFilter() {
        return microCommodityFilter;
    }

    public void setMicroCommodityFilter(String microCommodityFilter) {
        this.microCommodityFilter = microCommodityFilter;
    }

    public String getKeyMicroCommodityFilter() {
        return keyMicroCommodityFilter;
    }

    public void setKeyMicroCommodityFilter(String keyMicroCommodityFilter) {
        this.keyMicroCommodityFilter = keyMicroCommodityFilter;
    }

    public String getMicroCommodityType1() {
        return microCommodityType1;
    }

    public void setMicroCommodityType1(String microCommodityType1) {
        this.microCommodityType1 = microCommodityType1;
    }

    public String getKeyMicroCommodityType1() {
        return keyMicroCommodityType1;
    }

    public void setKeyMicroCommodityType1(String keyMicroCommodityType1) {
        this.keyMicroCommodityType1 = keyMicroCommodityType1;
    }

    public String getMicroCommodityType() {
        return microCommodityType;
    }

    public void setMicroCommodityType(String microCommodityType) {
        this.microCommodityType = microCommodityType;
    }

    public String getKeyMicroCommodityType() {
        return keyMicroCommodityType;
    }

    public void setKeyMicroCommodityType(String keyMicroCommodityType) {
        this.keyMicroCommodityType = keyMicroCommodityType;
    }

    /**
     * Accessors for the outlet_id pair, separate from the outerId pair that goes under outletId.
     */
    public String getMallBrandOutletId() {
        return mallBrandOutletId;
    }

    public void setMallBrandOutletId(String mallBrandOutletId) {
        this.mallBrandOutletId = mallBrandOutletId;
    }

    public String getKeyMallBrandOutletId() {
        return keyMallBrandOutletId;
    }

    public void setKeyMallBrandOutletId(String keyMallBrandOutletId) {
        this.keyMallBrandOutletId = keyMallBrandOutletId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityDistrictId() {
        return activityDistrictId;
    }

    public void setActivityDistrictId(String activityDistrictId) {
        this.activityDistrictId = activityDistrictId;
    }

    public String getKeyActivityDistrictId() {
        return keyActivityDistrictId;
    }

    public void setKeyActivityDistrictId(String keyActivityDistrictId) {
        this.keyActivityDistrictId = keyActivityDistrictId;
    }

    /**
     * Page size as a plain int; it is 0 until set, and the setter accepts zero or negative values
     * without any check.
     */
    public int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Page number as a plain int, starting at 0 with no range check; this class does not fix
     * whether counting begins at 0 or 1.
     */
    public int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyPageSize() {
        return keyPageSize;
    }

    public void setKeyPageSize(String keyPageSize) {
        this.keyPageSize = keyPageSize;
    }

    public String getKeyPage() {
        return keyPage;
    }

    public void setKeyPage(String keyPage) {
        this.keyPage = keyPage;
    }

    /**
     * The industry type goes under businessScopeId, while business_scope_id further down has its
     * own pair with the key business_scope_id.
     */
    public String industryType;
    public String keyIndustryType = "businessScopeId";

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getKeyIndustryType() {
        return keyIndustryType;
    }

    public void setKeyIndustryType(String keyIndustryType) {
        this.keyIndustryType = keyIndustryType;
    }

    /**
     * totalNum and totalPage have no key fields and no accessors, unlike page and pageSize, and
     * stay 0 until assigned directly.
     */
    public int totalNum;

    public int totalPage;
    /**
     * The news type goes under type, the same default as keyMicroCommodityType1; outerIdType goes
     * under outletType and outerId under outletId.
     */
    public String newsType;
    public String keyNewsType = "type";
    public String outerIdType;
    public String keyOuterIdType = "outletType";
    public String outerId;
    public String keyOuterId = "outletId";

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getOuterIdType() {
        return outerIdType;
    }

    public void setOuterIdType(String outerIdType) {
        this.outerIdType = outerIdType;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public String getKeyNewsType() {
        return keyNewsType;
    }

    public void setKeyNewsType(String keyNewsType) {
        this.keyNewsType = keyNewsType;
    }

    public String getKeyOuterIdType() {
        return keyOuterIdType;
    }

    public void setKeyOuterIdType(String keyOuterIdType) {
        this.keyOuterIdType = keyOuterIdType;
    }

    public String getKeyOuterId() {
        return keyOuterId;
    }

    public void setKeyOuterId(String keyOuterId) {
        this.keyOuterId = keyOuterId;
    }

    /**
     * Accessors for floor and its key; the value is a String, so a floor is held as text.
     */
    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getKeyFloor() {
        return keyFloor;
    }

    public void setKeyFloor(String keyFloor) {
        this.keyFloor = keyFloor;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getKeyMarketType() {
        return keyMarketType;
    }

    public void setKeyMarketType(String keyMarketType) {
        this.keyMarketType = keyMarketType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getKeyArea() {
        return keyArea;
    }

    public void setKeyArea(String keyArea) {
        this.keyArea = keyArea;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getKeyBrand() {
        return keyBrand;
    }

    public void setKeyBrand(String keyBrand) {
        this.keyBrand = keyBrand;
    }

    /**
     * The commodity type goes under commodityType, which is also the default of keyShopCouponType.
     */
    public String commodityType;
    public String keyCommodityType = "commodityType";

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getKeyCommodityType() {
        return keyCommodityType;
    }

    public void setKeyCommodityType(String keyCommodityType) {
        this.keyCommodityType = keyCommodityType;
    }

    /**
     * The near condition goes under orderBy, so it is the only pair here whose parameter names a
     * sort order.
     */
    public String nearCondition;
    public String keyNearCondition = "orderBy";

    public String getNearCondition() {
        return nearCondition;
    }

    public void setNearCondition(String nearCondition) {
        this.nearCondition = nearCondition;
    }

    public String getKeyNearCondition() {
        return keyNearCondition;
    }

    public void setKeyNearCondition(String keyNearCondition) {
        this.keyNearCondition = keyNearCondition;
    }

    /**
     * The commodity category goes under categoryId, unlike the micro-commodity category, which
     * goes under category.
     */
    public String commodityCategory;
    public String keyCommodityCategory = "categoryId";

    public String getCommodityCategory() {
        return commodityCategory;
    }

    public void setCommodityCategory(String commodityCategory) {
        this.commodityCategory = commodityCategory;
    }

    public String getKeyCommodityCategory() {
        return keyCommodityCategory;
    }

    public void setKeyCommodityCategory(String keyCommodityCategory) {
        this.keyCommodityCategory = keyCommodityCategory;
    }

    /**
     * The custom filter goes under customFilter, the same as its field name.
     */
    public String customFilter;
    public String keyCustomFilter = "customFilter";

    public String getCustomFilter() {
        return customFilter;
    }

    public void setCustomFilter(String customFilter) {
        this.customFilter = customFilter;
    }

    public String getKeyCustomFilter() {
        return keyCustomFilter;
    }

    public void setKeyCustomFilter(String keyCustomFilter) {
        this.keyCustomFilter = keyCustomFilter;
    }

    /**
     * Has no key field and no accessors.
     */
    public String counponType;

    /**
     * The trading area goes under business_district and the business scope id under
     * business_scope_id; both pairs have accessors below.
     */
    public String tradingArea;
    public String business_scope_id;
    public String keyTradingArea = "business_district";
    public String keyBusiness_scope_id = "business_scope_id";

    public String getTradingArea() {
        return tradingArea;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }

    public String getKeyTradingArea() {
        return keyTradingArea;
    }

    public void setKeyTradingArea(String keyTradingArea) {
        this.keyTradingArea = keyTradingArea;
    }

    public String getBusiness_scope_id() {
        return business_scope_id;
    }

    public void setBusiness_scope_id(String business_scope_id) {
        this.business_scope_id = business_scope_id;
    }

    public String getKeyBusiness_scope_id() {
        return keyBusiness_scope_id;
    }

    public void setKeyBusiness_scope_id(String keyBusiness_scope_id) {
        this.keyBusiness_scope_id = keyBusiness_scope_id;
    }

    /**
     * Accessors for the useScope pair declared near the top.
     */
    public String getCouponScope() {
        return couponScope;
    }

    public void setCouponScope(String couponScope) {
        this.couponScope = couponScope;
    }

    public String getKeyCouponScope() {
        return keyCouponScope;
    }

    public void setKeyCouponScope(String keyCouponScope) {
        this.keyCouponScope = keyCouponScope;
    }

    /**
     * provinceId goes under parentId, and distance under distance; neither pair has accessors.
     */
    public String provinceId;
    public String keyProvince = "parentId";
    public String distance;
    public String keyDistance = "distance";
    /**
     * The brand name goes under firstLetter.
     */
    public String brandName;
    public String keyBrandName = "firstLetter";

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getKeyBrandName() {
        return keyBrandName;
    }

    public void setKeyBrandName(String keyBrandName) {
        this.keyBrandName = keyBrandName;
    }

    /**
     * Private, unlike most fields here, so only getCommentsType and setCommentsType near the end
     * reach it; its key keyCommentsType defaults to category.
     */
    private String commentsType;

    /**
     * commType and keyCommType have no accessors and are reached as public fields.
     */
    public String commType;
    public String keyCommType = "";
    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getKeyParentType() {
        return keyParentType;
    }

    public void setKeyParentType(String keyParentType) {
        this.keyParentType = keyParentType;
    }

    public String getKeyChildType() {
        return keyChildType;
    }

    public void setKeyChildType(String keyChildType) {
        this.keyChildType = keyChildType;
    }

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getKeyMallId() {
        return keyMallId;
    }

    public void setKeyMallId(String keyMallId) {
        this.keyMallId = keyMallId;
    }

    public String getKeyMarketId() {
        return keyMarketId;
    }

    public void setKeyMarketId(String keyMarketId) {
        this.keyMarketId = keyMarketId;
    }

    public String getKeyShopId() {
        return keyShopId;
    }

    public void setKeyShopId(String keyShopId) {
        this.keyShopId = keyShopId;
    }

    /**
     * The shop user id goes under userId.
     */
    public String shopUserId;
    public String keyShopUserId = "userId";

    public String getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getShopCouponType() {
        return shopCouponType;
    }

    public void setShopCouponType(String shopCouponType) {
        this.shopCouponType = shopCouponType;
    }

    public String getShopCouponStatus() {
        return shopCouponStatus;
    }

    public void setShopCouponStatus(String shopCouponStatus) {
        this.shopCouponStatus = shopCouponStatus;
    }

    public String getShopCouponIds() {
        return shopCouponIds;
    }

    public void setShopCouponIds(String shopCouponIds) {
        this.shopCouponIds = shopCouponIds;
    }

    public String getShopCouponTargetStatus() {
        return shopCouponTargetStatus;
    }

    public void setShopCouponTargetStatus(String shopCouponTargetStatus) {
        this.shopCouponTargetStatus = shopCouponTargetStatus;
    }

    public String getKeyShopUserId() {
        return keyShopUserId;
    }

    public void setKeyShopUserId(String keyShopUserId) {
        this.keyShopUserId = keyShopUserId;
    }

    public String getKeyShopCouponType() {
        return keyShopCouponType;
    }

    public void setKeyShopCouponType(String keyShopCouponType) {
        this.keyShopCouponType = keyShopCouponType;
    }

    public String getKeyShopCouponStatus() {
        return keyShopCouponStatus;
    }

    public void setKeyShopCouponStatus(String keyShopCouponStatus) {
        this.keyShopCouponStatus = keyShopCouponStatus;
    }

    public String getKeyShopCouponIds() {
        return keyShopCouponIds;
    }

    public void setKeyShopCouponIds(String keyShopCouponIds) {
        this.keyShopCouponIds = keyShopCouponIds;
    }

    public String getKeyShopCouponTargetStatus() {
        return keyShopCouponTargetStatus;
    }

    public void setKeyShopCouponTargetStatus(String keyShopCouponTargetStatus) {
        this.keyShopCouponTargetStatus = keyShopCouponTargetStatus;
    }

    /**
     * The micro-commodity area goes under area, a separate pair from area and keyArea, which use
     * areaId.
     */
    public String microCommodityArea;
    public String keyMicroCommodityArea = "area";

    public String getKeyMicroCommodityArea() {
        return keyMicroCommodityArea;
    }

    public void setKeyMicroCommodityArea(String keyMicroCommodityArea) {
        this.keyMicroCommodityArea = keyMicroCommodityArea;
    }

    public String getMicroCommodityArea() {
        return microCommodityArea;
    }

    public void setMicroCommodityArea(String microCommodityArea) {
        this.microCommodityArea = microCommodityArea;
    }

    /**
     * The business district id goes under businessDistrictId.
     */
    public String businessDistrictId;
    public String keyBusinessDistrictId = "businessDistrictId";

    public String getBusinessDistrictId() {
        return businessDistrictId;
    }

    public void setBusinessDistrictId(String businessDistrictId) {
        this.businessDistrictId = businessDistrictId;
    }

    public String getKeyBusinessDistrictId() {
        return keyBusinessDistrictId;
    }

    public void setKeyBusinessDistrictId(String keyBusinessDistrictId) {
        this.keyBusinessDistrictId = keyBusinessDistrictId;
    }

    /**
     * The value that goes with keyMicroBusinessDistrict, declared near the top with the default
     * businessDistrict.
     */
    public String microBusinessDistrict;

    public String getMicroBusinessDistrict() {
        return microBusinessDistrict;
    }

    public void setMicroBusinessDistrict(String microBusinessDistrict) {
        this.microBusinessDistrict = microBusinessDistrict;
    }

    public String getKeyMicroBusinessDistrict() {
        return keyMicroBusinessDistrict;
    }

    public void setKeyMicroBusinessDistrict(String keyMicroBusinessDistrict) {
        this.keyMicroBusinessDistrict = keyMicroBusinessDistrict;
    }

    /**
     * The associate card id goes under card_id.
     */
    public String associateCardId;
    public String keyAssociateCardId = "card_id";

    public String getAssociateCardId() {
        return associateCardId;
    }

    public void setAssociateCardId(String associateCardId) {
        this.associateCardId = associateCardId;
    }

    public String getKeyAssociateCardId() {
        return keyAssociateCardId;
    }

    public void setKeyAssociateCardId(String keyAssociateCardId) {
        this.keyAssociateCardId = keyAssociateCardId;
    }

    /**
     * The subscription feed type goes under contentType.
     */
    public String subscriptionFeedsType;
    public String keySubscriptionFeedsType = "contentType";

    public String getSubscriptionFeedsType() {
        return subscriptionFeedsType;
    }

    public void setSubscriptionFeedsType(String subscriptionFeedsType) {
        this.subscriptionFeedsType = subscriptionFeedsType;
    }

    public String getKeySubscriptionFeedsType() {
        return keySubscriptionFeedsType;
    }

    public void setKeySubscriptionFeedsType(String keySubscriptionFeedsType) {
        this.keySubscriptionFeedsType = keySubscriptionFeedsType;
    }

    /**
     * The account value goes under account.
     */
    public String soulabiAccount;
    public String keySoulabiAccount = "account";

    public String getSoulabiAccount() {
        return soulabiAccount;
    }

    public void setSoulabiAccount(String soulabiAccount) {
        this.soulabiAccount = soulabiAccount;
    }

    public String getKeySoulabiAccount() {
        return keySoulabiAccount;
    }

    public void setKeySoulabiAccount(String keySoulabiAccount) {
        this.keySoulabiAccount = keySoulabiAccount;
    }

    /**
     * The subscribe channel id goes under channelId.
     */
    public String subscribeChannelId;
    public String keySubscribeChannelId = "channelId";

    public String getSubscribeChannelId() {
        return subscribeChannelId;
    }

    public void setSubscribeChannelId(String subscribeChannelId) {
        this.subscribeChannelId = subscribeChannelId;
    }

    public String getKeySubscribeChannelId() {
        return keySubscribeChannelId;
    }

    public void setKeySubscribeChannelId(String keySubscribeChannelId) {
        this.keySubscribeChannelId = keySubscribeChannelId;
    }


    /**
     * These fields are private, so only the accessors below reach them; the comments object id
     * goes under objectId, and keyCommentsType shares the default category with the
     * micro-commodity keys.
     */
    private String commentsObjectId;
    private String keyCommentsType = "category";
    private String keyCommentsObjectId = "objectId";
    /**
     * The member name goes under name.
     */
    private String memberName;
    private String keyMemberName = "name";

    public String getCommentsType() {
        return commentsType;
    }

    public void setCommentsType(String commentsType) {
        this.commentsType = commentsType;
    }

    public String getCommentsObjectId() {
        return commentsObjectId;
    }

    public void setCommentsObjectId(String commentsObjectId) {
        this.commentsObjectId = commentsObjectId;
    }

    public String getKeyCommentsType() {
        return keyCommentsType;
    }

    public void setKeyCommentsType(String keyCommentsType) {
        this.keyCommentsType = keyCommentsType;
    }

    public String getKeyCommentsObjectId() {
        return keyCommentsObjectId;
    }

    public void setKeyCommentsObjectId(String keyCommentsObjectId) {
        this.keyCommentsObjectId = keyCommentsObjectId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getKeyMemberName() {
        return keyMemberName;
    }

    public void setKeyMemberName(String keyMemberName) {
        this.keyMemberName = keyMemberName;
    }

    /**
     * The member type goes under member_type; like the comment fields, this pair is private and
     * reached only through its accessors.
     */
    private String memberType;
    private String keyMemberType = "member_type";

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getKeyMemberType() {
        return keyMemberType;
    }

    public void setKeyMemberType(String keyMemberType) {
        this.keyMemberType = keyMemberType;
    }
}
