/*
 * Serializable SKU entry with a String id, a name and an Integer amount that may be null; it is
 * the element type of the SKU list in NewCommodityObjectByDetail.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class CommoditySKUObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String skuName;
	private Integer amount;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSkuName() {
		return skuName;
	}
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}
	public Integer getAmount() {
		return amount;
	}
	public void setAmount(Integer amount) {
		this.amount = amount;
	}
}
