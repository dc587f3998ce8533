/*
 * Order parameters for Alipay, held as public String fields without accessors or validation;
 * renaming a field changes the key under which its value is read.
 */
package com.lanrotix.data.wrap;

/**
 * 支付宝订单参数（签名 sign 在 AliPay 中），按字段名读取
 */
public class AliPayObject extends AliPay {
	public String service;
	public String partner;
	public String _input_charset;
	public String notify_url;
	public String return_url;
	public String out_trade_no;
	public String subject;
	public String payment_type;
	public String seller_id;
	public String total_fee;
	public String body;
	public String show_url;
	public String it_b_pay;
	public String sign_type;
}
