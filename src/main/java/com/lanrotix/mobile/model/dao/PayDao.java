/*
 * Requests payment signatures for an order. Both methods post the order id as a form field to an
 * HTTPS endpoint, pass MyApp.token to executePost, and parse the reply with char2BaseList into a
 * BaseObj of the matching sign object.
 */
package com.lanrotix.mobile.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanrotix.data.wrap.AliPayObject;
import com.lanrotix.data.wrap.PayObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Order;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayDao extends BaseDao {
	public BaseObj<PayObject> getPaySign(Order order) {		
		List<NameValuePair> list=new  ArrayList<NameValuePair>();
		// The order id is the only form field; the token is passed separately to executePost.
		list.add(new BasicNameValuePair("orderId", order.getId()));
		String json = executePost("https://api.mall-app.example/api/order/order.getsign.json",list,MyApp.token);
		BaseObj<PayObject> returnLabel = char2BaseList(json,
				new TypeReference<BaseObj<PayObject>>() {
		});
		return returnLabel;
	}
	
	public BaseObj<AliPayObject> getAliPaySign(Order order) {
		List<NameValuePair> list=new  ArrayList<NameValuePair>();
		// Same request as getPaySign except for the endpoint and the AliPayObject target type.
		list.add(new BasicNameValuePair("orderId", order.getId()));
		String json = executePost("https://api.mall-app.example/api/order/order.ali.getsign.json",list,MyApp.token);
		BaseObj<AliPayObject> returnLabel = char2BaseList(json,
				new TypeReference<BaseObj<AliPayObject>>() {
		});
		return returnLabel;
	}

}
