/*
 * Serializable snapshot of one order. It holds header strings, a boxed total price and amount, a
 * creation time, one OrderExtObject, one ShippingInfoObject and a list of OrderItemObject lines.
 * It holds no logic, so it does not compare the totals here with the lines.
 */
package com.lanrotix.data.wrap.trade;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrderObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderNo;
	private String title;
	private String status;
	private String image;
	private String address;
	private String telephone;
	private String outletId;
	private String outletName;
	/**
	 * Price and amount are boxed, so null means not set. A caller that unboxes them without a
	 * check throws NullPointerException.
	 */
	private Float price;
	private Integer amount;
	/**
	 * The Date reference is stored as passed, so later changes to that object show through
	 * getCreateTime.
	 */
	private Date createTime;
	/**
	 * A single extension entry per order; it is null when none was set.
	 */
	private OrderExtObject ext;
	private ShippingInfoObject shippingInfo;
	/**
	 * setItems keeps the caller's list itself, so adding to or removing from that list changes
	 * this order's items. The list may also be null or empty.
	 */
	private List<OrderItemObject> items;
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getOutletId() {
		return outletId;
	}
	public void setOutletId(String outletId) {
		this.outletId = outletId;
	}
	public String getOutletName() {
		return outletName;
	}
	public void setOutletName(String outletName) {
		this.outletName = outletName;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public Integer getAmount() {
		return amount;
	}
	public void setAmount(Integer amount) {
		this.amount = amount;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public OrderExtObject getExt() {
		return ext;
	}
	public void setExt(OrderExtObject ext) {
		this.ext = ext;
	}
	public ShippingInfoObject getShippingInfo() {
		return shippingInfo;
	}
	public void setShippingInfo(ShippingInfoObject shippingInfo) {
		this.shippingInfo = shippingInfo;
	}
	public List<OrderItemObject> getItems() {
		return items;
	}
	public void setItems(List<OrderItemObject> items) {
		this.items = items;
	}
}
