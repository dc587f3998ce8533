/*
 * Serializable view of one outlet as listed under an area: identity and contact fields, floor and
 * room placement, a position with a distance, a market type and counters for news, activities,
 * commodities and tickets. It only stores values. Nothing here computes a count or a distance, so
 * totals such as ticketTotalCounts are never checked against their parts. Most counters start at
 * 0, but ticketCounts starts at null.
 */
package com.lanrotix.data.wrap.extend;

import com.lanrotix.data.wrap.MarketTypeObject;

import java.io.Serializable;
import java.util.Date;

public class NewOutletObjectByArea implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Long counters default to 0L so a new instance reports zero rather than null; a setter can
	 * still store null.
	 */
	private Long newsCount = 0L;
	private Long activityCount = 0L;

	/**
	 * The array is stored and returned by reference, so a caller who edits the returned array
	 * changes this object's floorRange.
	 */
	private String[] floorRange;
	private String roomNO;
	
	private String id;
	private String name;
	
	/**
	 * ticketCounts has no initialiser, so unlike the other counters it is null until set. Unboxing
	 * it into a long before then throws NullPointerException.
	 */
	private Long ticketCounts;
	private Long commodityCounts = 0L;
	private Long commodityTotalCounts = 0L;
	private Long microCommodityCount = 0L;
	private String mobile;
	private String logo;
	private String cover;
	
	private String address;
	private String telephone;
	private Date createTime;
	/**
	 * Coordinates start at 0.0 rather than null, so an outlet with no position reads as 0,0. It
	 * cannot be told apart from a real point at those coordinates.
	 */
	private Double longitude = 0.0;
	private Double latitude = 0.0;
	/**
	 * distance starts at 0.0f and is never derived from longitude and latitude here; whoever
	 * builds the object must set it.
	 */
	private Float distance = 0.0f;
	
	/**
	 * These three counters and the three ticket counters below are independent fields. No method
	 * sums them into commodityTotalCounts or ticketTotalCounts.
	 */
	private Long generalCounts = 0L;
	private Long clearCounts = 0L;
	private Long saleCounts = 0L;
	
	private Long goldenTicketCounts = 0L;
	private Long clearTicketCounts = 0L;
	private Long saleTicketCounts = 0L;
	
	private Long ticketTotalCounts = 0L;
	
	private MarketTypeObject marketType;
	
	public Long getNewsCount() {
		return newsCount;
	}
	public void setNewsCount(Long newsCount) {
		this.newsCount = newsCount;
	}
	public Long getActivityCount() {
		return activityCount;
	}
	public void setActivityCount(Long activityCount) {
		this.activityCount = activityCount;
	}
	public String[] getFloorRange() {
		return floorRange;
	}
	public void setFloorRange(String[] floorRange) {
		this.floorRange = floorRange;
	}
	public String getRoomNO() {
		return roomNO;
	}
	public void setRoomNO(String roomNO) {
		this.roomNO = roomNO;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public Long getMicroCommodityCount() {
		return microCommodityCount;
	}
	public void setMicroCommodityCount(Long microCommodityCount) {
		this.microCommodityCount = microCommodityCount;
	}
	public Long getTicketTotalCounts() {
		return ticketTotalCounts;
	}
	public void setTicketTotalCounts(Long ticketTotalCounts) {
		this.ticketTotalCounts = ticketTotalCounts;
	}
	
	public Long getCommodityTotalCounts() {
		return commodityTotalCounts;
	}
	public void setCommodityTotalCounts(Long commodityTotalCounts) {
		this.commodityTotalCounts = commodityTotalCounts;
	}
	public Long getGeneralCounts() {
		return generalCounts;
	}
	public void setGeneralCounts(Long generalCounts) {
		this.generalCounts = generalCounts;
	}
	public Long getClearCounts() {
		return clearCounts;
	}
	public void setClearCounts(Long clearCounts) {
		this.clearCounts = clearCounts;
	}
	public Long getSaleCounts() {
		return saleCounts;
	}
	public void setSaleCounts(Long saleCounts) {
		this.saleCounts = saleCounts;
	}
	public Long getGoldenTicketCounts() {
		return goldenTicketCounts;
	}
	public void setGoldenTicketCounts(Long goldenTicketCounts) {
		this.goldenTicketCounts = goldenTicketCounts;
	}
	public Long getClearTicketCounts() {
		return clearTicketCounts;
	}
	public void setClearTicketCounts(Long clearTicketCounts) {
		this.clearTicketCounts = clearTicketCounts;
	}
	public Long getSaleTicketCounts() {
		return saleTicketCounts;
	}
	public void setSaleTicketCounts(Long saleTicketCounts) {
		this.saleTicketCounts = saleTicketCounts;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Long getTicketCounts() {
		return ticketCounts;
	}
	public void setTicketCounts(Long ticketCounts) {
		this.ticketCounts = ticketCounts;
	}
	public Long getCommodityCounts() {
		return commodityCounts;
	}
	public void setCommodityCounts(Long commodityCounts) {
		this.commodityCounts = commodityCounts;
	}
	
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Float getDistance() {
		return distance;
	}
	public void setDistance(Float distance) {
		this.distance = distance;
	}
	
	public MarketTypeObject getMarketType() {
		return marketType;
	}
	public void setMarketType(MarketTypeObject marketType) {
		this.marketType = marketType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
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
	
}
