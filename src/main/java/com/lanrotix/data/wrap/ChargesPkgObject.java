/*
 * Serializable bean describing a charge package by key: a charges amount, two voucher amounts, a
 * level and a description. The amounts are float, so a value such as 0.1 is stored approximately.
 * Numbers default to zero and strings to null.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class ChargesPkgObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pkgKey;
	private float charges;
	private float pVouchers;
	private float vouchers;
	private int level;
	private String description;
	
	public String getPkgKey() {
		return pkgKey;
	}
	public float getCharges() {
		return charges;
	}
	/**
	 * getpVouchers and setpVouchers keep the lowercase p of the field name; renaming them changes
	 * the property name that bean tools see.
	 */
	public float getpVouchers() {
		return pVouchers;
	}
	public float getVouchers() {
		return vouchers;
	}
	public int getLevel() {
		return level;
	}
	public String getDescription() {
		return description;
	}
	public void setPkgKey(String pkgKey) {
		this.pkgKey = pkgKey;
	}
	public void setCharges(float charges) {
		this.charges = charges;
	}
	public void setpVouchers(float pVouchers) {
		this.pVouchers = pVouchers;
	}
	public void setVouchers(float vouchers) {
		this.vouchers = vouchers;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
