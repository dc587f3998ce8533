/*
 * Serializable wrapper around a single String outlet id, stored without checks, in the same shape
 * as FavCommodityObject.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class FavOutletObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String outletId;
	public String getOutletId() {
		return outletId;
	}
	public void setOutletId(String outletId) {
		this.outletId = outletId;
	}
}
