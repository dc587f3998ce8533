/*
 * Reads a payment result XML stream with a pull parser and keeps only the text of respCode tags.
 * If several respCode tags appear, the last one wins; with none, the returned PayResult has no
 * code set. Parser errors propagate to the caller.
 */
package com.lanrotix.mobile.util;

import android.util.Xml;

import com.lanrotix.mobile.model.PayResult;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class XMLHelper {
	// 解析银联支付插件返回的结果 XML
	public static PayResult xml2Object(InputStream in) throws Exception {
		PayResult result = new PayResult();
		XmlPullParser p = Xml.newPullParser();
		p.setInput(in, null);
		for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
			if (e == XmlPullParser.START_TAG && "respCode".equals(p.getName())) {
				result.setRespCode(p.nextText());
			}
		}
		return result;
	}
}
