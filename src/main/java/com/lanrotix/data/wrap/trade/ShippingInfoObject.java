/*
 * Serializable shipping details for an order: type, delivery firm, tracking number, query site and
 * an address, all plain strings stored unchecked.
 */
package com.lanrotix.data.wrap.trade;

import java.io.Serializable;

public class ShippingInfoObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String shippingType;
	private String deliveryFirm;
	private String shippingNo;
	private String querySite;
	/**
	 * Separate from OrderObject's own address field; nothing keeps the two values in step.
	 */
	private String address;
	public String getShippingType() {
		return shippingType;
	}
	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}
	public String getDeliveryFirm() {
		return deliveryFirm;
	}
	public void setDeliveryFirm(String deliveryFirm) {
		this.deliveryFirm = deliveryFirm;
	}
	public String getShippingNo() {
		return shippingNo;
	}
	public void setShippingNo(String shippingNo) {
		this.shippingNo = shippingNo;
	}
	public String getQuerySite() {
		return querySite;
	}
	public void setQuerySite(String querySite) {
		this.querySite = querySite;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
