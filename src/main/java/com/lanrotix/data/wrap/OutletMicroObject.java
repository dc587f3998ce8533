/*
 * Serializable holder for one short text item tied to an outlet: the outlet's id, name, domain and
 * logo, plus a title, a plain-text body and a publish date. Fields are only set and read through
 * plain accessors with no checks, so any of them may be null.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class OutletMicroObject implements Serializable{

	private static final long serialVersionUID = 1L;

	private Long id;
	private String outletId;
	private String outletName;
	private String outletDomain;
	private String outletLogo;
	private String title;
	private String pureText;
	/**
	 * pushlishDate is free text, not a Date, so no format is enforced or parsed here.
	 */
	private String pushlishDate;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getOutletId() {
		return outletId;
	}
	public void setOutletId(String outletId) {
		this.outletId = outletId;
	}
	public String getOutletDomain() {
		return outletDomain;
	}
	public void setOutletDomain(String outletDomain) {
		this.outletDomain = outletDomain;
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
	public String getPushlishDate() {
		return pushlishDate;
	}
	public void setPushlishDate(String pushlishDate) {
		this.pushlishDate = pushlishDate;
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
	
	
}
