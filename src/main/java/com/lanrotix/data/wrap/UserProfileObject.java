/*
 * Serializable profile of one user: account and contact fields, three sets of favourites, ticket
 * and coin counts, a card-user record, portrait, registration date and area data. The favourite
 * getters create an empty set when the field is null. The add and remove helpers go through those
 * getters, so they still work after a set was never assigned or was set to null. The gender,
 * portrait and ticket count getters reshape what is stored before returning it.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("serial")
public class UserProfileObject implements Serializable{

	private String id;
	private String loginId;
	private String email;
	private String realName;
	private Boolean gender;
	private String mobile;
	private String birthday;
	private Set<String> favOutlets; 
	private Set<String> favCommodities;
	private Set<Long> favMicroCommodities;
	private Integer ticketCount = 0;
	private Long coins = 0L;
	
	
	private WocardUserObject wocardUserObject;
	private String portrait;
	private Date registerDate;
	
	private Map<String, AreaObject> location;
	private Set<AreaObject> businessDistricts;
	
	private static final long serialVersionUID = 1L;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * A null gender reads as false, so callers cannot tell an unset gender from an explicit false;
	 * the field itself stays null.
	 */
	public Boolean getGender() {
		return gender==null?false:gender;
	}

	public void setGender(Boolean sex) {
		this.gender = sex;
	}
	
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPortrait() {
		// Every "_0" in the stored value is replaced with "_1" on each read, e.g. "a_0.jpg"
		// becomes "a_1.jpg". The stored field is unchanged, and a null portrait comes back as
		// null.
		return this.portrait != null?this.portrait.replaceAll("_0", "_1"):this.portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public Map<String, AreaObject> getLocation() {
		return location;
	}

	public void setLocation(Map<String, AreaObject> location) {
		this.location = location;
	}

	public Set<AreaObject> getBusinessDistricts() {
		return businessDistricts;
	}

	public void setBusinessDistricts(Set<AreaObject> businessDistricts) {
		this.businessDistricts = businessDistricts;
	}
	
	/**
	 * Stores a new empty HashSet on first read when the field is null. The returned set is the
	 * live field, so changes to it change this profile.
	 */
	public Set<String> getFavOutlets() {
		if(this.favOutlets == null){
			this.favOutlets = new HashSet<>();
		}
		return favOutlets;
	}
	
	/**
	 * Calls getFavOutlets first so the set exists; the next line can then touch the field directly
	 * without a null check.
	 */
	public void addFavOutlets(String favOutlet){
		if(!this.getFavOutlets().contains(favOutlet)){
			this.favOutlets.add(favOutlet);
		}
	}

	/**
	 * Removes each id in the given set and ignores ids that are not present. A null argument makes
	 * removeAll throw NullPointerException.
	 */
	public void removeFavOutlets(Set<String> favOutlets){
		this.getFavOutlets().removeAll(favOutlets);
	}
	
	public Set<String> getFavCommodities() {
		if(this.favCommodities == null){
			this.favCommodities = new HashSet<>();
		}
		return favCommodities;
	}

	public void addFavCommodities(String favCommoditity) {
		if(!this.getFavCommodities().contains(favCommoditity)){
			this.favCommodities.add(favCommoditity);
		}
	}
	
	public void removeFavCommodities(Set<String> favCommoditities) {
		this.getFavCommodities().removeAll(favCommoditities);
	}

	public Set<Long> getFavMicroCommodities() {
		if(this.favMicroCommodities == null){
			this.favMicroCommodities = new HashSet<>();
		}
		return favMicroCommodities;
	}

	public void addFavMicroCommodities(Long favMicroCommoditity) {
		if(!this.getFavMicroCommodities().contains(favMicroCommoditity)){
			this.favMicroCommodities.add(favMicroCommoditity);
		}
	}

	public void removeFavMicroCommodities(Set<Long> favMicroCommodities) {
		this.getFavMicroCommodities().removeAll(favMicroCommodities);
	}

	/**
	 * Turns a null count into 0 and stores it; a null can only come from setTicketCount(null).
	 */
	public Integer getTicketCount() {
		if(this.ticketCount == null){
			this.ticketCount = 0;
		}
		return ticketCount;
	}

	public Long getCoins() {
		return coins;
	}

	public void setCoins(Long coins) {
		this.coins = coins;
	}

	/**
	 * These setters store the given reference as is, including null; the matching getter later
	 * replaces a null with a fresh empty set.
	 */
	public void setFavOutlets(Set<String> favOutlets) {
		this.favOutlets = favOutlets;
	}

	public void setFavCommodities(Set<String> favCommodities) {
		this.favCommodities = favCommodities;
	}

	public void setFavMicroCommodities(Set<Long> favMicroCommodities) {
		this.favMicroCommodities = favMicroCommodities;
	}

	public void setTicketCount(Integer ticketCount) {
		this.ticketCount = ticketCount;
	}

	public Date getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}

	public WocardUserObject getWocardUserObject() {
		return wocardUserObject;
	}

	public void setWocardUserObject(WocardUserObject wocardUserObject) {
		this.wocardUserObject = wocardUserObject;
	}

}
