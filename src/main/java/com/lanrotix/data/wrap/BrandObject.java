/*
 * Serializable summary of a brand: its id, name and logo, plus counts of its outlets, tickets,
 * micro-commodities and activities. The counts are only stored, never computed or kept in step
 * here, so they reflect whatever the filling code supplied.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class BrandObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String logo;
	/**
	 * outletCount is an Integer while the other three counts are Long; all four are null until
	 * set, not zero.
	 */
	private Integer outletCount;
	private Long ticketCount;
	private Long microCommodityCount;
	private Long activityCount;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public Integer getOutletCount() {
		return outletCount;
	}
	public void setOutletCount(Integer outletCount) {
		this.outletCount = outletCount;
	}
	public Long getTicketCount() {
		return ticketCount;
	}
	public void setTicketCount(Long ticketCount) {
		this.ticketCount = ticketCount;
	}
	public Long getMicroCommodityCount() {
		return microCommodityCount;
	}
	public void setMicroCommodityCount(Long microCommodityCount) {
		this.microCommodityCount = microCommodityCount;
	}
	public Long getActivityCount() {
		return activityCount;
	}
	public void setActivityCount(Long activityCount) {
		this.activityCount = activityCount;
	}
}
