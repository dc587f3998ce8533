/*
 * Describes one commodity image: an id, a main url, a cover flag, a site, a sort value and fifteen
 * more url strings, urlReal plus urlReal_1 to urlReal_14. It is a plain serializable bean in which
 * each field is read and replaced only through its own getter and setter, with no derived values.
 * The url strings and cover start non-null (empty string and false), while id, site and sort start
 * null.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class CommodityImageObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String id;
	private String url = "";
	/**
	 * cover is a Boolean object, so a setter can make it null even though it starts false;
	 * unboxing a null value to boolean throws NullPointerException.
	 */
	private Boolean cover = false;
	private String site;
	/**
	 * sort is an Integer that stays null until set, so code ordering images by it must handle
	 * null.
	 */
	private Integer sort;
	private String urlReal = "";
	/**
	 * The numbered urlReal fields are independent slots; nothing here copies urlReal into them or
	 * fills them in order, so slot 3 can be set while slot 1 stays empty.
	 */
	private String urlReal_1 = "";
	private String urlReal_2 = "";
	private String urlReal_3 = "";
	private String urlReal_4 = "";
	private String urlReal_5 = "";
	private String urlReal_6 = "";
	private String urlReal_7 = "";
	private String urlReal_8 = "";
	private String urlReal_9 = "";
	private String urlReal_10 = "";
	private String urlReal_11 = "";
	private String urlReal_12 = "";
	private String urlReal_13 = "";
	private String urlReal_14 = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Boolean getCover() {
		return cover;
	}

	public void setCover(Boolean cover) {
		this.cover = cover;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getUrlReal() {
		return urlReal;
	}

	public void setUrlReal(String urlReal) {
		this.urlReal = urlReal;
	}

	/**
	 * The accessor names keep the underscore, so bean tools see the property as urlReal_1, and the
	 * same for each numbered slot.
	 */
	public String getUrlReal_1() {
		return urlReal_1;
	}

	public void setUrlReal_1(String urlReal_1) {
		this.urlReal_1 = urlReal_1;
	}

	public String getUrlReal_2() {
		return urlReal_2;
	}

	public void setUrlReal_2(String urlReal_2) {
		this.urlReal_2 = urlReal_2;
	}

	public String getUrlReal_3() {
		return urlReal_3;
	}

	public void setUrlReal_3(String urlReal_3) {
		this.urlReal_3 = urlReal_3;
	}

	public String getUrlReal_4() {
		return urlReal_4;
	}

	public void setUrlReal_4(String urlReal_4) {
		this.urlReal_4 = urlReal_4;
	}

	public String getUrlReal_5() {
		return urlReal_5;
	}

	public void setUrlReal_5(String urlReal_5) {
		this.urlReal_5 = urlReal_5;
	}

	public String getUrlReal_6() {
		return urlReal_6;
	}

	public void setUrlReal_6(String urlReal_6) {
		this.urlReal_6 = urlReal_6;
	}

	public String getUrlReal_7() {
		return urlReal_7;
	}

	public void setUrlReal_7(String urlReal_7) {
		this.urlReal_7 = urlReal_7;
	}

	public String getUrlReal_8() {
		return urlReal_8;
	}

	public void setUrlReal_8(String urlReal_8) {
		this.urlReal_8 = urlReal_8;
	}

	public String getUrlReal_9() {
		return urlReal_9;
	}

	public void setUrlReal_9(String urlReal_9) {
		this.urlReal_9 = urlReal_9;
	}

	public String getUrlReal_10() {
		return urlReal_10;
	}

	public void setUrlReal_10(String urlReal_10) {
		this.urlReal_10 = urlReal_10;
	}

	public String getUrlReal_11() {
		return urlReal_11;
	}

	public void setUrlReal_11(String urlReal_11) {
		this.urlReal_11 = urlReal_11;
	}

	public String getUrlReal_12() {
		return urlReal_12;
	}

	public void setUrlReal_12(String urlReal_12) {
		this.urlReal_12 = urlReal_12;
	}

	public String getUrlReal_13() {
		return urlReal_13;
	}

	public void setUrlReal_13(String urlReal_13) {
		this.urlReal_13 = urlReal_13;
	}

	public String getUrlReal_14() {
		return urlReal_14;
	}

	public void setUrlReal_14(String urlReal_14) {
		this.urlReal_14 = urlReal_14;
	}
}
