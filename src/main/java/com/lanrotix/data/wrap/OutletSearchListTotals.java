/*
 * Holds four boolean switches, one per area level from province down to business district. All of
 * them start false, so a new instance asks for none until a caller sets one. The fields have
 * package access and no method ties them together.
 */
package com.lanrotix.data.wrap;

public class OutletSearchListTotals {
	
	boolean outletProvinceTotal = false;
	boolean outletCityTotal = false;
	boolean outletDistrictTotal = false;
	boolean outletBusinessDistrictTotal = false;

	public boolean isOutletProvinceTotal() {
		return outletProvinceTotal;
	}
	public void setOutletProvinceTotal(boolean outletProvinceTotal) {
		this.outletProvinceTotal = outletProvinceTotal;
	}
	public boolean isOutletCityTotal() {
		return outletCityTotal;
	}
	public void setOutletCityTotal(boolean outletCityTotal) {
		this.outletCityTotal = outletCityTotal;
	}
	public boolean isOutletDistrictTotal() {
		return outletDistrictTotal;
	}
	public void setOutletDistrictTotal(boolean outletDistrictTotal) {
		this.outletDistrictTotal = outletDistrictTotal;
	}
	public boolean isOutletBusinessDistrictTotal() {
		return outletBusinessDistrictTotal;
	}
	public void setOutletBusinessDistrictTotal(boolean outletBusinessDistrictTotal) {
		this.outletBusinessDistrictTotal = outletBusinessDistrictTotal;
	}
	
	
}
