/*
 * Sends requests to the server and returns the response body as a UTF-8 string. Each call first
 * runs the address through resolve. open then percent-encodes it and sets 15-second timeouts, an
 * optional form body is written, and read drains the response and disconnects. The overload that
 * takes a list posts its pairs as a form rather than sending a GET.
 */
package com.lanrotix.mobile.net;

import com.lanrotix.mobile.model.Token;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 与服务器交互：GET 与表单 POST，UTF-8。
 * 系统属性 lanrotix.server（如 http://localhost:8089）替换每个地址的协议和主机。
 */
public class Http {
	private static final int TIMEOUT = 15000;

	public static String resolve(String url) {
		String server = System.getProperty("lanrotix.server");
		int i = url == null ? -1 : url.indexOf("://");
		if (server == null || i < 0) {
			return url;
		}
		int j = i + 3;
		while (j < url.length() && url.charAt(j) != '/' && url.charAt(j) != '?') {
			j++;
		}
		return server + url.substring(j);
	}

	public static String getJson(String url) throws IOException {
		return read(open(url));
	}

	public static String getJson(String url, List<NameValuePair> nvps, Token token) throws IOException {
		// The pairs are copied so the caller's list is not changed; the access token is appended
		// last.
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		if (nvps != null) {
			p.addAll(nvps);
		}
		if (token != null) {
			p.add(new BasicNameValuePair("access_token", token.getAccess_token()));
		}
		HttpURLConnection c = open(url);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try {
			OutputStream out = c.getOutputStream();
			try {
				out.write(URLEncodedUtils.format(p, "UTF-8").getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			c.disconnect();
			throw e;
		}
		return read(c);
	}

	private static HttpURLConnection open(String url) throws IOException {
		// 地址中的中文和空格按 UTF-8 编码
		StringBuilder sb = new StringBuilder();
		for (byte b : resolve(url).getBytes("UTF-8")) {
			// Java bytes are signed, so every non-ASCII UTF-8 byte is negative: the byte 0xE4 is
			// -28, b & 0xff gives 228, and it is written as %E4. A space becomes %20, while other
			// ASCII, '%' included, passes through as is.
			if (b < 0 || b == ' ') {
				sb.append(String.format("%%%02X", b & 0xff));
			} else {
				sb.append((char) b);
			}
		}
		HttpURLConnection c = (HttpURLConnection) new URL(sb.toString()).openConnection();
		c.setConnectTimeout(TIMEOUT);
		c.setReadTimeout(TIMEOUT);
		return c;
	}

	private static String read(HttpURLConnection c) throws IOException {
		InputStream in = null;
		try {
			in = c.getInputStream();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				bo.write(b, 0, n);
			}
			// The body is decoded as UTF-8 whatever charset the response declares.
			return bo.toString("UTF-8");
		} finally {
			if (in != null) {
				in.close();
			}
			c.disconnect();
		}
	}
}
