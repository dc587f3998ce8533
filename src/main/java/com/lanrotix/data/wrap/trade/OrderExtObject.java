/*
 * Serializable name and value pair hung off an order. Both are free strings, stored exactly as
 * set, and may be null.
 */
package com.lanrotix.data.wrap.trade;

import java.io.Serializable;

/**
 * 订单扩展信息（类型与值，如充值号码）
 */
public class OrderExtObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String value;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
