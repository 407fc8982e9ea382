/*
 * Builds request addresses from the shared base URL and an interface name, sends HTTP GET and POST
 * calls through either HttpURLConnection or the Apache DefaultHttpClient, and returns the
 * responses as strings, maps or images. Callers pass parameters as "key=value" strings.
 * getparameters joins them with & for query strings and form bodies, while the myPost family turns
 * them into a JSON object body. Session state travels as a raw Cookie header that callers supply.
 * It is also read back from the client's cookie store in getDataByUrl2, or saved into
 * MyApplication by myPostGetSession. Each method reports failure its own way (null, an empty
 * string, "2", or the sentinels contact_err and server_err), so callers must check that method's
 * convention.
 */
package com.rendania.android.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Proxy;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.rendania.android.imgCache.MyApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static and the only shared state is the mutable URL field, so every request
 * builds a fresh client or connection and nothing is pooled between calls.
 */
public class HttpUtil {

	/**
	 * Sentinel the myPost family returns in place of a body when the status code equals 1.
	 */
	public static final String contact_err = "0";//链接错
	/**
	 * Sentinel returned by several methods on an IOException or a non-200 status; a response body
	 * that is itself "1" looks the same to callers.
	 */
	public static final String server_err = "1";//服务器异常
	// 定义一个URL全局变量
	public static String URL = "http://service.example/webservice/ws/";

	/**
	 * 拼接URL及参数
	 * 
	 * @param interfaceName
	 *            接口
	 * @param parameters
	 *            多个参数的列表
	 * @return
	 */
	public static String httpURL(String interfaceName, List<String> parameters) {

		// Concatenates with no separator, so the base must end in / and interfaceName must not
		// start with one. For example, "login" with ["a=1","b=2"] gives base + "login?a=1&b=2".
		String uri = URL + interfaceName;

		// The size check matters: getparameters throws on an empty list, and without the check the
		// address would end in a bare ?.
		if (parameters != null && parameters.size() > 0) {
			uri += "?" + getparameters(parameters);
		}
		return uri;

	}

	/**
	 * 拼接URL
	 * 
	 * @param interfaceName
	 *            接口
	 * @return
	 */
	public static String httpURL(String interfaceName) {
		String uri = URL + interfaceName;
		return uri;
	}
	

	/**
	 * @param parameters
	 *            参数列表
	 * @return 将多个参数拼接成字符串
	 */
	public static String getparameters(List<String> parameters) {
		String params = "";
		for (String parameter : parameters) {
			// Each entry gets a leading &, so ["a=1","b=2"] builds "&a=1&b=2"; entries are joined
			// as given, with no URL encoding.
			params = params + "&" + parameter;
		}
		// Dropping the first & gives "a=1&b=2". An empty list leaves params as "", and
		// substring(1, 0) then throws StringIndexOutOfBoundsException, so callers must pass at
		// least one entry.
		params = params.substring(1, params.length());
		return params;
	}

	/**
	 * 根据URL获取JSON数据(无参数)
	 * 
	 * @param interfaceName
	 *            接口
	 * @return
	 */
	public static String PostDataByUrl(String interfaceName) {

		// 获取Url
		String word = "";
		try {
			// 定义即将连接的网络地址
			// 获取url
			String url = httpURL(interfaceName);
			System.out.println(url);
			// The POST carries no body; with this overload the address has no query string either.
			HttpPost request = new HttpPost(url);
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response = null;

			response = client.execute(request);

			// EntityUtils decodes with the charset from the response's Content-Type, falling back
			// to ISO-8859-1 when none is declared.
			word = EntityUtils.toString(response.getEntity());
		} catch (UnsupportedEncodingException e) {
			// UnsupportedEncodingException is a subclass of IOException, so it must be caught
			// first. Here it leaves word as "", while any other IOException yields server_err.
			e.printStackTrace();
		} catch (IOException e) {
			word = server_err;
			e.printStackTrace();
		}
		return word;
	}
	/**
	 * 根据URL获取JSON数据(有参数及sessionID)
	 * 
	 * @param sessionId
	 *            当前会话ID
	 * @param interfaceName
	 *            接口
	 * @param parm
	 *            网络连接的参数
	 * @return
	 * @throws IOException
	 * @throws UnsupportedEncodingException
	 * @throws UnknownHostException
	 * @throws SocketTimeoutException
	 */
	public static String PostDataByUrlAddSessionId(String interfaceName,List<String> parm, String sessionId) throws SocketTimeoutException,UnknownHostException, UnsupportedEncodingException,
			IOException {

		// 获取Url
		// 定义即将连接的网络地址
		// 获取url
		String url = httpURL(interfaceName, parm);
		System.out.println(url);
		HttpPost request = new HttpPost(url);
		// sessionId becomes the entire Cookie header, so callers pass a complete name=value
		// string. Nothing is caught in this method, so network errors reach the caller.
		request.setHeader("Cookie", sessionId);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpResponse response = null;

		response = client.execute(request);

		String word = EntityUtils.toString(response.getEntity());
		return word;
	}
	

	/**
	 * 根据URL获取JSON数据(有参数)
	 * 
	 * @param interfaceName
	 *            接口
	 * @param parm
	 *            网络连接的参数
	 * @return
	 * @throws IOException
	 * @throws UnsupportedEncodingException
	 * @throws UnknownHostException
	 * @throws SocketTimeoutException
	 */
	public static String PostDataByUrl(String interfaceName, List<String> parm) throws SocketTimeoutException, UnknownHostException,
			UnsupportedEncodingException, IOException {

		String word;
		try {

			// Parameters travel only in the query string; the POST itself has no body.
			String url = httpURL(interfaceName, parm);
			System.out.println(url);
			HttpPost request = new HttpPost(url);
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response = null;

			response = client.execute(request);
			word = EntityUtils.toString(response.getEntity());

		} catch (UnsupportedEncodingException e) {
			// Encoding failures return "2" and other I/O failures return server_err, so no
			// IOException reaches the caller from this overload.
			word = "2";
			System.out.println("word----" + word);
			e.printStackTrace();
		} catch (IOException e) {
			word = server_err;
			System.out.println("word----" + word);
			e.printStackTrace();
		}
		return word;
	}

	/**
	 * @param url
	 *            连接地址
	 * @param param
	 *            参数请求
	 * @return 返回json
	 */
	public static String getDataByUrl(String url, List<String> param) {
		
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		String word = "";
		// param must be non-null. With an empty list word stays "" and the address ends in a bare
		// ?.
		if (param.size() > 0) {
			word = getparameters(param);
		}
		try {
			URL getUrl = new URL(URL + url + "?" + word);
			Log.i("info", "url ---> " + getUrl);
			// openConnection with no method set performs a GET, and no connect or read timeout is
			// configured.
			connection = (HttpURLConnection) getUrl.openConnection();
			connection.connect();

			// The body is decoded as UTF-8; getDataByUrl1 sends the same request and decodes it as
			// GBK.
			reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "utf-8"));
			String lines;
			String json = "";
			// readLine strips line breaks, so a multi-line body comes back joined onto one line.
			while ((lines = reader.readLine()) != null) {
				// 将字符串拼接成JSON串
				json += lines;

			}
			reader.close();
			connection.disconnect();
			Log.i("info", "json ---> " + json);
			return json;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so callers get null rather than an error code.
		return null;
	}

	/**
	 * Same GET as getDataByUrl, but the body is decoded as GBK and collected in a StringBuilder.
	 * It returns null on any I/O failure and needs a non-null param list.
	 */
	public static String getDataByUrl1(String url, List<String> param) {

		HttpURLConnection urlConnection = null;
		String word = "";
		if (param.size() > 0) {
			word = getparameters(param);
		}
		try {
			URL getUrl = new URL(URL + url + "?" + word);
			Log.i("info", "url ---> " + getUrl);
			urlConnection = (HttpURLConnection) getUrl.openConnection();
			urlConnection.connect();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream(), "gbk"));
			StringBuilder temp1 = new StringBuilder();
			String lines;
			while ((lines = reader.readLine()) != null) {
				temp1.append(lines);

			}
			urlConnection.disconnect();
			reader.close();
			Log.i("info", "json--->" + temp1.toString());
			return temp1.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * @param urlPath
	 *            连接地址
	 * @param parm
	 *            连接地址的参数
	 * @return 返回的json字符串
	 * @throws IOException
	 * @throws UnsupportedEncodingException
	 * @throws UnknownHostException
	 * @throws SocketTimeoutException
	 */
	public static String PostDataByUrl(String urlPath, String parm) throws SocketTimeoutException, UnknownHostException,
			UnsupportedEncodingException, IOException {
		// word starts as the request body and is replaced by the response text once the write
		// succeeds. An UnsupportedEncodingException leaves it holding the request body.
		String word = parm;
		try {
			// urlPath is used as given, without the shared base URL.
			URL getUrl = new URL(urlPath);
			HttpURLConnection httpURLConnection = (HttpURLConnection) getUrl
					.openConnection();
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setRequestMethod("POST");
			// Connect and read timeouts are both 100000 ms, that is 100 seconds.
			httpURLConnection.setConnectTimeout(100000);
			httpURLConnection.setReadTimeout(100000);
			httpURLConnection.setRequestProperty("Content-type",
					"application/json");

			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestProperty("Content-type",
					"application/json");
			httpURLConnection.setAllowUserInteraction(false);
			httpURLConnection.connect();
			BufferedWriter out = new BufferedWriter(
					new OutputStreamWriter(
							httpURLConnection.getOutputStream(), "utf-8"));

			// parm is written unchanged as the UTF-8 body, so it must already be JSON text to
			// match the declared content type.
			out.write(word);
			out.flush();
			out.close();
			// No charset is given for the response, so the platform default is used to decode it.
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					httpURLConnection.getInputStream()));

			String line;
			word = "";
			while ((line = rd.readLine()) != null) {
				word += line;
			}

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		} catch (IOException e) {
			// Any other I/O failure returns server_err. That includes a 4xx or 5xx status, because
			// getInputStream throws for those.
			word = server_err;
			e.printStackTrace();
		}
		return word;
	}

	/**
	 * @param context
	 * @param inter
	 *            连接地址
	 * @param params
	 *            请求参数
	 * @return 连接返回的JSON字符串和cookie值
	 */
	public static HashMap<String, String> getDataByUrl2(Context context,
			String inter, List<String> params) {
		Log.i("info", "params ---> " + params);
		String urlPath = "";
		// params must be non-null. Unlike getDataByUrl, an empty list gives an address with no ?.
		if (params.size() > 0) {
			urlPath = URL + inter + "?" + getparameters(params);
		} else {
			urlPath = URL + inter;
		}
		Log.i("info", "urlPath ---> " + urlPath);

		List<String> saveCookielist = new ArrayList<String>();// 重新保存Cookie值

		try {
			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(urlPath);
			HttpResponse httpResponse = defaultHttpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			// The client is new for this call, so its store holds only the cookies set by this one
			// response.
			List<Cookie> cooks = defaultHttpClient.getCookieStore().getCookies();

			if (cooks.size() == 0) {
				Log.i("info", "没有获取到cookie");
			} else {
				// CookieSyncManager.getInstance throws IllegalStateException unless createInstance
				// has run, and getCookie is where this class does that. The WebView store is only
				// synced here; the cookies found are not written into it.
				CookieSyncManager.getInstance().sync();
				for (int i = 0; i < cooks.size(); i++) {

					Log.i("info", "cookie getDataByUrl2 ---> "
							+ cooks.get(i).getName());

					// Each cookie becomes "name=value". The list's toString later renders them as,
					// for example, "[A=1, B=2]".
					saveCookielist.add(cooks.get(i).getName() + "="
							+ cooks.get(i).getValue());
				}
			}
			// The body is decoded as GBK, whatever charset the server declares.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(httpEntity.getContent(), "gbk"));
			StringBuilder temp = new StringBuilder();
			String lines;
			while ((lines = reader.readLine()) != null) {
				temp.append(lines);
			}
			if (httpEntity != null) {
				httpEntity.consumeContent();
			}
			Log.i("info", "json--->" + temp.toString());
			// Shutting down the connection manager closes this one-off client's connections once
			// the body has been read.
			defaultHttpClient.getConnectionManager().shutdown();
			reader.close();
			// The map always has two keys: "json" holds the body and "cookie" holds the bracketed
			// list, which is "[]" when no cookie was set. On failure the method returns null
			// instead of a map.
			HashMap<String, String> gotCookieMap = new HashMap<String, String>();
			gotCookieMap.put("json", temp.toString());
			gotCookieMap.put("cookie", saveCookielist.toString());

			return gotCookieMap;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param inter
	 *            连接地址
	 * @param params
	 *            参数请求
	 * @param cookie
	 *            会话值
	 * @return 返回的JSON字符串
	 */
	public static String getDataByUrl4(String inter, List<String> params,
			String cookie) {
		String urlPath = "";
		// Unlike getDataByUrl2, null params are allowed here and give the bare interface address.
		if (params != null && params.size() > 0) {
			urlPath = URL + inter + "?" + getparameters(params);
		} else {
			urlPath = URL + inter;
		}
		Log.i("info", "url ---> " + urlPath);
		try {

			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(urlPath);
			// cookie is sent unchanged as the whole Cookie header value.
			httpGet.setHeader("Cookie", cookie);
			HttpResponse httpResponse = defaultHttpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();

			// Decoded as GBK; getDataByUrl3 is the same request decoded as UTF-8.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(httpEntity.getContent(), "gbk"));
			StringBuilder temp = new StringBuilder();
			String lines;
			while ((lines = reader.readLine()) != null) {
				temp.append(lines);
			}

			// The body is already fully buffered in temp, so closing the client before the reader
			// loses nothing.
			defaultHttpClient.getConnectionManager().shutdown();

			reader.close();

			Log.i("info", "json--->" + temp.toString());
			return temp.toString();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param inter
	 *            连接地址
	 * @param params
	 *            参数请求
	 * @param cookie
	 *            会话值
	 * @return
	 */
	public static String getDataByUrl3(String inter, List<String> params,
			String cookie) {
		String urlPath = "";
		if (params != null && params.size() > 0) {
			urlPath = URL + inter + "?" + getparameters(params);
		} else {
			urlPath = URL + inter;
		}

		Log.i("info", "url ---> " + urlPath);
		try {

			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(urlPath);
			httpGet.setHeader("Cookie", cookie);
			HttpResponse httpResponse = defaultHttpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			// UTF-8 decoding is the only difference from the three-argument getDataByUrl4.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(httpEntity.getContent(), "utf-8"));
			String lines;
			StringBuilder temp = new StringBuilder();
			while ((lines = reader.readLine()) != null) {
				temp.append(lines);

			}
			defaultHttpClient.getConnectionManager().shutdown();
			reader.close();
			Log.i("info", "json--->" + temp.toString());
			return temp.toString();

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the WebView cookie stored under the key "cookie". When none exists, it stores a fixed
	 * default under that key and returns it, so every later call returns the same value.
	 * createInstance here is what lets CookieSyncManager.getInstance succeed in getDataByUrl2. The
	 * log records only whether a value exists, never the value itself.
	 */
	private static String getCookie(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();

		String cookieValue = cookieManager.getCookie("cookie");
		Log.i("info", "cookie --->" + (cookieValue != null ? "[hidden]" : null));
		String loginCookie = "";
		if (cookieValue == null) {
			loginCookie = "XXX";
			cookieManager.setCookie("cookie", loginCookie);
		} else {
			loginCookie = cookieValue;
		}
		return loginCookie;
	}

	/**
	 * @param strURL
	 * @return
	 * @throws UnknownHostException
	 * @throws SocketTimeoutException
	 */
	public static String getJsonString(String strURL) throws SocketTimeoutException, UnknownHostException {
		StringBuffer json = new StringBuffer();
		InputStream is = null;
		BufferedReader br = null;
		String temp = null;
		URL url;
		try {
			url = new URL(strURL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only a 10-second read timeout is set; connecting has none.
			conn.setReadTimeout(10000);
			is = conn.getInputStream();
			br = new BufferedReader(new InputStreamReader(is, "utf-8"));
			while ((temp = br.readLine()) != null) {
				json = json.append(temp);
			}
		} catch (SocketTimeoutException e) {
			// Timeouts and unknown hosts are logged and rethrown; they are IOExceptions, so they
			// must be caught before the general Exception clause. Every other failure is
			// swallowed.
			Log.e("超时", "超时了");
			throw e;
		} catch (UnknownHostException e) {
			Log.e("网路", "网络不连通");
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			// After a swallowed failure the method still returns whatever was appended, possibly
			// "", and only on this path is the reader closed.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

		return json.toString();
	}

	/**
	 * @param context
	 * @param url
	 *            连接地址
	 * @param param
	 *            参数请求
	 * @return 返回的JSON字符串
	 */
	public static String getDataByUrl4(Context context, String url,
			List<String> param) {
		HttpURLConnection urlConnection = null;
		String word = "";
		// param must be non-null; an empty list leaves a bare ? at the end of the address.
		if (param.size() > 0) {
			word = getparameters(param);
		}
		try {
			URL getUrl = new URL(URL + url + "?" + word);
			urlConnection = (HttpURLConnection) getUrl.openConnection();
			// The cookie comes from the WebView store through getCookie, so the first call on a
			// device sends the fixed default.
			String loginCookie = getCookie(context);
			urlConnection.setRequestProperty("cookie", loginCookie);
			urlConnection.connect();

			// Decoded as GBK, matching getDataByUrl1 except for the added cookie.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream(), "gbk"));

			StringBuilder temp1 = new StringBuilder();
			String lines;
			while ((lines = reader.readLine()) != null) {
				// 将字符串拼接成JSON串
				temp1.append(lines);

			}
			urlConnection.disconnect();
			reader.close();
			Log.i("info", "json--->" + temp1.toString());
			return temp1.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * @param inter
	 *            连接地址
	 * @param params
	 *            参数请求
	 * @param cookie
	 *            会话值
	 * @return 返回的JSON字符串
	 */
	public static String getDataByUrl5(String inter, List<String> params,
			String cookie) {
		// inter is a full address, not joined to URL. params must be non-null and non-empty,
		// because getparameters is called without a size check.
		String urlPath = inter + "?" + getparameters(params);

		Log.i("info", "url ---> " + urlPath);

		try {
			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(urlPath);
			httpGet.setHeader("Cookie", cookie);
			HttpResponse httpResponse = defaultHttpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(httpEntity.getContent(), "utf-8"));

			String lines;
			StringBuilder temp = new StringBuilder();
			while ((lines = reader.readLine()) != null) {
				temp.append(lines);
			}
			defaultHttpClient.getConnectionManager().shutdown();
			reader.close();
			Log.i("info", "json--->" + temp.toString());
			return temp.toString();

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 实例化connection
	 * 
	 * @param urlPath
	 * @return
	 */
	public static HttpURLConnection getConnection(String urlPath) {
		if (urlPath == null) {
			return null;
		}
		HttpURLConnection urlConnection = null;
		try {
			// android.net.Proxy reports the device's default HTTP proxy. When a host is set the
			// connection goes through that proxy, otherwise it connects directly.
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			if (proxyHost != null) {
				java.net.Proxy p = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(
						proxyHost, proxyPort));
				urlConnection = (HttpURLConnection) new URL(urlPath)
						.openConnection(p);
			} else {
				urlConnection = (HttpURLConnection) new URL(urlPath)
						.openConnection();
			}
			// 30-second connect timeout and 500-second read timeout.
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(500000);
			// Configured for a POST with a body, so callers write to getOutputStream before
			// reading the response.
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setRequestMethod("POST");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when urlPath is null or when opening threw, because the exception is only printed.
		return urlConnection;
	}

	/**
	 * 连接到数据接口并获取对应的数据
	 * 
	 * @param inter
	 *            连接地址
	 * @param parameters
	 *            参数请求
	 * @return 返回的JSON字符串
	 */
	public static String postDataByUrl(String inter, List<String> parameters) {
		HttpURLConnection urlConnection = null;
		String word = "";

		Log.i("info", "parmas ---> " + parameters);
		// parameters must be non-null; an empty list sends an empty body.
		if (parameters.size() > 0) {
			word = getparameters(parameters);
		}
		try {
			// A null connection from getConnection makes connect throw NullPointerException, and
			// the catch below turns that into a null result.
			urlConnection = getConnection(URL + inter);
			urlConnection.connect();
			Log.i("info", "url--->" + URL + inter);
			// Parameters go in the body as a UTF-8 "a=1&b=2" string with no Content-Type set here,
			// while the response is decoded as GBK.
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "utf-8"));

			out.write(word);
			out.flush();
			out.close();
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream(), "gbk"));
			String line;
			String json = "";
			while ((line = rd.readLine()) != null) {
				json += line;
			}
			urlConnection.disconnect();
			rd.close();
			Log.i("info", "json--->" + json);
			return json;

		} catch (Exception e) {
			// Every failure, including a 4xx or 5xx status that makes getInputStream throw, yields
			// null.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片地址
	 * @return
	 */
	public static Drawable loadImageFromUrl(String url)

	{
		URL m;
		InputStream i = null;
		try {

			m = new URL(url);

			// getContent opens the connection itself; the cast assumes the content handler
			// returned a stream.
			i = (InputStream) m.getContent();

		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		// Decoding happens outside the try, on whatever i holds at this point; "src" is only the
		// name given to the Drawable's source.
		Drawable d = Drawable.createFromStream(i, "src");

		return d;
	}

	/**
	 * Downloads an image into a byte array sized from Content-Length and decodes it. A response
	 * without a declared length returns null without decoding, as does an I/O failure.
	 */
	public static Bitmap loadRemoteImage(final String imgUrl) {
		try {
			URL url = new URL(imgUrl);
			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			int length = conn.getContentLength();
			// getContentLength is -1 when the server omits the header, so only responses that
			// declare a length are decoded.
			if (length >= 0) {
				byte[] imgData = new byte[length];
				byte[] temp = new byte[512];
				int readLen = 0;
				int destPos = 0;
				// Reads chunks of at most 512 bytes, each capped at the bytes still missing. For
				// length 1200 that is 512, 512, then 176. The loop also stops if the stream ends
				// early, leaving the rest of imgData zero.
				while (destPos < length
						&& (readLen = is.read(temp, 0, Math.min(temp.length, length - destPos))) > 0) {
					System.arraycopy(temp, 0, imgData, destPos, readLen);
					destPos += readLen;
				}
				Log.i("info", "图片下载成功");
				// decodeByteArray returns null when the bytes do not form a decodable image.
				return BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
/**
 * @param interfaceName 接口名称
 * @param sessionID sessionID
 * @param jsArray 参数
 * @return 请求返回结果
 * @throws Exception
 */
	public static String myPostaddCookies(String interfaceName,String sessionID,JSONArray jsArray)throws Exception {
		URL url = new URL(URL + interfaceName);// 定义请求
		// The whole array's JSON text is the request body; URL is prefixed, so interfaceName is
		// relative to the base.
		String content = jsArray.toString();
		System.out.println("提交的参数：" + content);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 5-second connect timeout; no read timeout is set.
		conn.setConnectTimeout(5000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setAllowUserInteraction(false);
		System.out.println("SessionId:" + (sessionID != null ? "[hidden]" : null));
		// sessionID becomes the entire Cookie header, sent unchanged.
		conn.setRequestProperty("Cookie", sessionID);
		OutputStream os = conn.getOutputStream();
		// getBytes uses the platform default charset, because none is named in the call.
		os.write(content.getBytes());
		os.close();
		// getResponseCode completes the request and waits for the status line before anything is
		// read.
		int code = conn.getResponseCode();
		String json = null;
		
		Log.i("info", "code --->" + code);
		// Only status 200 returns the body, read through NetUtils.readString. A status of 1 gives
		// contact_err and every other status gives server_err; exceptions propagate through throws
		// Exception.
		if (code == 200) {
			InputStream is = conn.getInputStream();
			json = NetUtils.readString(is);
			Log.i("info", "提交成功");
			Log.i("info", "json--->" + json);
		} else {
			Log.i("info", "提交失败");
			if (code == 1) {
				json = contact_err;
			} else {
				json = server_err;
			}

		}
		if (conn != null) {
			conn.disconnect();
		}

		return json;

	}
	/**
	 * @param interfaceName 接口名称
	 * @param sessionID sessionID
	 * @param jsArray 参数
	 * @return 请求返回结果
	 * @throws Exception
	 */
	public static String myPostaddCookies(String interfaceName,String sessionID,JSONObject jsArray)throws Exception {
		URL url = new URL(URL + interfaceName);// 定义请求
		// Identical to the JSONArray overload, except that the body is a JSON object's text.
		String content = jsArray.toString();
		System.out.println("提交的参数：" + content);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setAllowUserInteraction(false);
		System.out.println("SessionId:" + (sessionID != null ? "[hidden]" : null));
		conn.setRequestProperty("Cookie", sessionID);
		OutputStream os = conn.getOutputStream();
		os.write(content.getBytes());
		os.close();
		int code = conn.getResponseCode();
		String json = null;
		
		Log.i("info", "code --->" + code);
		if (code == 200) {
			InputStream is = conn.getInputStream();
			json = NetUtils.readString(is);
			Log.i("info", "提交成功");
			Log.i("info", "json--->" + json);
		} else {
			Log.i("info", "提交失败");
			if (code == 1) {
				json = contact_err;
			} else {
				json = server_err;
			}

		}
		if (conn != null) {
			conn.disconnect();
		}

		return json;

	}
/**
 * @param interfaceName 接口名称
 * @param paramer 参数
 * @param sessionID sessionID
 * @return 请求返回结果
 * @throws Exception
 */
	public static String myPostaddCookies(String interfaceName,List<String> paramer,String sessionID)throws Exception {
		URL url = new URL(URL + interfaceName);// 定义请求
		JSONObject body = new JSONObject();

		// Each "key=value" entry becomes a string property. Entries that do not split into exactly
		// two parts are skipped: "a=b=c", "flag" and "a=" (the trailing empty part is dropped) are
		// all left out. A later duplicate key replaces an earlier one.
		for (int i = 0; i < paramer.size(); i++) {

			String[] par = paramer.get(i).split("=");

			if (par.length == 2) {

				body.put(par[0], par[1]);

			}

		}

		String content = body.toString();
		System.out.println("提交的参数：" + content);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setAllowUserInteraction(false);
		System.out.println("SessionId:" + (sessionID != null ? "[hidden]" : null));
		conn.setRequestProperty("Cookie", sessionID);
		OutputStream os = conn.getOutputStream();
		os.write(content.getBytes());
		os.close();
		int code = conn.getResponseCode();
		String json = null;
		
		Log.i("info", "code --->" + code);
		// Same status mapping as the other overloads: 200 returns the body, 1 gives contact_err,
		// and any other status gives server_err.
		if (code == 200) {
			InputStream is = conn.getInputStream();
			json = NetUtils.readString(is);
			Log.i("info", "提交成功");
			Log.i("info", "json--->" + json);
		} else {
			if(code==1){
				json = contact_err;
			}else{
				json = server_err;
			}
			Log.i("info", "提交失败");

		}
		if (conn != null) {
			conn.disconnect();
		}

		return json;

	}

	/**
	 * @param myApplication 系统参数Application
	 * @param interfaceName 接口名称
	 * @param paramer 参数
	 * @return 返回请求
	 * @throws Exception
	 */
	public static String myPostGetSession(MyApplication myApplication,String interfaceName,List<String> paramer)throws Exception {
		System.out.println("URL：" + HttpUtil.URL + interfaceName);
		URL url = new URL(URL + interfaceName);// 定义请求
		JSONObject body = new JSONObject();

		// Builds the JSON body the same way as myPostaddCookies, skipping entries that are not
		// exactly one key and one value.
		for (int i = 0; i < paramer.size(); i++) {

			String[] par = paramer.get(i).split("=");

			if (par.length == 2) {

				body.put(par[0], par[1]);

			}

		}

		String content = body.toString();
		System.out.println("提交的参数：" + content);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setAllowUserInteraction(false);

		OutputStream os = conn.getOutputStream();
		os.write(content.getBytes());
		os.close();
		int code = conn.getResponseCode();
		String json = null;
		
		Log.i("info", "code --->" + code);
		if (code == 200) {
			InputStream is = conn.getInputStream();
			json = NetUtils.readString(is);
			Log.i("info", "提交成功");
			Log.i("info", "json--->" + json);
			// getHeaderField returns the last Set-Cookie value, which is then cut at its first ;.
			// For example, "JSESSIONID=abc; Path=/" gives "JSESSIONID=abc".
			String cookieval = conn.getHeaderField("set-cookie");  
			String sessionid = "";  
			if (cookieval != null) {  
			    sessionid = cookieval.substring(0, cookieval.indexOf(";"));  
			}
			System.out.println("JSESSIONID_WS:" + (sessionid.length() > 0 ? "[hidden]" : ""));
			if(sessionid.length()>0){
				// The text between the first and second = ("abc" above) becomes the session ID.
				// The whole pair is stored as JSESSIONID_WS even when it is empty, so a response
				// with no cookie clears it.
				myApplication.setSessionID(sessionid.split("=")[1]);
			}
			myApplication.setJSESSIONID_WS(sessionid);
		} else {
			InputStream is = conn.getInputStream();
			Log.i("info", "提交失败"+NetUtils.readString(is));
			if(code==1){
				json = contact_err;
			}else{
				json = server_err;
			}

		}
		if (conn != null) {
			conn.disconnect();
		}

		return json;

	}
	/**
	 * @param interfaceName 接口名称
	 * @param paramer 参数
	 * @return 返回请求
	 * @throws Exception
	 */
	public static String myPost(String interfaceName,List<String> paramer) throws Exception {
		// Same JSON body building and status mapping as the List overload of myPostaddCookies, but
		// no Cookie header is sent.
		URL url = new URL(URL + interfaceName);// 定义请求
		JSONObject body = new JSONObject();

		for (int i = 0; i < paramer.size(); i++) {

			String[] par = paramer.get(i).split("=");

			if (par.length == 2) {

				body.put(par[0], par[1]);

			}

		}

		String content = body.toString();
		System.out.println("提交的参数：" + content);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setAllowUserInteraction(false);

		OutputStream os = conn.getOutputStream();
		os.write(content.getBytes());
		os.close();
		int code = conn.getResponseCode();
		String json = null;
		
		Log.i("info", "code --->" + code);
		// Only 200 yields the body; a status of 1 gives contact_err and any other status
		// server_err.
		if (code == 200) {
			InputStream is = conn.getInputStream();
			json = NetUtils.readString(is);
			Log.i("info", "提交成功");
			Log.i("info", "json--->" + json);
		} else {
			Log.i("info", "提交失败");
			if(code==1){
				json = contact_err;
			}else{
				json = server_err;
			}

		}
		if (conn != null) {
			conn.disconnect();
		}

		return json;

	}

	/**
	 * @param inter 接口
	 * @param paramer 参数的请求
	 * @param cookie 会话值
	 * @return 返回请求
	 */
	public static String myPost2(String inter, List<String> paramer,	String cookie) {
		Log.i("info", "paramer ---> " + paramer );
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < paramer.size(); i++) {
			// split with limit 2 keeps any later = in the value, so "a=b=c" gives key a and value
			// "b=c". Each entry must contain =, or ss[1] throws ArrayIndexOutOfBoundsException
			// before the try is reached.
			String[] ss = paramer.get(i).trim().split("=", 2);
			params.add(new BasicNameValuePair(ss[0].trim(), ss[1].trim()));
		}
		try {

			DefaultHttpClient client = new DefaultHttpClient();
			// Sets a 15000 ms connect timeout through the client's parameters; reading has no
			// timeout.
			client.getParams().setIntParameter("http.connection.timeout",
					15000);
			// inter is used as a full address; URL is not prefixed.
			String newURL = inter;
			HttpPost httpPost = new HttpPost(newURL);

			Log.i("info", "url ---> " + newURL);
			httpPost.addHeader("cookie", cookie);
			// Parameters go as a UTF-8 form-encoded body, unlike the JSON bodies of myPost. The
			// status code is not checked, so any status's body is returned.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = client.execute(httpPost);

			HttpEntity entity = response.getEntity();
			InputStream instream = entity.getContent();
			String json = NetUtils.readString(instream);
			Log.i("info", "json ---> " + json);
			return json;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so failures give null.
		return null;

	}
	
	/**
	 * @param url 连接地址
	 * @return 返回的字符串
	 */
	public static  String HttpGet(String url)
	{
		HttpClient client=new DefaultHttpClient();
		HttpGet gets=new HttpGet(url);
		try {
			HttpResponse response=client. execute(gets);
			// Only status 200 returns text; any other status or an I/O failure returns null.
			if(response.getStatusLine().getStatusCode()==200)
			{
				StringBuffer sb=new StringBuffer();
				HttpEntity entity=response.getEntity();
				InputStream is=entity.getContent();
				BufferedReader br=new BufferedReader(new InputStreamReader(is,"UTF-8"));
				String data=null;
				while((data=br.readLine())!=null)
				{
					sb.append(data);
				}
				String xml_result=sb.toString();
				// Text before the first < is dropped so the result starts at the markup; for
				// example, "ok<root/>" returns "<root/>".
				int index=xml_result.indexOf("<");
				return xml_result.substring(index);	
			}
		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
