/*
 * Holds one constant public-key string, built by joining fixed literal pieces at compile time.
 */
package com.alipay.android;

/**
 * 支付宝RSA公钥
 */
final public class Keys {
	
	public static final String PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUA" + "A4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W" + "89L6BkRAFljhNhgPdyPuBV64bfQN"
			+ "N1PjbCzkIM6qRdKBoLPXmKKM" + "iFYnkd6rAoprih3/PrQEB/VsW8OoM8fx"
			+ "n67UDYuyBTqA23MML9q1+ilI" + "ZwBC2AQ2UBVOrFXfFl75p6/B5Ksi" + "NG9zpgmLCUYuLkxpLQIDAQAB";
}
