/*
 * Sends the user's satisfaction rating for one reply and reports the outcome to a
 * SatisfactionCallback, which carries no payload. It follows the same sequence as the other
 * feedback tasks. executeRequest stores the raw reply of sendRequest in responseBody in the
 * background, and onRequestDone parses it afterwards. onSuccess is called only when result equals
 * FeedBackConfig.successCode. Unlike FeedbackSubmitTask, it asks for no progress dialog.
 */
package com.ct.client.feedback;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.BaseTask;
import com.ct.client.more.feedback.FeedBackConfig;
import com.ct.client.more.feedback.ClientInfo;
import com.ct.client.more.feedback.ReplyContent;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 用户对回复的满意度
 */
public class SatisfactionSubmitTask extends BaseTask {

	private String url = FeedBackConfig.baseUrl + "userSatisfactory.php";
	private ClientInfo appInfo;
	private ReplyContent reply;
	private SatisfactionCallback callback;
	private String responseBody;

	public SatisfactionSubmitTask(Context context, ClientInfo appInfo, ReplyContent item,
			SatisfactionCallback callback) {
		super(context);
		this.appInfo = appInfo;
		this.reply = item;
		this.callback = callback;
	}
	
	@Override
	protected Boolean executeRequest(String... request) {
		// Failures are printed and swallowed, leaving responseBody null, so onRequestDone reports
		// failure.
		try {
			responseBody = sendRequest(appInfo, reply);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return super.executeRequest("");
	}

	
	@Override
	protected void onRequestDone(Boolean success) {
		super.onRequestDone(success);
		
		// A parse error, a missing result key and a different result code all end in onFailure.
		try {
			JSONObject responseObj = new JSONObject(responseBody);
			if (responseObj.getString("result").equals(FeedBackConfig.successCode)) {
				callback.onSuccess();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		callback.onFailure();
	}

	public String sendRequest(ClientInfo appInfo, ReplyContent item)
			throws IOException, NoSuchAlgorithmException, Exception {
		
		// satisfactory_date is sent as the full seconds value, while time uses its first 10
		// characters; for a 10-digit value the two are identical.
		long millionSeconds = System.currentTimeMillis()/1000;
		String time = String.valueOf(millionSeconds).substring(0, 10);
		// The signature input is the seconds value followed by the app key, turned into hex by
		// Toolkits.
		String keysign = millionSeconds + FeedBackConfig.appKey;

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// The request carries the rating, the reply content id and the application id. Unlike the
		// other feedback tasks, it sends no device fields.
		params.add(new BasicNameValuePair("user_reply_satisfactory", String
				.valueOf(item.getSatisfaction())));
		params.add(new BasicNameValuePair("satisfactory_date", String.valueOf(
				millionSeconds)));
		params.add(new BasicNameValuePair("reply_content_id", String
				.valueOf(item.getReplyContentId())));
		params.add(new BasicNameValuePair("application_id", appInfo
				.getProtocolVersion()));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sig", Toolkits.digestStringHex(keysign)));

		httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

		Logger.log("request:");
		for (NameValuePair pair : params) {
			Logger.log(pair.getName() + ": " + pair.getValue());
		}

		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// The body bytes are decoded with the platform default charset.
			String responseBody = new String(EntityUtils.toByteArray(httpResponse
					.getEntity()));

			Logger.log("response: " + responseBody);

			return responseBody;
		} finally {
			// Shut down in finally, so the client is released even when execute throws.
			httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	protected Boolean doInBackground(String... request) {
		return executeRequest(request);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}
	
	interface SatisfactionCallback {
		public void onSuccess();
		public void onFailure();
	}
}
