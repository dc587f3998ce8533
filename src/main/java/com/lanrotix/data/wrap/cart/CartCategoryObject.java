/*
 * Serializable group of cart items under one outlet's id and name, with an int total and the item
 * list. The total is stored, not derived from the items, so changing one does not update the
 * other.
 */
package com.lanrotix.data.wrap.cart;

import java.io.Serializable;
import java.util.List;

public class CartCategoryObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String outletId;
	private String outletName;
	private int total;
	private List<CartItemObject> items;
	public String getOutletId() {
		return outletId;
	}
	public void setOutletId(String outletId) {
		this.outletId = outletId;
	}
	public String getOutletName() {
		return outletName;
	}
	public void setOutletName(String outletName) {
		this.outletName = outletName;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public List<CartItemObject> getItems() {
		return items;
	}
	public void setItems(List<CartItemObject> items) {
		this.items = items;
	}
}
