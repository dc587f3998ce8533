/*
 * Validates input against regular expressions for user names, passwords, phone numbers, mail and
 * numbers, and checks emptiness of objects. Each pattern method routes through isMatchPattern, and
 * String.matches there requires the pattern to cover the whole input.
 */
package com.lanrotix.mobile.util;

import java.util.Collection;
import java.util.Map;

public class ValidationFilter implements IValidationFilter {

	/**
	 * Two or more letters, digits, CJK characters, hyphens or underscores.
	 */
	public final static String USERNAME = "^[A-Za-z0-9\\u4e00-\\u9fa5-_]{2,}$";
	public static final String PASSWORD = "[a-zA-Z0-9\\\"\\[\\]\\-`=;',./~!@#$%^&*()_+|{}:<>?]{6,}$";
	/**
	 * Eleven digits, starting with 1 followed by a digit from 3 to 8.
	 */
	public static final String PHONENUMBER = "^[1][3-8]\\d{9}$";
	public static final String MAIL = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
	/**
	 * A single digit with an optional leading zero, so "05" passes and "15" fails.
	 */
	public static final String NUMBER = "^0?\\d$";
	/**
	 * At most two decimals are allowed, so "12.5" passes and "1.234" fails.
	 */
	public final static String price="^(([1-9]?\\d*)(\\.\\d{0,2})?)$";
	public static final String POSITIVE_NUMBER= "^[1-9]\\d*$";

	@Override
	public boolean isNull(Object obj) {
		return isObjectNull(obj);
	}

	@Override
	public boolean isLenMatch(String input, int len) {
		boolean isLenMatch = false;
		// Needs an exact length and returns false for null.
		if (input != null && input.length() == len) {
			isLenMatch = true;
		}
		return isLenMatch;
	}
	
	@Override
	public boolean isMatchPattern(String patten, String input) {
		boolean isMatchPattern = false;
		if(input != null && input.matches(patten)){
			isMatchPattern = true;
		}
		return isMatchPattern;
	}

	@Override
	public boolean isMobilePhoneNumber(String str) {
		boolean isMobilePhone = false;
		if(isMatchPattern(PHONENUMBER, str)) {
			isMobilePhone = true;
		}
		return isMobilePhone;
	}

	@Override
	public boolean isRequiredRegistedName(String str) {
		boolean isValidateRequiredName = false;
		if(isMatchPattern(USERNAME, str))  {
			isValidateRequiredName = true;
		}
		return isValidateRequiredName;
	}

	@Override
	public boolean isMail(String str) {
		boolean isMail = false;
		if(isMatchPattern(MAIL, str)) {
			isMail = true;
		}
		return isMail;
	}

	@Override
	public boolean isRequiredPassword(String str) {
		boolean isValidateRequiredPassword = false;
		if(isMatchPattern(PASSWORD, str)) {
			isValidateRequiredPassword = true;
		}
		return isValidateRequiredPassword;
	}

	@Override
	public String trimStr(String str) {
		// Throws NullPointerException when str is null.
		return str.trim();
	}

	/**
	 * Returns true for null and for an empty Map, Collection or String. Whitespace-only strings
	 * and any other non-null object count as not null.
	 */
	public Boolean isObjectNull(Object obj) {

		Boolean isnullBoolean = true;

		if (obj != null && obj instanceof Map && ((Map) obj).size() > 0) {

			isnullBoolean = false;
		} else if (obj != null && obj instanceof Collection
				&& ((Collection) obj).size() > 0) {
			isnullBoolean = false;
		} else if (obj != null && obj instanceof String
				&& !("".equalsIgnoreCase(obj.toString()))
				&& obj.toString().length() != 0) {
			isnullBoolean = false;
		} else if (obj != null && !(obj instanceof String || obj instanceof Map || obj instanceof Collection)) {
			isnullBoolean = false;
		}

		return isnullBoolean;

	}

}
