/*
 * Posts one new feedback message, signed with the current time and the app key, and reports the
 * server's content and reply ids to a SubmitCallback. The flow matches the list loader:
 * doInBackground calls executeRequest, which stores the raw reply from sendRequest in
 * responseBody. onPostExecute then calls onRequestDone, which parses that body and picks onSuccess
 * or onFailure. The constructor asks BaseTask for a progress dialog.
 */
package com.ct.client.feedback;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.BaseTask;
import com.ct.client.more.feedback.FeedBackConfig;
import com.ct.client.more.feedback.ClientInfo;
import com.ct.client.more.feedback.FeedBackContent;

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
 * 提交吐槽
 */
public class FeedbackSubmitTask extends BaseTask {

	private String url = FeedBackConfig.baseUrl + "userReq.php";
	private ClientInfo appInfo;
	private FeedBackContent item;
	private SubmitCallback callback;
	private String responseBody;

	public FeedbackSubmitTask(Context context, ClientInfo appInfo, FeedBackContent item,
			SubmitCallback callback) {
		super(context);
		this.appInfo = appInfo;
		this.item = item;
		this.callback = callback;
		
		// Callers set the dialog text with setDialogMessage before calling execute.
		setShowDialog(true);
	}
	
	@Override
	protected Boolean executeRequest(String... request) {
		// Errors are printed and swallowed, so responseBody stays null and onRequestDone later
		// reports failure.
		try {
			responseBody = sendRequest(appInfo, item);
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
		
		try {
			JSONObject responseObj = new JSONObject(responseBody);
			if (responseObj.getString("result").equals(FeedBackConfig.successCode)) {
				// Both content_id and reply_id must be present. If either is missing, getString
				// throws and the catch reports onFailure instead.
				callback.onSuccess(responseObj.getString("content_id"), responseObj.getString("reply_id"));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		callback.onFailure();
	}

	public String sendRequest(ClientInfo appInfo, FeedBackContent item)
			throws IOException, NoSuchAlgorithmException, Exception {
		long millionSeconds = System.currentTimeMillis()/1000;
		String time = String.valueOf(millionSeconds).substring(0, 10);
		// The signature input is the seconds value followed by the app key, turned into hex by
		// Toolkits.
		String keysign = millionSeconds + FeedBackConfig.appKey;

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("app_version", appInfo
				.getAppVersion()));
		params.add(new BasicNameValuePair("application_id", appInfo
				.getProtocolVersion()));
		params.add(new BasicNameValuePair("client_imei", appInfo.getImei()));
		params.add(new BasicNameValuePair("client_info", appInfo
				.getClientInfo()));
		params.add(new BasicNameValuePair("client_mdn", appInfo.getMdn()));
		// Taken from the item; submissions started by SubmitClickListener carry 0 here.
		params.add(new BasicNameValuePair("content_id", String.valueOf(item
				.getContentId())));
		// remark is always sent as 0. reply_date and time carry the same 10-character seconds
		// string.
		params.add(new BasicNameValuePair("remark", "0"));
		params.add(new BasicNameValuePair("reply_date", time));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sig", Toolkits.digestStringHex(keysign)));
		params.add(new BasicNameValuePair("user_reply_message", item
				.getUserReplyMessage()));

		httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

		// Each field is logged on its own line, including the message text and the device
		// identifiers.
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
	
	interface SubmitCallback {
		public void onSuccess(String contentId, String replyId);
		public void onFailure();
	}
}
