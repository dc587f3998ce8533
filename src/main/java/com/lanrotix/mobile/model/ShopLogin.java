/*
 * Serializable result of a login-style call, made of an error flag and an error message. Both stay
 * unset (false and null) until the setters fill them.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;

public class ShopLogin implements Serializable{
	private static final long serialVersionUID = 1L;
	private String errormessage;
	private boolean errors;
	public String getErrormessage() {
		return errormessage;
	}
	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
	public boolean isErrors() {
		return errors;
	}
	public void setErrors(boolean errors) {
		this.errors = errors;
	}
	
	
}
