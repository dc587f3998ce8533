/*
 * Serializable wrapper for a call result: a status flag, a description and a typed data payload.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;

public class BaseObj<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so it can be null. Callers such as HomeActivity check for null before testing it as
	 * true.
	 */
	private Boolean status;
	private String description;
	/**
	 * Can be null even when status is true, so callers check it separately.
	 */
	private T data;
	public Boolean getStatus() {
		return status;
	}
	public void setStatus(Boolean status) {
		this.status = status;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public T getData() {
		return data;
	}
	public void setData(T data) {
		this.data = data;
	}
}
