/*
 * Performs one text GET, form-encoded POST or image download and hands the outcome back through a
 * static Handler. A create overload stores the request fields and pushes the object to
 * ConnectionManager's shared instance. run later reads those fields, makes up to three attempts,
 * then shuts down its client and calls didComplete. Results travel as Messages whose obj is the
 * listener and whose Bundle carries "callbackkey", "Bitmap" and "num", so listener methods run on
 * the Handler's thread rather than the thread executing run.
 */
package com.ct.client.communication;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpConnection implements Runnable {

	/**
	 * START anchors the message codes: SUCCEED_RES is 2 and SUCCEED_BIT is 3, the only values the
	 * handler acts on.
	 */
	public final static int START = 0;
	public final static int ERROR = 1;

	public final static int SUCCEED_RES = START + 2;
	
	public final static int SUCCEED_BIT = START + 3;
	
	/**
	 * Request kinds chosen by get, post and bitmap. create is public and takes a plain int, so a
	 * value other than 0, 1 or 4 matches no case in run: no message is sent, though cleanup still
	 * happens.
	 */
	private final static int GET = 0;
	private final static int POST = 1;
	private final static int BITMAP = 4;
	
	/**
	 * Created without a Looper, so it binds to the Looper of the thread that initializes this
	 * class, and every callback runs on that thread.
	 */
	private static final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCEED_RES:
				CallbackListener listener = (CallbackListener) msg.obj;
				Bundle bundle = msg.getData();
				if (listener != null && bundle != null) {
					listener.callBack(bundle.getString("callbackkey"));
				}
				break;
				
			case SUCCEED_BIT:
				
				CallBitmapListener bitmaplisten = (CallBitmapListener) msg.obj;
				Bundle data = msg.getData();
				if (bitmaplisten != null && data != null) {
					// sendMessage(Bitmap) puts no "callbackkey", so key is null; a failed download brings "fail" and no Bitmap.
					String key = data.getString("callbackkey");
					Bitmap bitmap = data.getParcelable("Bitmap");
					int num = data.getInt("num");
					bitmaplisten.callBack(key);
					bitmaplisten.callBitmap(bitmap, num);
				}
				break;
			default:

				break;
			}
		}
	};

	private HttpClient httpClient;

	/**
	 * Picks the branch in run and, in sendMessage(String), whether a reply goes to bitmapListener
	 * or listener.
	 */
	private int method;
	private String url;
	private List<NameValuePair> params;

	private CallbackListener listener;

	private CallBitmapListener bitmapListener;
	/**
	 * Echoed back as "num" so a bitmap listener can match a result to the index it passed to
	 * bitmap.
	 */
	private int bitmapIndex;
	
	/**
	 * get与post都通过这个方法创建。
	 * 
	 * @param method
	 * @param url
	 * @param params
	 * @param listener
	 */
	public void create(int method, String url, List<NameValuePair> params,
			CallbackListener listener) {

		this.method = method;
		this.url = url;
		this.params = params;
		this.listener = listener;
		// The push comes after the fields are set because run reads them.
		ConnectionManager.getInstance().push(this);
	}

	/**
	 * 下载图片流的方法。
	 * 
	 * @param method
	 * @param url
	 * @param params
	 * @param listener
	 */
	public void create(int method, String url, List<NameValuePair> params,
			CallBitmapListener listener, int index) {

		this.method = method;
		this.url = url;
		this.params = params;
		// Only bitmapListener is set here. The text listener stays as it was, and the "fail"
		// messages from run() are addressed to bitmapListener for BITMAP requests.
		this.bitmapListener = listener;
		this.bitmapIndex = index;
		ConnectionManager.getInstance().push(this);
	}

	public void get(String url, CallbackListener listener) {
		create(GET, url, null, listener);
	}

	public void post(String url, List<NameValuePair> params,
			CallbackListener listener) {
		create(POST, url, params, listener);
	}

	public void bitmap(String url, CallBitmapListener listener, int index) {
		create(BITMAP, url, null, listener, index);
	}

	/**
	 * Builds a fresh client with a 10000 ms connect timeout and a 10000 ms socket-read timeout.
	 * run creates one per execution and shuts its connection manager down at the end.
	 */
	public static DefaultHttpClient getHttpClient() {
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		HttpConnectionParams.setSoTimeout(httpParameters, 10000);
		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		return client;
	}

	private void sendMessage(String str) {
		// "num" is added even for text requests, where it is the untouched index: 0 unless bitmap
		// was called earlier on this object.
		Message msg = method == BITMAP ? Message.obtain(handler, SUCCEED_BIT, bitmapListener)
				: Message.obtain(handler, SUCCEED_RES, listener);
		Bundle data = new Bundle();
		data.putString("callbackkey", str);
		data.putInt("num", bitmapIndex);
		msg.setData(data);
		handler.sendMessage(msg);

	}
	
	private void sendMessage(Bitmap bitmap) {
		Message msg = Message.obtain(handler, SUCCEED_BIT, bitmapListener);
		Bundle data = new Bundle();
		data.putParcelable("Bitmap", bitmap);
		data.putInt("num", bitmapIndex);
		msg.setData(data);
		handler.sendMessage(msg);

	}

	/**
	 * 具体执行通信的方法。
	 */
	@Override
	public void run() {

		// Each branch allows three attempts. A 2xx or 3xx response sends one message and ends the
		// loop. Any other status consumes the body so the connection can be reused, and on the
		// third try (i == 2) it sends "fail".
		httpClient = getHttpClient();

		try {
			switch (method) {
			case GET:
				for (int i = 0; i < 3; i++) {

					HttpGet httpGet = new HttpGet(url);
					// An exception from execute or from reading the body skips any remaining
					// attempts and jumps to the catch, which sends "fail" once.
					HttpResponse res = httpClient.execute(httpGet);

					if (isHttpSuccessExecuted(res)) {
						String str = EntityUtils.toString(res.getEntity());
						sendMessage(str);
						
						break;
					} else {
						EntityUtils.consume(res.getEntity());
						if (i == 2) {
							sendMessage("fail");
						}
					}
				}
				break;

			case POST:
				for (int i = 0; i < 3; i++) {
					
					HttpPost httpPost = new HttpPost(url);
					// The form entity is rebuilt on every attempt, encoding params as UTF-8
					// name=value pairs.
					UrlEncodedFormEntity en = new UrlEncodedFormEntity(params, "UTF-8");
					httpPost.setEntity(en);
					HttpResponse res = httpClient.execute(httpPost);
					if (isHttpSuccessExecuted(res)) {
						String str = EntityUtils.toString(res.getEntity());
						sendMessage(str);
						
						break;
					} else {
						EntityUtils.consume(res.getEntity());
						if (i == 2) {
							sendMessage("fail");
						}
					}
				}
				break;

			case BITMAP:
				for (int i = 0; i < 3; i++) {
					HttpGet httpGet = new HttpGet(url);
					HttpResponse res = httpClient.execute(httpGet);
					if (isHttpSuccessExecuted(res)) {
						InputStream inputStream = null;
						// BufferedHttpEntity reads the whole body into memory first. decodeStream
						// returns null for bytes it cannot decode, and that null is still sent as
						// the Bitmap.
						BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(
								res.getEntity());
						inputStream = bufferedHttpEntity.getContent();
						Bitmap bit = BitmapFactory.decodeStream(inputStream);
						sendMessage(bit);
						
						break;
					} else {
						EntityUtils.consume(res.getEntity());
						if (i == 2) {
							sendMessage("fail");
						}
					}
				}
				break;
			}
		} catch (Exception e) {
			sendMessage("fail");
			e.printStackTrace();
		}

		// Reached after success and after any caught Exception, so a timeout still releases the
		// client and reports completion.
		httpClient.getConnectionManager().shutdown();

		ConnectionManager.getInstance().didComplete(this);
	}

	/**
	 * 服务器是否返回访问成功
	 * 
	 * @return boolean
	 */
	public static boolean isHttpSuccessExecuted(HttpResponse response) {
		int resCode = response.getStatusLine().getStatusCode();

		// Status codes 200 through 399 count as success: 302 passes, while 404 or 500 leads to
		// another attempt.
		if ((resCode > 199 && resCode < 400)) {
			return true;
		} else {
			return false;
		}
	}

}
