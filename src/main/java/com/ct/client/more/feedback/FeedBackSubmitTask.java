/*
 * Background request that posts one feedback message and reports the ids the server assigns to it.
 * fetch runs postFeedback, which builds a signed form from ClientInfo and the FeedBackContent, and
 * stores the raw reply. onTaskFinished parses that reply and calls onSubmitted with content_id and
 * reply_id when result equals the success code, or onSubmitFailed otherwise. The constructor asks
 * the base task to show its loading indicator while the request runs.
 */
package com.ct.client.more.feedback;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.task.BaseRequestTask;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 *
 *         提交吐槽
 */
public class FeedBackSubmitTask extends BaseRequestTask {
	private ClientInfo params;

	private SubmitCallback callback4;

	private String url = FeedBackConfig.baseUrl + "userReq.php";

	private String response;

	private FeedBackContent feedback;

	public FeedBackSubmitTask(Context context, ClientInfo params,
			FeedBackContent feedback, SubmitCallback callback) {
		super(context);
		this.params = params;
		this.feedback = feedback;
		this.callback4 = callback;
		this.setShowLoading(true);
	}

	@Override
	protected Boolean fetch(String... args) {
		// Exceptions are only printed; response stays unset, so onTaskFinished fails to parse it
		// and reports onSubmitFailed.
		try {
			response = postFeedback(params, feedback);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.fetch("");
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		// A body that is not JSON, or one missing content_id or reply_id, throws inside this try
		// and also ends in onSubmitFailed.
		try {
			JSONObject json = new JSONObject(response);
			// 根据result字段判断访问是否成功
			if (json.getString("result").equals(FeedBackConfig.successCode)) {
				callback4.onSubmitted(json.getString("content_id"),
						json.getString("reply_id"));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		callback4.onSubmitFailed();
	}

	public String postFeedback(ClientInfo clientInfo, FeedBackContent ticao)
			throws IOException, NoSuchAlgorithmException, Exception {

		long now = System.currentTimeMillis() / 1000;
		String time = String.valueOf(now);
		// A 10-digit seconds string, sent as both reply_date and time.
		time = time.substring(0, 10);

		// Signature input: the seconds value followed by the app key, sent only as its digest.
		String sig = now + FeedBackConfig.appKey;

		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("app_version", clientInfo
				.getAppVersion()));
		pairs.add(new BasicNameValuePair("application_id", clientInfo
				.getProtocolVersion()));
		pairs.add(new BasicNameValuePair("client_imei", clientInfo.getImei()));
		pairs.add(new BasicNameValuePair("client_info", clientInfo
				.getClientInfo()));
		pairs.add(new BasicNameValuePair("client_mdn", clientInfo.getMdn()));
		// The content id comes from the FeedBackContent; a new message arrives here with id 0.
		pairs.add(new BasicNameValuePair("content_id", String.valueOf(ticao
				.getContentId())));
		// remark is sent as the constant 0.
		pairs.add(new BasicNameValuePair("remark", "0"));
		pairs.add(new BasicNameValuePair("reply_date", time));
		pairs.add(new BasicNameValuePair("time", time));
		pairs.add(new BasicNameValuePair("sig", CodecUtil.digest(sig)));
		pairs.add(new BasicNameValuePair("user_reply_message", ticao
				.getUserReplyMessage()));

		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "UTF-8");
		httpPost.setEntity(entity);

		// Each form pair is logged on its own line before the request is sent.
		Logger.log("request:");
		for (NameValuePair pair : pairs) {
			Logger.log(pair.getName() + ": " + pair.getValue());
		}

		// The client is shut down in finally whether the call succeeds or throws; a thrown
		// exception reaches fetch.
		try {
			HttpResponse httpResponse = client.execute(httpPost);
			String resBody = new String(EntityUtils.toByteArray(httpResponse
					.getEntity()));
			Logger.log("response: " + resBody);

			return resBody;
		} finally {
			// 断开连接
			client.getConnectionManager().shutdown();
		}
	}

	interface SubmitCallback {
		void onSubmitted(String contentId, String replyId);

		void onSubmitFailed();

	}

}
