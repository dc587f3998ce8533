/*
 * Groups string constants used as keys; each constant's value is the same text as its own name.
 */
package com.lanrotix.mobile.model;

public class DB {
	
	/**
	 * user name
	 */
	public final static String userName="userName";
	
	/**
	 * token
	 */
	public final static String token="token";
	
	public final static String search="search";
	
	/**
	 * 推送service
	 */
	public final static String pushservice="pushservice";
	
	public final static String count="count";
	
}
