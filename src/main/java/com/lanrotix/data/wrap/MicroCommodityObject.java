/*
 * Serializable view of one micro-commodity: its identity, text, several image fields, category and
 * type strings, outlet details, two prices, a distance and an end date. It overlaps
 * MicroCommodityFormBean's fields but with typed values: the id is Long, prices and distance are
 * Float and the end date is a Date, where the form bean keeps strings. The accessors copy nothing
 * and check nothing.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;
import java.util.Date;

public class MicroCommodityObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String title;
	private String info;
	private String image;
	/**
	 * image, coverReal_5 and coverReal_9 are three independent Strings; setting one does not fill
	 * the others.
	 */
	private String coverReal_5;
	private String coverReal_9;
	private String category;
	private String dmCommodityType;
	private String outletId;
	private String outletName;
	private String address;
	/**
	 * Nullable Float prices, where null means absent; no rule ties currentPrice to tagPrice.
	 */
	private Float tagPrice;
	private Float currentPrice;
	private Float distance;
	/**
	 * Only an end date is kept here; the begin date that the form bean carries has no counterpart
	 * in this class.
	 */
	private Date endDate;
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
	public String getCoverReal_5() {
		return coverReal_5;
	}
	public void setCoverReal_5(String coverReal_5) {
		this.coverReal_5 = coverReal_5;
	}
	public String getCoverReal_9() {
		return coverReal_9;
	}
	public void setCoverReal_9(String coverReal_9) {
		this.coverReal_9 = coverReal_9;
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Float getTagPrice() {
		return tagPrice;
	}
	public void setTagPrice(Float tagPrice) {
		this.tagPrice = tagPrice;
	}
	public Float getCurrentPrice() {
		return currentPrice;
	}
	public void setCurrentPrice(Float currentPrice) {
		this.currentPrice = currentPrice;
	}
	public Float getDistance() {
		return distance;
	}
	public void setDistance(Float distance) {
		this.distance = distance;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
