/*
 * Shared base for the DAOs: it sends GET or POST requests to endpoints inherited from BaseURL and
 * turns the JSON replies into objects through BaseDaoHelper. When no network is available, the
 * send methods return a built-in JSON reply with status false instead of calling out. Each real
 * request is logged with its elapsed time and body. A subclass typically builds a URL or form
 * pairs, calls executeGet or executePost, then passes the text to char2BaseObj, which yields null
 * if the text is null or cannot be parsed.
 */
package com.lanrotix.mobile.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Token;
import com.lanrotix.mobile.net.Http;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.DebugLog;

import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;

public class BaseDao extends BaseURL {
	private static final String tag = BaseDao.class.getName();
	/**
	 * 获取最近的位置信息
	 * 
	 * @return String:&latitude=纬度&longitude=经度
	 */
	public String getLocation() {
		// Returns an empty string when no location is stored; otherwise the text starts with & so
		// it can follow an existing query, e.g. latitude 31.2 and longitude 121.5 give
		// &latitude=31.2&longitude=121.5.
		StringBuffer sbBuffer = new StringBuffer();
		if (MyApp.location != null) {
			sbBuffer.append("&latitude=");
			sbBuffer.append(MyApp.location.getLatitude());
			sbBuffer.append("&longitude=");
			sbBuffer.append(MyApp.location.getLongitude());
		}
		return sbBuffer.toString();
	}
	
	/**
	 * 通过post的方法与服务器交互
	 * @param url
	 * @param nvps
	 * @param token
	 * @return
	 */
	public String executePost(String url, List<NameValuePair> nvps, Token token) {
		String sb = null;
		if (ActivityUtil.isNetAvailable(MyApp.appContext)) {
			long t=System.currentTimeMillis();
			try {
				sb = Http.getJson(url, nvps, token);
			} catch (SocketTimeoutException e) {
				// Socket and connect timeouts both become a fixed status:false reply, so callers
				// still get parseable text.
				sb = "{\"status\":false,\"description\":\"\u7f51\u7edc\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u518d\u8bd5\uff01\"}";
			} catch (ConnectTimeoutException e) {
				sb = "{\"status\":false,\"description\":\"\u7f51\u7edc\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u518d\u8bd5\uff01\"}";
			} catch (Exception e) {
				// Any other exception leaves sb null; the log then shows content=null and
				// char2BaseObj hands null back to the caller.
				e.printStackTrace();
			}
			// Elapsed time is logged in seconds, e.g. 1500 ms gives time=1.5.
			DebugLog.debugLogSys(tag, "post url = "+url+" \n"+" time="+(System.currentTimeMillis()-t)/1000.0+"\n"+"content="+sb);
		}else{
			//如果没有网络
			sb = "{\"status\":false,\"description\":\"\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\uff01\"}";
		}
		return sb;
	}
	
	/**
	 * 通过Get的方法与服务器交互
	 * @param url
	 * @return
	 */
	public String executeGet(String url) {
		// Unlike executePost, timeouts are not mapped to a reply here: every exception leaves sb
		// null.
		String sb = null;
		if (ActivityUtil.isNetAvailable(MyApp.appContext)) {
			long t=System.currentTimeMillis();
			try {
				sb = Http.getJson(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			DebugLog.debugLogSys(tag, "get url = "+url+"\n"+" time="+(System.currentTimeMillis()-t)/1000.0+"\n"+"content="+sb);
		}else{
			//如果没有网络
			sb = "{\"status\":false,\"description\":\"\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\uff01\"}";
		}
		return sb;
	}

	public void getImage(String url) {
		
	}
	
	/**
	 * 将json内容转成自定义类型
	 * @param json
	 * @param valueTypeRef
	 * @return
	 */
	public <T> BaseObj char2BaseObj(String json,TypeReference valueTypeRef){
		return BaseDaoHelper.char2BaseObj(json,valueTypeRef);
	}
	
	/**
	 * 将json内容转成类对象
	 * @param json
	 * @param classes 被转的类
	 * @return
	 */
	public <T> T char2Obj(String json,Class<T> classes){
		return BaseDaoHelper.char2Obj(json,classes);
	}

	/**
	 * 将json内容转成列表类型
	 * @param json
	 * @param valueTypeRef
	 * @return
	 */
	public <T> BaseObj char2BaseList(String json,TypeReference valueTypeRef){
		return BaseDaoHelper.char2BaseList(json,valueTypeRef);
	}

	/**
	 * 通过反射，获取数据列表对象的链接参数
	 * @param bo
	 * @return
	 */
	public String param2Char(BaseListParam bo) {
		// Produces a ?name=value&... string, empty when no pair is found, for appending to a bare
		// endpoint URL.
		return BaseDaoHelper.param2Char(bo);
	}

	/**
	 * 根据传入的对象属性，生成post的键值对列表
	 * @param obj
	 * @return
	 */
	public List<NameValuePair> param2Post(Object obj) {
		return BaseDaoHelper.param2Post(obj);
	}
}
