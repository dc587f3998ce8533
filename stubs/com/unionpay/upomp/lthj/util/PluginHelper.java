// Stand-in for the outside bank-card pay plugin. It answers the calling Activity's onActivityResult with
// extra "xml" = UTF-8 bytes of <upomp><respCode>..</respCode><respDesc>..</respDesc></upomp>,
// respCode "9999" (unpaid) unless setPaid(true) made it "0000" (paid).
package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public class PluginHelper {
	private static boolean paid = false;

	public static void setPaid(boolean p) {
		paid = p;
	}

	public static void LaunchPlugin(final Activity activity, Bundle bundle) {
		String xml = "<?xml version='1.0' encoding='UTF-8'?><upomp><respCode>" + (paid ? "0000" : "9999")
				+ "</respCode><respDesc>" + (paid ? "支付成功" : "未支付") + "</respDesc></upomp>";
		final Intent data = new Intent();
		data.putExtra("xml", xml.getBytes(StandardCharsets.UTF_8));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, 1, Activity.RESULT_OK, data);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
