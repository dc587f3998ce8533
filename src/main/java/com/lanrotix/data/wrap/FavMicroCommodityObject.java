/*
 * Serializable entry for a favourited micro-commodity: its Long id, name and image, the outlet it
 * belongs to, its current price and a favourite count.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class FavMicroCommodityObject implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike FavCommodityObject, whose commodityId is a String, this id is a Long, so comparing
	 * the two kinds of favourite needs a conversion.
	 */
	private Long microCommodityId;
	private String name;
	private String image;
	private String outletId;
	private String outletName;
	/**
	 * Price and count are nullable wrappers, so null means not supplied, which is distinct from 0.
	 */
	private Float currentPrice;
	private Long favCount;
	public Long getMicroCommodityId() {
		return microCommodityId;
	}
	public void setMicroCommodityId(Long microCommodityId) {
		this.microCommodityId = microCommodityId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public Float getCurrentPrice() {
		return currentPrice;
	}
	public void setCurrentPrice(Float currentPrice) {
		this.currentPrice = currentPrice;
	}
	public Long getFavCount() {
		return favCount;
	}
	public void setFavCount(Long favCount) {
		this.favCount = favCount;
	}
}
