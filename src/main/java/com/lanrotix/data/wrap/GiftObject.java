/*
 * Serializable gift entry with a name, an image, a Float price and an Integer coin amount.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class GiftObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String image;
	/**
	 * Price and coin are stored independently: nothing converts one to the other or checks that
	 * they agree, and either may be null.
	 */
	private Float price;
	private Integer coin;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public Integer getCoin() {
		return coin;
	}
	public void setCoin(Integer coin) {
		this.coin = coin;
	}
}
