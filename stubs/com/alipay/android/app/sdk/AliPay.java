// Stand-in for the outside quick-pay billing SDK: pay() answers unpaid ("resultStatus={6001};...") unless setPaid(true).
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static boolean paid = false;

	public AliPay(Activity activity, Handler handler) {
	}

	public static void setPaid(boolean p) {
		paid = p;
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={未支付};result={}";
	}
}
