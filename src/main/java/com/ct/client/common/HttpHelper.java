/*
 * Sends GET and POST requests with Apache HttpClient, adding identity headers from static state.
 * init stores the calling-line id and builds the user agent, and setSession stores the token and
 * user id; both should run before requests, since every header is skipped while the calling-line
 * id is null. Each request builds a fresh client with a 10 s connect and 60 s read timeout. On
 * status 200 the response entity is returned for the caller to read; on any other status or on an
 * exception the result is null.
 */
package com.ct.client.common;

import android.content.Context;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * http网络通道操作类，用来发送GET和POST请求
 * 
 */
public class HttpHelper {

	/**
	 * Default user agent, kept whenever init cannot derive one from the version code.
	 */
	private static String userAgent = "3100000420";

	/**
	 * Set by init; while null, no calling-line, custom or Cookie header is sent.
	 */
	private static String callingLineId = null;

	private static String token = null;

	private static String userId = null;

	/**
	 * Expects the IMSI-style subscriber id as imsi, which becomes the x-up-calling-line-id header
	 * value.
	 */
	public static void init(Context context, String imsi) {
		callingLineId = imsi;
		try {
			// Takes the first three characters of the version code string, e.g. "5102" gives
			// "3100000510"; a code shorter than three characters throws inside substring and the
			// default is kept.
			userAgent = "3100000"
					+ Toolkits.getAppVersionCode(context).substring(0, 3);
		} catch (Exception ex) {
		}
	}

	/**
	 * Both values must be non-null for the Cookie header to be added.
	 */
	public static void setSession(String t, String u) {
		token = t;
		userId = u;
	}

	/**
	 * 发送post请求
	 */
	public static HttpEntity post(String url, byte[] param, String cookie) {
		HttpEntity entity = null;
		Logger.debug("httpRequest:POST: " + url);
		if (null != param) {
			Logger.debug("httpRequest:POST: " + param.toString());
		}

		try {
			HttpPost post = new HttpPost(url);

			// 设置连接参数
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60 * 1000);
			HttpClientParams.setRedirecting(httpParameters, true);

			HttpProtocolParams.setUserAgent(httpParameters, userAgent);
			HttpProtocolParams.setContentCharset(httpParameters,
					"application/x-protobuf");

			DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);

			// Cookie is nested inside this check, so a session set before init is never sent.
			if (callingLineId != null) {
				post.setHeader("x-up-calling-line-id", callingLineId);// 实现类似GET_LINE_ID功能
				Logger.debug("Head: x-up-calling-line-id = " + callingLineId);
				if (token != null && userId != null) {
					post.setHeader("Cookie", "Token=" + token + ";UserID="
							+ userId + cookie);
					// 日志中不输出Token
					Logger.debug("Head: Cookie = Token=***;UserID="
							+ userId + cookie);
				}
			}

			// 设置请求体
			if (null != param) {
				ByteArrayEntity byteArrayEntity = new ByteArrayEntity(param);
				post.setEntity(byteArrayEntity);
			}
			HttpResponse httpResponse = null;
			// Blocks the calling thread for up to the timeouts above, so it must not run on the UI
			// thread.
			httpResponse = httpclient.execute(post);
			
			int code = httpResponse.getStatusLine().getStatusCode();
			Logger.debug("httpResponse:" + code + ",  resson:"
					+ httpResponse.getStatusLine().getReasonPhrase());

			if (code == 200) {
				entity = httpResponse.getEntity();
			} else {
				// On a non-200 reply the connection manager is shut down and null is returned; on
				// 200 the connection stays open until the caller consumes the entity.
				httpclient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 发送get请求
	 */
	public static HttpEntity get(String url, String key, String value) {
		HttpEntity entity = null;
		Logger.debug("httpRequest:GET:" + url);

		try {
			HttpGet get = new HttpGet(url);

			// 设置连接参数
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60 * 1000);
			HttpClientParams.setRedirecting(httpParameters, true);

			HttpProtocolParams.setUserAgent(httpParameters, userAgent);
			HttpProtocolParams.setContentCharset(httpParameters,
					"application/x-protobuf");

			DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);

			if (callingLineId != null) {
				get.setHeader("x-up-calling-line-id", callingLineId);// 实现类似GET_LINE_ID功能
				if (key != null && value != null) {
					get.setHeader(key, value);
				}
				Logger.debug("Head: x-up-calling-line-id = " + callingLineId);
				if (token != null && userId != null) {
					get.setHeader("Cookie", "Token=" + token + ";UserID="
							+ userId);
					// 日志中不输出Token
					Logger.debug("Head: Cookie = Token=***;UserID="
							+ userId);
				}
			}
			HttpResponse httpResponse = null;
			httpResponse = httpclient.execute(get);
			int code = httpResponse.getStatusLine().getStatusCode();
			Logger.debug("httpResponse:" + code + ",  resson:"
					+ httpResponse.getStatusLine().getReasonPhrase());

			if (code == 200) {
				entity = httpResponse.getEntity();
			} else {
				httpclient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}
}
