/*
 * Plain bean pairing an index string with a name, both stored unchecked.
 */
package com.lanrotix.mobile.model;

public class CommCatagory {
	private String index;
	private String name;
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
