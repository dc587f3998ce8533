/*
 * Serializable line of an order: ids and names for the item and its SKU, an image, prices,
 * quantities and a review flag. It is a plain bean, so no rule links price to amount or the item
 * to the SKU.
 */
package com.lanrotix.data.wrap.trade;

import java.io.Serializable;

public class OrderItemObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String itemId;
	private String itemName;
	private String skuId;
	private String skuName;
	private String image;
	/**
	 * Primitive float, so a line whose price was never set reads 0.0 rather than null.
	 */
	private float price;
	/**
	 * Boxed, unlike price, so an absent tag price stays null and readers must check before
	 * unboxing.
	 */
	private Float tagPrice;
	/**
	 * Primitive int, which defaults to 0; baseAmount below is boxed and defaults to null instead.
	 */
	private int amount;
	private Integer baseAmount;
	/**
	 * Defaults to false until setReview(true) is called.
	 */
	private boolean review;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getSkuId() {
		return skuId;
	}
	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
	public String getSkuName() {
		return skuName;
	}
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public Float getTagPrice() {
		return tagPrice;
	}
	public void setTagPrice(Float tagPrice) {
		this.tagPrice = tagPrice;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public Integer getBaseAmount() {
		return baseAmount;
	}
	public void setBaseAmount(Integer baseAmount) {
		this.baseAmount = baseAmount;
	}
	public boolean isReview() {
		return review;
	}
	public void setReview(boolean review) {
		this.review = review;
	}
}
