// Stand-in for the quick-pay sample's result parser: getResult() is the text inside "result={...}" of the pay answer.
package com.alipay.android;

public class Result {
	private String result = "";

	public Result(String raw) {
		int i = raw.indexOf("result={");
		if (i >= 0) {
			result = raw.substring(i + 8, raw.lastIndexOf("}"));
		}
	}

	public String getResult() {
		return result;
	}
}
