/*
 * Holds the values of a micro-commodity form, plus a list of category choices, as a serializable
 * bean. Every value is kept exactly as set, with no parsing, validation or defaults, so prices and
 * dates stay strings until other code converts them.
 */
package com.lanrotix.data.formbean;

import com.lanrotix.data.wrap.CategoryObject;
import java.io.Serializable;
import java.util.List;

public class MicroCommodityFormBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String info;
	private String image;
	private String category;
	private String dmCommodityType;
	/**
	 * tagPrice and currentPrice are Strings, unlike the Float prices in MicroCommodityObject, so a
	 * value such as "12.50" is stored verbatim and never checked to be numeric.
	 */
	private String tagPrice;
	private String currentPrice;
	/**
	 * The begin and end dates are plain strings, so no order between them is enforced; an end
	 * before the begin is accepted.
	 */
	private String beginDate;
	private String endDate;
	private List<CategoryObject> categories;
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
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public List<CategoryObject> getCategories() {
		return categories;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getCategories.
	 */
	public void setCategories(List<CategoryObject> categories) {
		this.categories = categories;
	}
}
