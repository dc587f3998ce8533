/*
 * Declares validation checks: a null test, pattern match, trimming, mobile phone number, mail
 * address, length match, and password and registration name rules.
 */
package com.lanrotix.mobile.util;

public interface IValidationFilter
{
	boolean isNull(Object obj);

	boolean isMatchPattern(String strValiate, String pattern);

	String trimStr(String str);

	boolean isMobilePhoneNumber(String phoneNum);

	boolean isMail(String mail);

	boolean isLenMatch(String str, int len);

	boolean isRequiredPassword(String registCode);

	boolean isRequiredRegistedName(String registName);
}
