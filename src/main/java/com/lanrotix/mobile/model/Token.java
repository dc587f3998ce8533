/*
 * Serializable login token: access and refresh tokens, an expiry, a user id and a shop status.
 * MyApp builds one from saved preferences, and HomeActivity reads the shop status.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;

public class Token implements Serializable {
	private static final long serialVersionUID = 1L;
	private String access_token;
	/**
	 * Kept as a string; nothing here turns it into a time or checks it.
	 */
	private String expires_in;
	private String refresh_token;
	private String user_id;
	/**
	 * HomeActivity copies this value into its login state text when it is not null.
	 */
	private String shopstatus;
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public String getExpires_in() {
		return expires_in;
	}
	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}
	public String getRefresh_token() {
		return refresh_token;
	}
	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getShopstatus() {
		return shopstatus;
	}
	public void setShopstatus(String shopstatus) {
		this.shopstatus = shopstatus;
	}
}
