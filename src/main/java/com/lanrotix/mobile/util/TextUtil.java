/*
 * Static helpers that format dates, numbers and colored text as strings, falling back to "" or
 * zero strings on null input.
 */
package com.lanrotix.mobile.util;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TextUtil {
	/**
	 * These formatters are shared static instances, and every helper below formats through them.
	 */
	public final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	public final static SimpleDateFormat sdft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public final static DecimalFormat nf = new DecimalFormat("0.00");
	public final static DecimalFormat interger_nf = new DecimalFormat("0");
	
	/**
	 * monthOfYear is zero-based, so one is added before padding, and single digits are padded with
	 * a leading zero: monthOfYear 8 and dayOfMonth 5 become "-09-05".
	 */
	public static String getDateString(int year, int monthOfYear,int dayOfMonth){
		String month = "";
		String day = "";
		if(monthOfYear+1 < 10){
			month = "0"+(monthOfYear+1);
		}else{
			month = (monthOfYear+1) +"";
		}
		if(dayOfMonth < 10){
			day = "0"+dayOfMonth;
		}else{
			day = dayOfMonth +"";
		}
		return year + "-"+month+"-"+day;
	}
	
	public static String getDateTimeStr(Date d){
		return d!=null?sdft.format(d):"";
	}
	
	public static String getDateString(Date dateValue){
		return dateValue!=null?sdf.format(dateValue.getTime()):"";
	}
	
	/**
	 * 数字格式 保留两位小数
	 * @param numValue
	 * @return
	 */
	public static String getNumberString(Object numValue){
		// Any Number is formatted to two decimals, so 1.5 gives "1.50", and null gives "0.00".
		return numValue!=null?nf.format(numValue):"0.00";
	}
	
	/**
	 * 数字格式 取整 0.00 --> 0
	 * @param numValue
	 * @return
	 */
	public static String getIntegerNumberString(Object numValue){
		// DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
		return numValue!=null?interger_nf.format(numValue):"0";
	}
	
	/**
	 * 数字相减并取整
	 * @param obj1
	 * @param obj2
	 * @return
	 */
	public static String getIntegerSubtractionNum(Object obj1,Object obj2){
		// The branch is chosen by obj1's type alone, and obj2 must have the same boxed type or the
		// cast throws; 7 minus 3 as Integers gives "4", and null or any other type gives "0".
		if(obj1!=null && obj2!=null){
			if(obj1 instanceof Float ){
				Float firstFloat = (Float) obj1;
				Float secondFloat = (Float) obj2;
				return getIntegerNumberString(firstFloat - secondFloat);
			}else if(obj1 instanceof Double){
				Double firstDouble = (Double) obj1;
				Double secondDouble = (Double) obj2;
				return getIntegerNumberString(firstDouble - secondDouble);
			}else if(obj1 instanceof Integer){
				Integer firstInt = (Integer) obj1;
				Integer secondInt = (Integer) obj2;
				return getIntegerNumberString(firstInt - secondInt);
			}
		}
		return "0";
	}
	/**
	 * 产生带颜色的 SpannableString
	 * @param str  
	 * @param color  
	 * @param res  
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableString getSpannableStr(String str,int color, Resources res,int start,int end){
		// color is a color resource id resolved through res. The span covers indexes start up to
		// end, and text inserted at end takes the color while text inserted at start does not.
		SpannableString sps = new SpannableString(str);
        //设置前景色
        ForegroundColorSpan fcs = new ForegroundColorSpan(res.getColor(color));
        sps.setSpan(fcs, start, end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sps;

	}
}
