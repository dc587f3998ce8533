/*
 * Converts JSON text to objects with one shared Jackson mapper and builds request parameters by
 * reflection. The builders pair each declared getKeyX method, whose result is the parameter name,
 * with getX, whose result is the value. Conversions swallow errors and return null. The builders
 * stop at the first reflection error and keep what they collected.
 */
package com.lanrotix.mobile.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BaseDaoHelper {
	private static final String tag = BaseDaoHelper.class.getName();
	/**
	 * One mapper serves every conversion; the settings each method applies stay on it for later
	 * calls.
	 */
	private static ObjectMapper objMapper = new ObjectMapper();
	
	/**
	 * 将json内容转成自定义类型
	 * @param json
	 * @param valueTypeRef
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> BaseObj char2BaseObj(String json,TypeReference valueTypeRef){
		BaseObj bo = null;
		if(json!=null){
			try {
				objMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				objMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
				// The TypeReference keeps the full generic type, so for
				// BaseObj<ArrayList<WheelImageObject>> the list holds WheelImageObject instances
				// rather than maps.
				bo = (BaseObj) objMapper.readValue(json, valueTypeRef);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bo;
	}
	
	/**
	 * 将json字符串转成类对象
	 * @param json
	 * @param clases
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected static <T> T char2Obj(String json,Class<T> clases){
		if(json!=null){
			try {
				objMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				objMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
				return objMapper.readValue(json, clases);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 将json字符串转成列表对象
	 * @param json
	 * @param valueTypeRef
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected static <T> BaseObj char2BaseList(String json,TypeReference valueTypeRef) {
		// Identical to char2BaseObj; list results come from passing a list TypeReference.
		return char2BaseObj(json, valueTypeRef);
	}
	
	/**
	 * 通过反射，根据传入的数据列表查询对象 生成查询语句
	 * @param obj
	 * @return
	 */
	protected static String param2Char(BaseListParam obj) {
		StringBuffer schar = new StringBuffer();
		// getDeclaredMethods sees only methods declared on the runtime class, not inherited ones,
		// and returns them in no set order, so parameter order may vary.
		Method[] methods=obj.getClass().getDeclaredMethods();
		String str = null;
		try {
			for(int i=0;i<methods.length;i++){
				if(methods[i].getName().indexOf("getKey")==0){
					String methodName = "get"+methods[i].getName().split("getKey")[1];
					// For getKeyPage returning "page" and getPage returning 2, this pairs name
					// page with value 2. A null name or a missing getX throws, and the outer catch
					// then ends the loop, keeping the pairs already built.
					String fieldName = methods[i].invoke(obj).toString();
					Method m2 = obj.getClass().getDeclaredMethod(methodName);
					Object fieldValue = m2.invoke(obj);
					// Null values are skipped, so that parameter is left out entirely. Values are
					// URL-encoded as UTF-8 before being appended.
					if(fieldValue!=null){
						str = URLEncoder.encode(fieldValue.toString(), "UTF-8");
						// The first pair opens with ? and later ones with &, so page=2 then
						// size=10 gives ?page=2&size=10.
						if(schar.length()<=0){
							schar.append("?"+fieldName+"="+str);							
						}else{
							schar.append("&"+fieldName+"="+str);							
						}
					}
				}
			}
		}catch (Exception e) {
		}
		return schar.toString();
	}
	
	/**
	 * 为传入的java对象拼凑成 post提交的键值对列表内容
	 * @param obj
	 * @return
	 */
	protected static List<NameValuePair> param2Post(Object obj) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		Method[] methods=obj.getClass().getDeclaredMethods();
		String str = null;
		try {
			for(int i=0;i<methods.length;i++){
				if(methods[i].getName().indexOf("getKey")==0){
					String methodName = "get"+methods[i].getName().split("getKey")[1];
					String fieldName = methods[i].invoke(obj).toString();
					Method m2 = obj.getClass().getDeclaredMethod(methodName);
					Object fieldValue = m2.invoke(obj);
					if(fieldValue!=null){
						// Values go in as plain toString text, not URL-encoded as in param2Char.
						str = fieldValue.toString();
						nvps.add(new BasicNameValuePair(fieldName,str));
					}
				}
			}
		} catch (Exception e) {
		}
		return nvps;
	}
}
