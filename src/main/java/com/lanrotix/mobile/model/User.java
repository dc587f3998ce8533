/*
 * A plain data holder for one account: every field is a String with a matching getter and setter.
 * No setter checks or converts its value, so dates, gender and shop status keep whatever text was
 * set, and null stays null. The password field sits beside a separate old-password field, so one
 * object can carry both values at once.
 */
package com.lanrotix.mobile.model;

public class User {
	private String userId;
	private String userName;
	private String pwd;
	private String oldPwd;
	private String email;
	private String mobile;
	private String phone;
	private String trueName;
	private String gender;
	private String birthday;
	private String iconPic;
	/**
	 * A String token, unlike the Token object that ShareInfo and Http take; nothing in this class
	 * links the two.
	 */
	private String token;
	private String shopstatus;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getOldPwd() {
		return oldPwd;
	}
	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getTrueName() {
		return trueName;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getIconPic() {
		return iconPic;
	}
	public void setIconPic(String iconPic) {
		this.iconPic = iconPic;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getShopstatus() {
		return shopstatus;
	}
	public void setShopstatus(String shopstatus) {
		this.shopstatus = shopstatus;
	}
}
