/*
 * Adds one response code string to what BaseXML holds.
 */
package com.lanrotix.mobile.model;

public class PayResult extends BaseXML {
	private String respCode;
	public String getRespCode() {
		return respCode;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
}
