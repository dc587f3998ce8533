/*
 * Plain bean for a listed item: a Long id, text and an image, a category, a type, two prices,
 * begin and end dates and an account. Prices and dates are kept as strings, so they are never
 * parsed or checked here.
 */
package com.lanrotix.mobile.model;

public class PublicMCObject {
	/**
	 * Boxed Long, so an id that was never set reads null.
	 */
	private Long id;
	private String title;
	private String info;
	private String image;
	private String category;
	private String dmCommodityType;
	/**
	 * Both prices are strings, so comparing them or doing sums needs parsing first.
	 */
	private String tagPrice;
	private String currentPrice;
	private String begindate;
	private String enddate;
	private String account;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getDmCommodityType() {
		return dmCommodityType;
	}
	public void setDmCommodityType(String dmCommodityType) {
		this.dmCommodityType = dmCommodityType;
	}
	public String getTagPrice() {
		return tagPrice;
	}
	public void setTagPrice(String tagPrice) {
		this.tagPrice = tagPrice;
	}
	public String getCurrentPrice() {
		return currentPrice;
	}
	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}
	public String getBegindate() {
		return begindate;
	}
	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
}
