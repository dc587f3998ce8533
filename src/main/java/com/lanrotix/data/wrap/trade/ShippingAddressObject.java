/*
 * Serializable delivery address: the receiver, province, city and district, a location and a
 * detailed address, a zip code, two phone fields and a default flag. Every setter stores its value
 * unchecked, so a maintainer cannot count on any field being filled.
 */
package com.lanrotix.data.wrap.trade;

import java.io.Serializable;

public class ShippingAddressObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String receiverName;
	private String province;
	private String city;
	private String district;
	/**
	 * Kept apart from address below; nothing here joins the region fields into one line.
	 */
	private String location;
	private String address;
	private String zipcode;
	/**
	 * Mobile and telephone are separate, optional fields; neither is checked for format.
	 */
	private String mobile;
	private String telephone;
	/**
	 * Primitive boolean, so an address counts as not default until setDefaultAddress(true) is
	 * called.
	 */
	private boolean defaultAddress;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public boolean isDefaultAddress() {
		return defaultAddress;
	}
	public void setDefaultAddress(boolean defaultAddress) {
		this.defaultAddress = defaultAddress;
	}
}
