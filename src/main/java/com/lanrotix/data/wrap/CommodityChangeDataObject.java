/*
 * Carries a commodity change either as a string id or as a CommodityObject, set through a
 * constructor or one of the two setData overloads. Unlike the activity variant, the id is stored
 * as given, without parsing, and there are no setters.
 */
package com.lanrotix.data.wrap;

public class CommodityChangeDataObject extends AbstractUserChangeDataObject{

	private static final long serialVersionUID = 1L;
	
	private String commodityId;
	private CommodityObject commodityObject;
	
	public CommodityChangeDataObject() {}
	
	public CommodityChangeDataObject(String commodityId) {
		this.commodityId = commodityId;
	}
	
	public CommodityChangeDataObject(CommodityObject commodityObject) {
		this.commodityObject = commodityObject;
	}
	
	public String getCommodityId() {
		return commodityId;
	}

	public CommodityObject getCommodityObject() {
		return commodityObject;
	}

	@Override
	public void setData(String data) {
		this.commodityId = data;
	}

	/**
	 * The cast throws ClassCastException for any argument that is not a CommodityObject; null is
	 * stored.
	 */
	@Override
	public void setData(Object data) {
		this.commodityObject = (CommodityObject)data;
	}
}
