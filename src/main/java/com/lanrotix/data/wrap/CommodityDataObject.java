/*
 * Adds to the abstract commodity bean a chosen time, hour and minute as strings, an ordered map of
 * choices for each, and five image slots. Each slot is a pair of strings, imageN and imageNReal,
 * both starting empty, so they are never null unless a setter passes null. The time fields and
 * maps are protected so subclasses can use them directly, and they start null.
 */
package com.lanrotix.data.wrap;

import java.util.LinkedHashMap;

public class CommodityDataObject extends AbstractCommodityDataObject {

	private static final long serialVersionUID = 1L;
	
	/**
	 * time, hour and minute hold the chosen values as text; nothing here checks that they appear
	 * in the matching maps.
	 */
	protected String time;
	protected String hour;
	protected String minute;

	/**
	 * LinkedHashMap keeps insertion order, so hours put in from 00 to 23 iterate starting at 00.
	 */
	protected LinkedHashMap<String, String> times;
	protected LinkedHashMap<String, String> hours;
	protected LinkedHashMap<String, String> minutes;

	// 设置5张商品图
	private String image1 = "";
	/**
	 * image1 and image1Real are stored independently; setting one leaves the other unchanged, and
	 * the same holds for each slot.
	 */
	private String image1Real = "";
	private String image2 = "";
	private String image2Real = "";
	private String image3 = "";
	private String image3Real = "";
	private String image4 = "";
	private String image4Real = "";
	private String image5 = "";
	private String image5Real = "";
	
	public String getImage1() {
		return image1;
	}
	
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	
	public String getImage1Real() {
		return image1Real;
	}
	
	public void setImage1Real(String image1Real) {
		this.image1Real = image1Real;
	}
	
	public String getImage2() {
		return image2;
	}
	
	public void setImage2(String image2) {
		this.image2 = image2;
	}
	
	public String getImage2Real() {
		return image2Real;
	}
	
	public void setImage2Real(String image2Real) {
		this.image2Real = image2Real;
	}
	
	public String getImage3() {
		return image3;
	}
	
	public void setImage3(String image3) {
		this.image3 = image3;
	}
	
	public String getImage3Real() {
		return image3Real;
	}
	
	public void setImage3Real(String image3Real) {
		this.image3Real = image3Real;
	}
	
	public String getImage4() {
		return image4;
	}
	
	public void setImage4(String image4) {
		this.image4 = image4;
	}
	
	public String getImage4Real() {
		return image4Real;
	}
	
	public void setImage4Real(String image4Real) {
		this.image4Real = image4Real;
	}
	
	public String getImage5() {
		return image5;
	}
	
	public void setImage5(String image5) {
		this.image5 = image5;
	}
	
	public String getImage5Real() {
		return image5Real;
	}
	
	public void setImage5Real(String image5Real) {
		this.image5Real = image5Real;
	}
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	/**
	 * The map getters return the held map itself, not a copy, so changes made through the result
	 * show up here.
	 */
	public LinkedHashMap<String, String> getTimes() {
		return times;
	}

	public void setTimes(LinkedHashMap<String, String> times) {
		this.times = times;
	}

	public LinkedHashMap<String, String> getHours() {
		return hours;
	}

	public void setHours(LinkedHashMap<String, String> hours) {
		this.hours = hours;
	}

	public LinkedHashMap<String, String> getMinutes() {
		return minutes;
	}

	public void setMinutes(LinkedHashMap<String, String> minutes) {
		this.minutes = minutes;
	}
}
