package cn.sharesdk.framework.b;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class b {

	/**
	 * Registers plain sockets on port 80 and the default SSL factory on port 443 with
	 * browser-compatible hostname checking. Both share a thread-safe connection manager that uses
	 * HTTP/1.1 and a UTF-8 content charset.
	 */
	private HttpClient a() throws Throwable {
		SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");

		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", sf, 443));

		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
		return new DefaultHttpClient(ccm, params);
	}

	// 构建表单post请求
	private HttpPost a(String url, ArrayList<a> params) throws Throwable {
		// With null params the POST has no entity. Otherwise each entry's a becomes a field name
		// and its b a value, and b must be a String or the cast throws.
		HttpPost httppost = new HttpPost(url);
		// 如果有参数，则设置post数据
		if (params != null) {
			List<NameValuePair> formparams = new ArrayList<NameValuePair>();
			for (a param : params) {
				BasicNameValuePair pair = new BasicNameValuePair(param.a, (String) param.b);
				formparams.add(pair);
			}
			UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(formparams, "utf-8");
			httppost.setEntity(urlEntity);
		}
		return httppost;
	}

	// 生成带文件的multipart类型post请求
	private HttpPost a(String url, ArrayList<a> params, a file) throws Throwable {
		HttpPost httppost = new HttpPost(url);
		// 创建一个输出流对象
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// multipart类型时使用的boundary
		String boundary = UUID.randomUUID().toString();
		// Each plain parameter becomes its own part: a boundary line, a content-disposition
		// header, a blank line, then the value and CRLF, all written as UTF-8 bytes.
		if (params != null) {
			for (a param : params) {
				// 如果有普通参数，则将其拼装好写入到输出流中
				BasicNameValuePair pair = new BasicNameValuePair(param.a, (String) param.b);
				StringBuilder sb = new StringBuilder();
				sb.append("--").append(boundary).append("\r\n");
				sb.append("content-disposition: form-data; name=\"")
				.append(pair.getName()).append("\"\r\n\r\n");
				sb.append(pair.getValue()).append("\r\n");
				output.write(sb.toString().getBytes("utf-8"));
			}
		}

		// 设置请求头
		httppost.setHeader("Content-Type", "multipart/form-data; boundary="
				+ boundary);
		// 使用一个StringBuilder组装各段开始的boundary和MIME头数据
		StringBuilder sb = new StringBuilder();
		sb.append("--").append(boundary).append("\r\n");
		// file.b is the full path, but only its last name component goes into the filename
		// attribute.
		File resource = new File((String) file.b);
		sb.append("Content-Disposition: form-data; ")
				.append("name=").append("\"").append(file.a)
				.append("\"; filename=")
				.append("\"").append(resource.getName()).append("\"")
				.append("\r\n");
		// The platform file-name map is tried first. When it gives nothing, the lowercased path
		// suffix decides, with no dot required. For example "a/PHOTO.JPG" becomes image/jpeg, and
		// "x.dat" becomes application/octet-stream.
		String mime = URLConnection.getFileNameMap().getContentTypeFor(
				(String) file.b);
		// 如果没有指定mime类型，则根据文件名判断
		if (mime == null || mime.length() <= 0) {
			// 如果文件名是图片文件
			if (((String) file.b).toLowerCase().endsWith("jpg")
					|| ((String) file.b).toLowerCase().endsWith("jpeg")) {
				mime = "image/jpeg";
			} else if (((String) file.b).toLowerCase()
					.endsWith("png")) {
				mime = "image/png";
			} else if (((String) file.b).toLowerCase()
					.endsWith("gif")) {
				mime = "image/gif";
			} else {
				mime = "application/octet-stream";
			}
		}
		// The blank line ends this part's headers, so the raw file bytes follow directly.
		sb.append("Content-Type: ").append(mime).append("\r\n\r\n");
		output.write(sb.toString().getBytes("utf-8"));
		// 将文件内容写入到输出流中
		FileInputStream finput = new FileInputStream((String) file.b);
		// The whole file is copied into memory 1024 bytes at a time, and the loop stops when read
		// returns -1 at end of stream.
		byte[] buff = new byte[1024];
		int len = finput.read(buff);
		while (len > 0) {
			output.write(buff, 0, len);
			len = finput.read(buff);
		}
		// 添加结束标识
		output.write(("\r\n--" + boundary + "--\r\n").getBytes("utf-8"));

		// The closing boundary carries a trailing "--". Closing a ByteArrayOutputStream has no
		// effect, so toByteArray below still returns the full body.
		output.flush();
		finput.close();
		output.close();

		// 将输出流的内容作为请求的实体
		ByteArrayEntity urlEntity = new ByteArrayEntity(
				output.toByteArray());
		httppost.setEntity(urlEntity);
		return httppost;
	}

	// 将查询串解析为bundle，参数名作为key
	private Bundle b(String query) {
		// "a=1&b" yields a→"1" and b→"". With "k=v=w", split gives three pieces, so only "v" is
		// kept. A null query gives an empty bundle.
		Bundle bundle = new Bundle();
		if (query != null) {
			String[] terms = query.split("&");
			for (String term : terms) {
				String[] diff = term.split("=");
				if (diff.length >= 2 && diff[1] != null) {
					bundle.putString(URLDecoder.decode(diff[0]),
							URLDecoder.decode(diff[1]));
				} else {
					bundle.putString(URLDecoder.decode(diff[0]), "");
				}
			}
		}
		return bundle;
	}

	public Bundle a(String url) {
		url = url.replaceFirst("^(rrconnect|weiboconnect|fbconnect)", "http");
		Bundle bundle = null;
		try {
			URL u = new URL(url);

			bundle = b(u.getQuery());
			bundle.putAll(b(u.getRef()));

		} catch (Throwable t) {
			t.printStackTrace();
			// Any parse failure gives an empty bundle, never null.
			bundle = new Bundle();
		}
		return bundle;
	}

	/**
	 * Generate urlencoded query string from the provided data.
	 * 
	 * @param bundle
	 * @return the query string.
	 */
	public String a(Bundle bundle) {
		// Entries follow the bundle's key order, and values go through String.valueOf. For example
		// {a:1, b:null} gives "a=1&b=". The one-argument URLEncoder.encode uses the platform
		// default charset.
		if (bundle == null) {
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		boolean firstParam = true;
		for (String k : bundle.keySet()) {
			Object v = bundle.get(k);
			if (v == null) {
				v = "";
			}
			if (firstParam) {
				firstParam = false;
			} else {
				sb.append("&");
			}
			// 这里对value值需要进行encode处理
			sb.append(URLEncoder.encode(k) + "=" + URLEncoder.encode(String.valueOf(v)));
		}

		return sb.toString();
	}

	public String a(String url, ArrayList<a> params,
			a file, ArrayList<a> headers, ArrayList<a> httpParams) throws Throwable {

		HttpPost post = null;
		// If the file is null, has no path, or its path does not exist, it is ignored and a plain
		// form POST is sent.
		if (file == null || file.b == null || !new File((String) file.b).exists()) {
			post = a(url, params);
		} else {
			post = a(url, params, file);
		}

		if (headers != null) {
			for (a pair : headers) {
				// setHeader replaces any earlier header of the same name, so a later entry wins
				// and can even override the multipart Content-Type.
				post.setHeader(pair.a, (String) pair.b);
			}
		}

		if (httpParams != null) {
			HttpParams p = new BasicHttpParams();
			for (a pair : httpParams) {
				p.setParameter(pair.a, pair.b);
			}
			// This replaces the request's params object as a whole.
			post.setParams(p);
		}

		HttpClient client = null;
		if (url.startsWith("https://")) {
			client = a();
		} else {
			client = new DefaultHttpClient();
		}

		try {
		HttpResponse res = client.execute(post);
		int stateCode = res.getStatusLine().getStatusCode();
		// Only status 200 succeeds; any other status, even another 2xx, is thrown.
		if (stateCode == HttpStatus.SC_OK) {
			// 这里读取返回的数据时没有编码信息，按照utf-8来解析
			return EntityUtils.toString(res.getEntity(), "utf-8");
		} else {
			// 此处通过接口返回的信息得到请求失败的有效信息
			String r = EntityUtils.toString(res.getEntity(), "utf-8");
			HashMap<String, Object> errors = new HashMap<String, Object>();
			errors.put("error", r);
			errors.put("http_status", stateCode);
			cn.sharesdk.framework.e jsonMapper = new cn.sharesdk.framework.e();
			throw new Throwable(jsonMapper.a(errors));
		}
		} finally {
			// This runs on success and on failure, so a fresh client is created for every call.
			client.getConnectionManager().shutdown();
		}
	}

	public String a(String url, ArrayList<a> params, ArrayList<a> headers, ArrayList<a> httpParams) throws Throwable {
		if (params != null) {
			List<NameValuePair> pairs = new LinkedList<NameValuePair>();
			for (a param : params) {
				BasicNameValuePair pair = new BasicNameValuePair(param.a, (String) param.b);
				pairs.add(pair);
			}
			// URLEncodedUtils.format with UTF-8 turns [(q, "a b")] into "q=a+b". An empty result
			// adds no "?".
			String query = URLEncodedUtils.format(pairs, "UTF-8");
			if (query.length() > 0) {
				url += "?" + query;
			}
		}

		HttpGet httpget = new HttpGet(url);
		if (headers != null) {
			for (a pair : headers) {
				httpget.setHeader(pair.a, (String) pair.b);
			}
		}

		if (httpParams != null) {
			HttpParams p = new BasicHttpParams();
			for (a pair : httpParams) {
				p.setParameter(pair.a, pair.b);
			}
			httpget.setParams(p);
		}

		HttpClient client = null;
		if (url.startsWith("https://")) {
			client = a();
		} else {
			client = new DefaultHttpClient();
		}

		try {
		HttpResponse res = client.execute(httpget);
		int stateCode = res.getStatusLine().getStatusCode();
		if (stateCode == HttpStatus.SC_OK) {
			// 这里默认服务器端返回的数据是utf-8类型的，因为通不过接口来获取其编码信息
			String r = EntityUtils.toString(res.getEntity(), "utf-8");
			client.getConnectionManager().shutdown();
			return r;
		} else {
			// 此处通过接口返回的信息得到请求失败的有效信息
			String r = EntityUtils.toString(res.getEntity(), "utf-8");
			HashMap<String, Object> errors = new HashMap<String, Object>();
			errors.put("error", r);
			errors.put("http_status", stateCode);

			cn.sharesdk.framework.e jsonMapper = new cn.sharesdk.framework.e();
			throw new Throwable(jsonMapper.a(errors));
		}
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	public String a(ArrayList<a> params) {
		// Unlike a(Bundle), a null list gives null rather than "".
		if (params == null) {
			return null;
		}

		StringBuilder paramsBuffer = new StringBuilder();
		// 已写入的参数个数
		int count = 0;
		for (a param : params) {

			String encodedKey = param.a;
			String encodedValue = (String) param.b;
			// Entries with a null key are skipped, and a null value becomes "". count puts '&'
			// only between written entries. For example, [(a,"1"), (null,"x"), (b,null)] gives
			// "a=1&b=".
			if (encodedKey != null) {
				if (encodedValue == null) {
					encodedValue = "";
				}
				if (count > 0) {
					paramsBuffer.append('&');
				}
				paramsBuffer.append(URLEncoder.encode(encodedKey) + "=" + URLEncoder.encode(encodedValue));
				count++;
			}
		}
		return paramsBuffer.toString();
	}
}
