/*
 * Serializable wrapper around a single String commodity id, stored as given with no format check.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class FavCommodityObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String commodityId;
	public String getCommodityId() {
		return commodityId;
	}
	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}
}
