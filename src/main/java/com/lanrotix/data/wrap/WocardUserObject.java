/*
 * Serializable record of one card user: an id, three float balances (pVouchers, vouchers, charges)
 * and a ChargesPkgObject. The empty constructor sets nothing, so the balances start at 0.0f and id
 * and chargesPkg start at null.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class WocardUserObject implements Serializable{

	private static final long serialVersionUID = 1L;

	public WocardUserObject(){
		
	}
	
	private String id;
	private float pVouchers;
	private float vouchers;
	private float charges;
	
	private ChargesPkgObject chargesPkg;

	public String getId() {
		return id;
	}

	public ChargesPkgObject getChargesPkg() {
		return chargesPkg;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setChargesPkg(ChargesPkgObject cpkgList) {
		this.chargesPkg = cpkgList;
	}

	public float getpVouchers() {
		return pVouchers;
	}

	public float getVouchers() {
		return vouchers;
	}

	public float getCharges() {
		return charges;
	}

	public void setpVouchers(float pVouchers) {
		this.pVouchers = pVouchers;
	}

	public void setVouchers(float vouchers) {
		this.vouchers = vouchers;
	}

	public void setCharges(float charges) {
		this.charges = charges;
	}
	
}
