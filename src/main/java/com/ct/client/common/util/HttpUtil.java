/*
 * Sends GET and POST requests through Apache HttpClient using headers kept in static fields.
 * setCallingLineId and setTokenAndUserId store the calling-line id, user agent, token and user id,
 * and httpPost and httpGet read them on every request. Each request builds its own
 * DefaultHttpClient with a 10 s connect timeout and a 60 s read timeout. The identity headers are
 * sent only after setCallingLineId has stored a non-null id, and the cookie also needs both token
 * and user id. Each request returns the response entity on HTTP 200 and null on any other status
 * or exception, so callers must check for null.
 */
package com.ct.client.common.util;

import android.content.Context;

import com.ct.client.common.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Http通信类
 */
public class HttpUtil {
    /**userAgent*/
    private static String userAgent = "3100000420";
    /**callingLineId*/
    private static String callingLineId = null;
    /**token*/
    private static String token = null;
    /**用户id*/
    private static String userId = null;

    /**
     * 设置callingLineId及userAgent
     * @param context 上下文
     * @param cLineId x-up-calling-line-id请求头的值
     */
    public static void setCallingLineId(Context context, String cLineId) {
        // The id is stored even if the user agent lookup below fails. The fields are static, so
        // the value applies to every later request from any caller.
        callingLineId = cLineId;
        try {
            // The user agent becomes the fixed prefix plus the first three characters of the
            // operator code. A null code or one shorter than three characters throws here, which
            // lands in the catch below.
            userAgent = "3100000" +  AppInfo2.getOperatorCode(context).substring(0, 3);
        } catch (Exception e) {
        	// 获取异常则保留原有userAgent
        }
    }

    /**
     * 设置token，用户id
     * @param tk token值
     * @param uid 用户id
     */
    public static void setTokenAndUserId(String tk, String uid) {
        // Both values must be non-null for httpPost or httpGet to send the Cookie header, so
        // passing null for either turns the cookie off.
        token = tk;
        userId = uid;
    }

    /**
     * Http Post方式请求
     * @param urlstr url地址
     * @param buffer body参数列表
     * @param type 类型
     * @return
     */
    public static HttpEntity httpPost(String urlstr, byte[] buffer, String type) {
        Logger.log("httpRequest:POST: " + urlstr);
        if (buffer != null) {
            Logger.log("httpRequest:POST: " + buffer.toString());
        }
        HttpEntity res = null;
        try {
            HttpPost post = new HttpPost(urlstr);
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 60 * 1000);
            HttpClientParams.setRedirecting(httpParams, true);
            HttpProtocolParams.setUserAgent(httpParams, userAgent);
            HttpProtocolParams.setContentCharset(httpParams, "application/x-protobuf");
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
            // The headers are nested: without a calling-line id neither the id nor the cookie is
            // sent, even when a token is set.
            if (callingLineId != null) {
                post.setHeader("x-up-calling-line-id", callingLineId);
                Logger.log("Head: " + "x-up-calling-line-id = " + callingLineId);
                if (token != null && userId != null) {
                    // type is appended straight after the user id inside the cookie value, so with
                    // user id 42 and type ";X=1" the value is Token=<token>;UserID=42;X=1.
                    post.setHeader("Cookie", "Token=" + token + ";UserID="
                            + userId + type);
                    // The token is masked in the log line, while the user id and type are written
                    // in clear.
                    Logger.log("Head: " + "Cookie = " + "Token=***" + ";UserID="
                            + userId + type);
                }
            }
            // A null buffer sends the POST with no body.
            if (buffer != null) {
                ByteArrayEntity contentEntity = new ByteArrayEntity(buffer);
                post.setEntity(contentEntity);
            }
            HttpResponse response = httpClient.execute(post);
            int responseCode = response.getStatusLine().getStatusCode();
            Logger.log("httpResponse:" + responseCode + ",  resson:"
                    + response.getStatusLine().getReasonPhrase());
            // Only status 200 counts as success, so any other code, including 201 or 204, yields
            // null.
            if (responseCode == HttpStatus.SC_OK) {
                // On success the client is left open so the caller can still read the entity's
                // content.
                res = response.getEntity();
            } else {
                httpClient.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            // Exceptions are swallowed here, so an exception and a non-200 status both reach the
            // caller as null.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Http Get请求
     * @param urlstr 请求地址
     * @param key 关键字
     * @param value Key对应的值
     * @return
     */
    public static HttpEntity httpGet(String urlstr, String key, String value) {
        // Uses the same client setup and result handling as httpPost, but sends no body and adds
        // no type suffix to the cookie.
        Logger.log("httpRequest:GET:" + urlstr);
        HttpEntity res = null;
        try {
            HttpGet get = new HttpGet(urlstr);
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 60 * 1000);
            HttpClientParams.setRedirecting(httpParams, true);
            HttpProtocolParams.setUserAgent(httpParams, userAgent);
            HttpProtocolParams.setContentCharset(httpParams, "application/x-protobuf");
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
            if (callingLineId != null) {
                get.setHeader("x-up-calling-line-id", callingLineId);
                // The extra key/value header is added only inside the calling-line-id branch, and
                // only when both parts are non-null.
                if (key != null && value != null) {
                    get.setHeader(key, value);
                }
                Logger.log("Head: " + "x-up-calling-line-id = " + callingLineId);
                if (token != null && userId != null) {
                    get.setHeader("Cookie", "Token=" + token + ";UserID=" + userId);
                    Logger.log("Head: " + "Cookie = " + "Token=***" + ";UserID=" + userId);
                }
            }
            HttpResponse response = httpClient.execute(get);
            int responseCode = response.getStatusLine().getStatusCode();
            Logger.log("httpResponse:" + responseCode + ",  resson:"
                    + response.getStatusLine().getReasonPhrase());
            if (responseCode == HttpStatus.SC_OK) {
                res = response.getEntity();
            } else {
                httpClient.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
