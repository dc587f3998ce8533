/*
 * Serializable feed item that can describe different kinds of content, told apart only by the
 * contentType string. It carries a title, summary, image, outlet details, two prices and a
 * creation time. Nothing here checks that the fields fit the type, or that price and tagPrice
 * relate in any way.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;
import java.util.Date;

public class FeedsObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String contentId;
	/**
	 * A free-form String, not an enum, so any value is accepted and comparisons must match the
	 * exact text.
	 */
	private String contentType;
	private String title;
	private String summary;
	private String image;
	private String outletId;
	private String outletName;
	/**
	 * Both prices are nullable Floats, so code reading them must handle null before doing
	 * arithmetic.
	 */
	private Float price;
	private Float tagPrice;
	private Date createTime;
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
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
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public Float getTagPrice() {
		return tagPrice;
	}
	public void setTagPrice(Float tagPrice) {
		this.tagPrice = tagPrice;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
