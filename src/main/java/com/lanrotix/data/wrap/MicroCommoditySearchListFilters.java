/*
 * Holds fifteen on/off switches, each with an is-getter and a setter. All of them are true on
 * construction, so every switch is on until a caller turns it off. The class has no logic, so what
 * a switch does is decided by the code that reads it.
 */
package com.lanrotix.data.wrap;

public class MicroCommoditySearchListFilters {

	/**
	 * The fields have no access modifier, so any class in the com.lanrotix.data.wrap package can
	 * read or change them directly without going through the setters.
	 */
	boolean typeFilter = true;
	boolean categoryFilter = true;
	boolean outletIdFilter = true;
	boolean useScopeFilter = true;
	boolean outletProvinceFilter = true;
	boolean outletCityFilter = true;
	boolean outletDistrictFilter = true;
	boolean outletBusinessDistrictFilter = true;
	boolean outletBusinessScopeFilter = true;
	
	/**
	 * Two further switches sit apart from the nine above; like the rest, they default to true.
	 */
	boolean distanceFilter = true;
	boolean customFilter = true;
	
	/**
	 * The last four switches also start true, so an instance built with no setter calls has all
	 * fifteen on.
	 */
	boolean activeFilter = true;
	boolean mallIdFilter = true;
	boolean marketIdFilter = true;
	boolean shopIdFilter = true;
	
	/**
	 * Primitive boolean means a switch is never null. The is-prefix lets JavaBeans introspection
	 * expose the property as typeFilter, and every pair below follows the same pattern.
	 */
	public boolean isTypeFilter() {
		return typeFilter;
	}

	/**
	 * Each setter only stores its own value; changing one switch never touches another.
	 */
	public void setTypeFilter(boolean typeFilter) {
		this.typeFilter = typeFilter;
	}

	public boolean isCategoryFilter() {
		return categoryFilter;
	}

	public void setCategoryFilter(boolean categoryFilter) {
		this.categoryFilter = categoryFilter;
	}

	public boolean isOutletIdFilter() {
		return outletIdFilter;
	}

	public void setOutletIdFilter(boolean outletIdFilter) {
		this.outletIdFilter = outletIdFilter;
	}

	public boolean isUseScopeFilter() {
		return useScopeFilter;
	}

	public void setUseScopeFilter(boolean useScopeFilter) {
		this.useScopeFilter = useScopeFilter;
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

	public boolean isOutletBusinessScopeFilter() {
		return outletBusinessScopeFilter;
	}

	public void setOutletBusinessScopeFilter(boolean outletBusinessScopeFilter) {
		this.outletBusinessScopeFilter = outletBusinessScopeFilter;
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
	
	public boolean isActiveFilter() {
		return activeFilter;
	}

	public void setActiveFilter(boolean activeFilter) {
		this.activeFilter = activeFilter;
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
}
