/*
 * Carries one third-party authorization from getOathAction to its listener. All four values are
 * copied from the platform's stored account, and platformId holds a LOGIN_PLATFORMS name such as
 * SinaWeibo or QZone.
 */
package com.lanrotix.mobile.oath2share;

/**
 * 第三方授权结果：平台、第三方 token、用户 id、用户名。
 */
public class OathInfo {
	private String platformId;
	private String token;
	private String userId;
	private String userName;

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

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
}
