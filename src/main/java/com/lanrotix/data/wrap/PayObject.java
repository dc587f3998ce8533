/*
 * Serializable set of payment request values, all Strings: the merchant id, the merchant order id,
 * the order time and a signature. The sign is only stored; nothing here computes it or verifies it
 * against the other three fields.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class PayObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String merchantId;
	private String merchantOrderId;
	/**
	 * The order time is kept as text with no format check.
	 */
	private String merchantOrderTime;
	private String sign;
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getMerchantOrderId() {
		return merchantOrderId;
	}
	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}
	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}
	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
}
