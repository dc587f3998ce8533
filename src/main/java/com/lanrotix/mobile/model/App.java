/*
 * Plain bean with two strings, an OS and an app name, stored unchecked.
 */
package com.lanrotix.mobile.model;

public class App {
	private String os;
	private String appName;
	public String getOs() {
		return os;
	}
	public void setOs(String os) {
		this.os = os;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
}
