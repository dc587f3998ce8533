/*
 * Serializable holder for a set of cumulative counts, each kept as a String rather than a number,
 * plus a time string. Every count starts as "0" and the time as an empty string, so an instance
 * nobody has filled reads as all zero counts. No setter checks that its argument is numeric or
 * non-null.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;

public class Count implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts empty rather than null, so getTime on an unfilled instance returns an empty string.
	 */
	private String time ="";
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 条码广告累计量
	 */
	private String membershipcount="0";

	/**
	 * 活动总累计量
	 */
	private String activitycount="0";

	/**
	 * 微商品累计量
	 */
	private String micracommoditycount="0";

	/**
	 * 品牌累计量
	 */
	private String brandcount="0";

	/**
	 * 卡券累计量
	 */
	private String ticketcount="0";

	/**
	 * 商城累计量
	 */
	private String marketcount="0";

	/**
	 * 限时特卖累计量
	 */
	private String specialsalecount="0";

	/**
	 * Getters and setters pass values straight through, so a caller that needs arithmetic must
	 * parse these strings itself. A setter given null replaces the "0" default with null.
	 */
	public String getMembershipcount() {
		return membershipcount;
	}

	public void setMembershipcount(String membershipcount) {
		this.membershipcount = membershipcount;
	}

	public String getActivitycount() {
		return activitycount;
	}

	public void setActivitycount(String activitycount) {
		this.activitycount = activitycount;
	}

	public String getMicracommoditycount() {
		return micracommoditycount;
	}

	public void setMicracommoditycount(String micracommoditycount) {
		this.micracommoditycount = micracommoditycount;
	}

	public String getBrandcount() {
		return brandcount;
	}

	public void setBrandcount(String brandcount) {
		this.brandcount = brandcount;
	}

	public String getTicketcount() {
		return ticketcount;
	}

	public void setTicketcount(String ticketcount) {
		this.ticketcount = ticketcount;
	}

	public String getMarketcount() {
		return marketcount;
	}

	public void setMarketcount(String marketcount) {
		this.marketcount = marketcount;
	}

	public String getSpecialsalecount() {
		return specialsalecount;
	}

	public void setSpecialsalecount(String specialsalecount) {
		this.specialsalecount = specialsalecount;
	}

}
