/*
 * Wraps one OutletDeleteObject as change data; the object is set by the constructor or by the
 * Object overload of setData.
 */
package com.lanrotix.data.wrap;

public class OutletDeleteChangDataObject  extends AbstractUserChangeDataObject {

	private static final long serialVersionUID = 1L;

	private OutletDeleteObject outletDeleteObject;

	public OutletDeleteChangDataObject()
	{
	}
	
	public OutletDeleteChangDataObject(OutletDeleteObject outletDeleteObject)
	{
		this.outletDeleteObject = outletDeleteObject;
	}

	/**
	 * Does nothing, so string data is ignored and the held object stays as it was.
	 */
	@Override
	public void setData(String data) {
	
	}

	@Override
	public void setData(Object data) {
		outletDeleteObject = (OutletDeleteObject)data;
		
	}

	public OutletDeleteObject getOutletDeleteObject() {
		return outletDeleteObject;
	}

}
