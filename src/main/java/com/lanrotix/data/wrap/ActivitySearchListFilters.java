/*
 * Holds on/off switches for the filters of an activity search list, one boolean per filter: outlet
 * type, outlet id, location levels, custom, distance, market type, mall and market. Every switch
 * starts true, so a new instance has all of them on, and callers turn single filters off through
 * the setters. The fields are package-private, so classes in the same package can read or change
 * them without the accessors.
 */
package com.lanrotix.data.wrap;

public class ActivitySearchListFilters {
	/**
	 * outletType and marketType lack the Filter suffix but are switches of the same kind, read
	 * through isOutletType and isMarketType.
	 */
	boolean outletType = true; 
	boolean outletIdFilter = true;
	boolean outletProvinceFilter = true;
	boolean outletCityFilter = true;
	boolean outletDistrictFilter = true;
	boolean outletBusinessDistrictFilter = true;
	boolean customFilter = true;
	/**
	 * Only a flag; no distance, radius or coordinates are held in this class.
	 */
	boolean distanceFilter = true;
	boolean marketType = true;
	boolean mallIdFilter = true;
	boolean marketIdFilter = true;

	/**
	 * Each getter returns its own switch and each setter replaces only that switch; no switch
	 * depends on another here.
	 */
	public boolean isOutletIdFilter() {
		return outletIdFilter;
	}

	public void setOutletIdFilter(boolean outletIdFilter) {
		this.outletIdFilter = outletIdFilter;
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

	public boolean isCustomFilter() {
		return customFilter;
	}

	public void setCustomFilter(boolean customFilter) {
		this.customFilter = customFilter;
	}

	public boolean isOutletType() {
		return outletType;
	}

	public void setOutletType(boolean outletType) {
		this.outletType = outletType;
	}

	public boolean isDistanceFilter() {
		return distanceFilter;
	}

	public void setDistanceFilter(boolean distanceFilter) {
		this.distanceFilter = distanceFilter;
	}

	public boolean isMarketType() {
		return marketType;
	}

	public void setMarketType(boolean marketType) {
		this.marketType = marketType;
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
	
}
