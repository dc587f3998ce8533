/*
 * Plain bean holding a single order id string.
 */
package com.lanrotix.mobile.model;

public class Order {
	private String id;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
