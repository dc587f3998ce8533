/*
 * Serializable bean for one activity tied to an outlet: its identity and title, the outlet's
 * contact and image details, an optional distance and three dates. Every instance field is a
 * nullable reference type, so an unset value reads back as null rather than a default. Getters and
 * setters pass values straight through with no checks.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;
import java.util.Date;

public class ActivityObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String title;
	private String pureText;
	private String outletId;
	private String outletName;
	private String outletLogo;
	private String outletImage;
	private String address;
	private String telephone;
	private String mobilephone;
	/**
	 * Float rather than float, so a missing distance stays null instead of reading as 0.0.
	 */
	private Float distance;
	/**
	 * Dates are held by reference: a caller that mutates the Date it passed in, or the one a
	 * getter returns, changes this object's value too.
	 */
	private Date beginDate;
	/**
	 * Nothing checks that endDate falls after beginDate.
	 */
	private Date endDate;
	private Date createDate;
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
	public String getPureText() {
		return pureText;
	}
	public void setPureText(String pureText) {
		this.pureText = pureText;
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
	public String getOutletLogo() {
		return outletLogo;
	}
	public void setOutletLogo(String outletLogo) {
		this.outletLogo = outletLogo;
	}
	public String getOutletImage() {
		return outletImage;
	}
	public void setOutletImage(String outletImage) {
		this.outletImage = outletImage;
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
	public String getMobilephone() {
		return mobilephone;
	}
	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}
	public Float getDistance() {
		return distance;
	}
	public void setDistance(Float distance) {
		this.distance = distance;
	}
	public Date getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
