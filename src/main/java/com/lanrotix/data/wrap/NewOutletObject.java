/*
 * Extends OutletObject with detail fields: a description, location and bus lines, park and wifi
 * flags, a brand tag, a subscription count, a list of images and an array of membership cards.
 * State inherited from OutletObject, including its type, travels with each instance.
 */
package com.lanrotix.data.wrap;

import java.util.List;

/**
 * 商家详情
 */
public class NewOutletObject extends OutletObject {
	private static final long serialVersionUID = 1L;
	private String description;
	private String location;
	private String buslines;
	/**
	 * park and wifi are Boolean, so they can be null, while brandTag is a primitive boolean that
	 * defaults to false.
	 */
	private Boolean park;
	private Boolean wifi;
	private boolean brandTag;
	private Long subscriptionCount;
	private List<OutletImageObject> images;
	/**
	 * The array and the image list are stored by reference, so holders that share them see each
	 * other's changes.
	 */
	private MembershipCardObject[] membershipCard;
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getBuslines() {
		return buslines;
	}
	public void setBuslines(String buslines) {
		this.buslines = buslines;
	}
	public Boolean getPark() {
		return park;
	}
	public void setPark(Boolean park) {
		this.park = park;
	}
	public Boolean getWifi() {
		return wifi;
	}
	public void setWifi(Boolean wifi) {
		this.wifi = wifi;
	}
	public boolean isBrandTag() {
		return brandTag;
	}
	public void setBrandTag(boolean brandTag) {
		this.brandTag = brandTag;
	}
	public Long getSubscriptionCount() {
		return subscriptionCount;
	}
	public void setSubscriptionCount(Long subscriptionCount) {
		this.subscriptionCount = subscriptionCount;
	}
	public List<OutletImageObject> getImages() {
		return images;
	}
	public void setImages(List<OutletImageObject> images) {
		this.images = images;
	}
	public MembershipCardObject[] getMembershipCard() {
		return membershipCard;
	}
	public void setMembershipCard(MembershipCardObject[] membershipCard) {
		this.membershipCard = membershipCard;
	}
	/**
	 * Returns true for every instance, whatever its fields hold.
	 */
	public boolean IsfromShop() {
		return true;
	}
}
