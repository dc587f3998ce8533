/*
 * Carries one boolean switch per search criterion: province, city, district, business district,
 * outlet type, business scope, market type, mall, market, shop and brand ids, distance and a
 * custom one. It also has a master validFilter flag. Every flag starts as true, so a new instance
 * has all switches set and a caller only turns off the ones it wants cleared. No method links the
 * flags to each other; each is set and read on its own.
 */
package com.lanrotix.data.wrap;

public class OutletSearchListFilters {
	
	/**
	 * validFilter is a separate flag: setting it false leaves all other fields as they are, so
	 * code that relies on it must check it itself before reading the per-criterion flags.
	 */
	boolean validFilter = true;
	
	/**
	 * The fields have package access rather than private, so any class in com.lanrotix.data.wrap
	 * can read or change them without going through the setters.
	 */
	boolean outletProvinceFilter = true;
	boolean outletCityFilter = true;
	boolean outletDistrictFilter = true;
	boolean outletBusinessDistrictFilter = true;
	boolean outletTypeFilter = true;
	boolean businessScopeFilter = true;
	boolean marketTypeFilter = true;
	boolean mallIdFilter = true;
	boolean marketIdFilter = true;
	boolean shopIdFilter = true;
	boolean brandIdFilter = true;
	/**
	 * distanceFilter and customFilter default to true like the rest; no distance value or radius
	 * is stored here, only the switch.
	 */
	boolean distanceFilter = true;
	boolean customFilter = true;
	
	public boolean isValidFilter() {
		return validFilter;
	}
	public void setValidFilter(boolean validFilter) {
		this.validFilter = validFilter;
	}
	public boolean isOutletProvinceFilter() {
		return outletProvinceFilter;
	}
	public void setOutletProvinceFilter(boolean outletProvinceFilter) {
		this.outletProvinceFilter = outletProvinceFilter;
	}
	public boolean isOutletCityFilter() {
		return outletCityFilter;
	}
	public void setOutletCityFilter(boolean outletCityFilter) {
		this.outletCityFilter = outletCityFilter;
	}
	public boolean isOutletDistrictFilter() {
		return outletDistrictFilter;
	}
	public void setOutletDistrictFilter(boolean outletDistrictFilter) {
		this.outletDistrictFilter = outletDistrictFilter;
	}
	public boolean isOutletBusinessDistrictFilter() {
		return outletBusinessDistrictFilter;
	}
	public void setOutletBusinessDistrictFilter(boolean outletBusinessDistrictFilter) {
		this.outletBusinessDistrictFilter = outletBusinessDistrictFilter;
	}
	public boolean isOutletTypeFilter() {
		return outletTypeFilter;
	}
	public void setOutletTypeFilter(boolean outletTypeFilter) {
		this.outletTypeFilter = outletTypeFilter;
	}
	public boolean isBusinessScopeFilter() {
		return businessScopeFilter;
	}
	public void setBusinessScopeFilter(boolean businessScopeFilter) {
		this.businessScopeFilter = businessScopeFilter;
	}
	public boolean isMarketTypeFilter() {
		return marketTypeFilter;
	}
	public void setMarketTypeFilter(boolean marketTypeFilter) {
		this.marketTypeFilter = marketTypeFilter;
	}
	public boolean isMallIdFilter() {
		return mallIdFilter;
	}
	public void setMallIdFilter(boolean mallIdFilter) {
		this.mallIdFilter = mallIdFilter;
	}
	public boolean isMarketIdFilter() {
		return marketIdFilter;
	}
	public void setMarketIdFilter(boolean marketIdFilter) {
		this.marketIdFilter = marketIdFilter;
	}
	public boolean isShopIdFilter() {
		return shopIdFilter;
	}
	public void setShopIdFilter(boolean shopIdFilter) {
		this.shopIdFilter = shopIdFilter;
	}
	public boolean isBrandIdFilter() {
		return brandIdFilter;
	}
	public void setBrandIdFilter(boolean brandIdFilter) {
		this.brandIdFilter = brandIdFilter;
	}
	public boolean isDistanceFilter() {
		return distanceFilter;
	}
	public void setDistanceFilter(boolean distanceFilter) {
		this.distanceFilter = distanceFilter;
	}
	public boolean isCustomFilter() {
		return customFilter;
	}
	public void setCustomFilter(boolean customFilter) {
		this.customFilter = customFilter;
	}

	
	
}
