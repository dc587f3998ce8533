/*
 * Holds a single public sign string with no accessors; callers read and assign it directly.
 */
package com.lanrotix.data.wrap;

public class AliPay {
	public String sign;
}
