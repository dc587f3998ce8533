/*
 * Serializable cart root: a float amount plus the outlet groups it contains. The amount is stored,
 * not summed from the groups, and defaults to 0.0.
 */
package com.lanrotix.data.wrap.cart;

import java.io.Serializable;
import java.util.List;

public class CartObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private float amount;
	private List<CartCategoryObject> categories;
	public float getAmount() {
		return amount;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}
	public List<CartCategoryObject> getCategories() {
		return categories;
	}
	public void setCategories(List<CartCategoryObject> categories) {
		this.categories = categories;
	}
}
