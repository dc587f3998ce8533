/*
 * Holds distinct int constants from 1000 through 1005; they can only be told apart by value while
 * no two of them share a number.
 */
package com.lanrotix.mobile.model;

public class RequestCode {
	public static final int loginRC = 1000;
	public static final int loginBusiRC = 1001;
	public static final int addSubRC = 1002;
	//选择拍照的requestcode
	public static final int requestcode_camera = 1003;
	//相册缺省的requestcode
	public static final int requestcode_pic = 1004;
	
	public static final int loginUser = 1005;
}
