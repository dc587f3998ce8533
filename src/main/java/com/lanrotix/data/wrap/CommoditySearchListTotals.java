/*
 * Holds nine independent on/off switches, each read through an is-getter and written through a
 * setter; there is no logic, so what a switch means depends entirely on the code that reads it.
 */
package com.lanrotix.data.wrap;

public class CommoditySearchListTotals {
	/**
	 * Every switch starts false, so a new instance has all nine off until a caller turns some on.
	 * Because the type is primitive boolean, a switch can never be null.
	 */
	private boolean typeTotal = false;
	private boolean categoryTotal = false;
	private boolean outletIdTotal = false;
	private boolean useScopeTotal = false;
	private boolean outletProvinceTotal = false;
	private boolean outletCityTotal = false;
	private boolean outletDistrictTotal = false;
	private boolean outletBusinessDistrictTotal = false;
	private boolean outletBusinessScopeTotal = false;


	/**
	 * The is-prefix on a boolean getter lets JavaBeans introspection expose the property as
	 * typeTotal, and every pair below follows the same pattern.
	 */
	public boolean isTypeTotal() {
		return typeTotal;
	}
	
	
	public void setTypeTotal(boolean typeTotal) {
		this.typeTotal = typeTotal;
	}
	
	
	public boolean isCategoryTotal() {
		return categoryTotal;
	}
	
	
	public void setCategoryTotal(boolean categoryTotal) {
		this.categoryTotal = categoryTotal;
	}
	
	
	public boolean isOutletIdTotal() {
		return outletIdTotal;
	}
	
	
	public void setOutletIdTotal(boolean outletIdTotal) {
		this.outletIdTotal = outletIdTotal;
	}
	
	
	public boolean isUseScopeTotal() {
		return useScopeTotal;
	}
	
	
	public void setUseScopeTotal(boolean useScopeTotal) {
		this.useScopeTotal = useScopeTotal;
	}
	
	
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
	
	
	public boolean isOutletBusinessScopeTotal() {
		return outletBusinessScopeTotal;
	}
	
	
	public void setOutletBusinessScopeTotal(boolean outletBusinessScopeTotal) {
		this.outletBusinessScopeTotal = outletBusinessScopeTotal;
	}


}
