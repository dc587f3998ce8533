/*
 * Serializable state of one cart line: ids for the line, the item and its SKU, display text, the
 * owning outlet, a unit price, three quantities and four flags. All numeric and flag fields are
 * primitives, so a fresh instance reads 0, 0.0 or false instead of null. No method relates the
 * quantities to each other, so keeping amount within stock or deriving a line cost is left to
 * callers.
 */
package com.lanrotix.data.wrap.cart;

import java.io.Serializable;

public class CartItemObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String itemId;
	private String itemName;
	private String skuId;
	private String skuName;
	private String image;
	private String outletId;
	private String outletName;
	/**
	 * Unit price as a primitive float that defaults to 0.0; no line total is stored, so a cost
	 * such as 2.5 × 3 = 7.5 must be computed from price and amount.
	 */
	private float price;
	/**
	 * amount, baseAmount and stockAmount are independent ints; setAmount accepts any value,
	 * including one above stockAmount or below zero.
	 */
	private int amount;
	private int baseAmount;
	private int stockAmount;
	private boolean status;
	/**
	 * itemChecked, minusClicked and plusClicked are plain flags with no side effects; toggling
	 * them changes nothing else in this object.
	 */
	private boolean itemChecked;
	private boolean minusClicked;
	private boolean plusClicked;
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
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getBaseAmount() {
		return baseAmount;
	}
	public void setBaseAmount(int baseAmount) {
		this.baseAmount = baseAmount;
	}
	public int getStockAmount() {
		return stockAmount;
	}
	public void setStockAmount(int stockAmount) {
		this.stockAmount = stockAmount;
	}
	public boolean isStatus() {
		return status;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	public boolean isItemChecked() {
		return itemChecked;
	}
	public void setItemChecked(boolean itemChecked) {
		this.itemChecked = itemChecked;
	}
	public boolean isMinusClicked() {
		return minusClicked;
	}
	public void setMinusClicked(boolean minusClicked) {
		this.minusClicked = minusClicked;
	}
	public boolean isPlusClicked() {
		return plusClicked;
	}
	public void setPlusClicked(boolean plusClicked) {
		this.plusClicked = plusClicked;
	}
}
