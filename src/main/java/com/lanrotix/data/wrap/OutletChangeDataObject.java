/*
 * Describes a change to one outlet, given by a string id or by an OutletObject.
 */
package com.lanrotix.data.wrap;

public class OutletChangeDataObject  extends AbstractUserChangeDataObject {

	private static final long serialVersionUID = 1L;

	// 操作的门店ID
	private String outletId;

	// 操作的门店
	private OutletObject outletObject;

	public OutletChangeDataObject()
	{
	}

	public OutletChangeDataObject(String outletId)
	{
		this.outletId = outletId;
	}

	public OutletChangeDataObject(OutletObject outletObject)
	{
		this.outletObject = outletObject;
	}

	public String getOutletId() {
		return outletId;
	}

	public void setOutletId(String outletId) {
		this.outletId = outletId;
	}

	public OutletObject getOutletObject() {
		return outletObject;
	}

	public void setOutletObject(OutletObject outletObject) {
		this.outletObject = outletObject;
	}

	/**
	 * Stores the text as the outlet id without parsing, so any string, including null, is accepted
	 * as it is.
	 */
	@Override
	public void setData(String data) {
		this.outletId = data;
	}

	/**
	 * Casts the argument, so a value of any other type throws ClassCastException; null is stored
	 * as null.
	 */
	@Override
	public void setData(Object data) {
		this.outletObject = (OutletObject) data;
	}

}
