/*
 * Plain bean holding two image URL strings under different names, each stored unchecked.
 */
package com.lanrotix.mobile.model;

public class UploadImages {
	private String imageURL;
	private String imgUrl;
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
