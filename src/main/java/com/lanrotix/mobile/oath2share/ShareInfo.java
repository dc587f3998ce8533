/*
 * A Serializable share payload. id and shareType build the share link in getUrlStr, and token
 * decides whether ShareHandler asks for a coin reward after a share. The Token field is not
 * transient, so serializing a ShareInfo also serializes its Token.
 */
package com.lanrotix.mobile.oath2share;

import com.lanrotix.mobile.model.Token;

import java.io.Serializable;

/**
 * 分享内容，作为 Intent 参数传递。
 */
public class ShareInfo implements Serializable {
	/**
	 * With a fixed serialVersionUID, deserialization checks the class against this value instead
	 * of a computed hash.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String shareContent;
	/** 本地缓存的图片路径 */
	private String shareImage;
	/** SHARE_ACTIVITY、SHARE_OUTLET 等，也是加灵币的类型 */
	private String shareType;
	/** 分享时的登录 token，未登录为 null */
	private Token token;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareImage() {
		return shareImage;
	}

	public void setShareImage(String shareImage) {
		this.shareImage = shareImage;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}
}
