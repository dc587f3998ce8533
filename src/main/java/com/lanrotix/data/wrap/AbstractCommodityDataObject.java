/*
 * Abstract serializable base that gives subclasses three String properties for a commodity's type,
 * name and amount; it declares no abstract methods, so it only shares state.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public abstract class AbstractCommodityDataObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String commodityType;
	private String commodityName;
	/**
	 * Amount is a String, so quantities are neither range-checked nor parsed here.
	 */
	private String amount;
	public String getCommodityType() {
		return commodityType;
	}
	public void setCommodityType(String commodityType) {
		this.commodityType = commodityType;
	}
	public String getCommodityName() {
		return commodityName;
	}
	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}
