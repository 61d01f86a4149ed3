/*
 * Background request that posts a satisfaction rating for one reply. fetch runs postSatisfaction,
 * which sends the rating, the reply content id and a signature as a form, and stores the raw body.
 * onTaskFinished parses that body and calls onSatisfactionSaved when result equals the success
 * code, or onSatisfactionFailed otherwise, including when the request failed or the body was not
 * JSON. Of the ClientInfo fields, only application_id goes into this form.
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
 *         满意度
 */

public class SatisfactionTask extends BaseRequestTask {
	private ClientInfo params;

	private SatisfactionCallback callback5;

	/**
	 * Supplies the rating value and the id of the reply being rated.
	 */
	private ReplyContent satisfaction;

	private String response;

	private String url = FeedBackConfig.baseUrl + "userSatisfactory.php";

	public SatisfactionTask(Context context, ClientInfo params,
			ReplyContent satisfaction, SatisfactionCallback callback) {
		super(context);
		this.params = params;
		this.satisfaction = satisfaction;
		this.callback5 = callback;
	}

	@Override
	protected Boolean fetch(String... args) {
		// Exceptions leave response unset, which makes onTaskFinished report onSatisfactionFailed.
		try {
			response = postSatisfaction(params, satisfaction);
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
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("result").equals(FeedBackConfig.successCode)) {
				callback5.onSatisfactionSaved();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		callback5.onSatisfactionFailed();
	}

	public String postSatisfaction(ClientInfo clientInfo, ReplyContent satisfactionContent)
			throws IOException, NoSuchAlgorithmException, Exception {

		// Seconds since the epoch; the same value feeds satisfactory_date, time and the signature
		// input.
		long now = System.currentTimeMillis() / 1000;
		String time = String.valueOf(now);
		time = time.substring(0, 10);

		// The signature input is the seconds value followed by the app key; its CodecUtil.digest
		// is sent as sig.
		String sig = now + FeedBackConfig.appKey;

		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		pairs.add(new BasicNameValuePair("user_reply_satisfactory", String
				.valueOf(satisfactionContent.getSatisfaction())));
		// satisfactory_date uses the raw seconds value instead of the substring; for a 10-digit
		// value the two are equal.
		pairs.add(new BasicNameValuePair("satisfactory_date", String
				.valueOf(now)));
		pairs.add(new BasicNameValuePair("reply_content_id", String
				.valueOf(satisfactionContent.getReplyContentId())));
		pairs.add(new BasicNameValuePair("application_id", clientInfo
				.getProtocolVersion()));
		pairs.add(new BasicNameValuePair("time", time));
		pairs.add(new BasicNameValuePair("sig", CodecUtil.digest(sig)));

		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "UTF-8");
		httpPost.setEntity(entity);

		Logger.log("request:");
		for (NameValuePair pair : pairs) {
			Logger.log(pair.getName() + ": " + pair.getValue());
		}

		// The client is shut down in finally whether the call succeeds or throws.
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

	interface SatisfactionCallback {
		void onSatisfactionSaved();

		void onSatisfactionFailed();

	}

}
