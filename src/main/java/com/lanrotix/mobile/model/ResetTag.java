package com.lanrotix.mobile.model;

/**
 * Adding or moving a constant changes the ordinal() of those after it.
 */
public enum ResetTag {
	OLDPASSWORD,//修改密码，旧密码
	NEWPASSWORD,//修改密码，新密码
	NEWPASSWORD1,//修改密码，重复新密码
	LOGINEMAIL,//修改登录邮箱
	BIRTHDAY,
	PHONENUMBER,//修改电话号码
	RUENAME //设置真实姓名
}
