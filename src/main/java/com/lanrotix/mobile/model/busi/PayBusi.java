/*
 * Payment layer. getPaySign and getAliPaySign forward an Order to a single PayDao and return the
 * signed payment object. pay turns a PayObject into bytes through PayHelper and launches the
 * UnionPay plugin with them.
 */
package com.lanrotix.mobile.model.busi;

import android.app.Activity;
import android.os.Bundle;

import com.lanrotix.data.wrap.AliPayObject;
import com.lanrotix.data.wrap.PayObject;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Order;
import com.lanrotix.mobile.model.dao.PayDao;
import com.unionpay.upomp.lthj.util.PluginHelper;

public class PayBusi {
	PayDao payDao = null;

	public PayBusi() {
		if (payDao == null) {
			payDao = new PayDao();
		}
	}

	public BaseObj<PayObject> getPaySign(Order order) {
		return payDao.getPaySign(order);
	}
	public BaseObj<AliPayObject> getAliPaySign(Order order) {
		return payDao.getAliPaySign(order);
	}
	public void refund(PayObject unionPay){
		
	}

	/**
	 * When PayHelper yields null or empty bytes, no plugin is launched and the caller gets no signal.
	 */
	public void pay(Activity activity, PayObject unionPay) {
		byte[] submit = PayHelper.getpayByte(unionPay);
		Bundle mbundle;
		if (submit != null && submit.length > 0) {
			mbundle = new Bundle();
			// The whole bundle is handed to PluginHelper.LaunchPlugin, so these key names and
			// values must match what that plugin reads.
			mbundle.putByteArray("xml", submit);
			mbundle.putString("action_cmd", "cmd_pay_plugin");
			mbundle.putBoolean("test", false);
			PluginHelper.LaunchPlugin(activity, mbundle);
		}
	}
}
