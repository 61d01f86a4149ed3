/*
 * Background request that fetches one page of the user's feedback items and parses them into
 * FeedBackContent objects, each holding its ReplyContent replies. fetch posts the signed form
 * through postRequest and stores the raw body. onTaskFinished then parses that body and calls
 * onListLoaded with the parsed list when result equals the success code, or onListFailed
 * otherwise, including when the request or the parsing threw. Seconds timestamps from the server
 * become milliseconds while parsing, and the shared FeedBackConfig.totalSize is updated as items
 * are read.
 */
package com.ct.client.more.feedback;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.task.BaseRequestTask;

import java.io.IOException;
import java.net.URLDecoder;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 吐槽列表
 *
 */
public class FeedBackListTask extends BaseRequestTask {
	private ClientInfo params;

	// 回调函数
	private ListCallback callback;

	private String url = FeedBackConfig.baseUrl + "queryByPhone.php";

	private String response;
	int page;

	public FeedBackListTask(Context context, ClientInfo params,
							ListCallback callback, int page) {
		super(context);
		this.params = params;
		this.callback = callback;
		this.page = page;
	}

	@Override
	protected Boolean fetch(String... args) {
		// Exceptions are only printed; response then stays unset, parsing it in onTaskFinished
		// fails, and the failure callback runs.
		try {
			response = postRequest(params);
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

		// The success flag is not consulted. The outcome comes only from parsing response, and any
		// exception during parsing or inside onListLoaded ends in onListFailed.
		try {
			JSONObject json = new JSONObject(response);
			// 根据result字段判断访问是否成功
			if (json.getString("result").equals(FeedBackConfig.successCode)) {
				List<FeedBackContent> list = new ArrayList<FeedBackContent>();
				JSONArray tucaoListJson = (JSONArray) json.get("list_arr");
				if (tucaoListJson != null) {
					for (int i = 0; i < tucaoListJson.length(); i++) {
						JSONObject tucaoJson = tucaoListJson.getJSONObject(i);
						List<ReplyContent> contents = new ArrayList<ReplyContent>();
						// 解析对应的回复内容reply_content
						JSONArray replyJsonArray;
						// Reply parsing has its own catch, so a malformed reply_content keeps the
						// replies parsed so far and the feedback item is still added.
						try {
							replyJsonArray = new JSONArray(
									tucaoJson.getString("reply_content"));
							if (replyJsonArray != null) {
								for (int j = 0; j < replyJsonArray.length(); j++) {
									ReplyContent reply = new ReplyContent();
									JSONObject replyJson = replyJsonArray
											.getJSONObject(j);
									reply.setContent(URLDecoder.decode(replyJson
											.getString("content")));
									reply.setReplyId(replyJson.getString("id"));
									reply.setNickname(replyJson
											.getString("nickname"));
									String timeStr = String.valueOf(replyJson.getLong("time"));
									// A 10-digit value is taken as seconds and padded to
									// milliseconds, for example 1400000000 becomes 1400000000000;
									// values of other lengths are kept as they are.
									if (timeStr.length() == 10) {
										timeStr += "000";
									}
									reply.setTime(Long.valueOf(timeStr));
									contents.add(reply);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// 反馈的内容
						FeedBackContent ticao = new FeedBackContent();
						ticao.setContentId(tucaoJson.getInt("content_id"));
						String replyDate = tucaoJson.getString("reply_date");
						// The same seconds-to-milliseconds padding applies to these string dates,
						// which are later read back with Long.valueOf for display.
						if (replyDate.length() == 10) {
							replyDate += "000";
						}
						ticao.setReplyDate(replyDate);
						String replyTime = tucaoJson.getString("reply_time");
						if (replyTime.length() == 10) {
							replyTime += "000";
						}
						
						ticao.setReplyTime(replyTime);
						ticao.setReplies(contents);
						ticao.setTotal(tucaoJson.getInt("total"));
						// Written once per item, so after the loop it holds the total of the last
						// item parsed.
						FeedBackConfig.totalSize = tucaoJson.getInt("total");

						ticao.setUserReplyMessage(tucaoJson
								.getString("user_reply_message"));
						list.add(ticao);
					}
				}
				callback.onListLoaded(list);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		callback.onListFailed();
	}

	public String postRequest(ClientInfo clientInfo)
			throws IOException, NoSuchAlgorithmException, Exception {

		// Seconds since the epoch; for current clocks this has 10 digits, so the substring keeps
		// the whole value.
		long now = System.currentTimeMillis() / 1000;
		String time = String.valueOf(now);
		time = time.substring(0, 10);
		// The signature input is the same seconds value followed by the app key; only its digest
		// is sent, as sig.
		String sig = now + FeedBackConfig.appKey;

		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("app_version", clientInfo
				.getAppVersion()));
		pairs.add(new BasicNameValuePair("application_id", clientInfo
				.getProtocolVersion()));
		pairs.add(new BasicNameValuePair("client_imei", clientInfo.getImei()));
		pairs.add(new BasicNameValuePair("client_imsi", clientInfo.getImsi()));
		pairs.add(new BasicNameValuePair("client_mdn", clientInfo.getMdn()));
		pairs.add(new BasicNameValuePair("time", time));
		pairs.add(new BasicNameValuePair("sig", CodecUtil.digest(sig)));
		// page_count carries FeedBackConfig.version.
		pairs.add(new BasicNameValuePair("page_count", String
				.valueOf(FeedBackConfig.version)));
		pairs.add(new BasicNameValuePair("page", String.valueOf(page)));

		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "UTF-8");
		httpPost.setEntity(entity);

		// The form entity is repeatable, so reading it here for the log does not stop it from
		// being sent afterwards.
		Logger.log("request:" + EntityUtils.toString(httpPost.getEntity()));

		try {
			// If execute or the body read throws, the finally block still shuts the client down
			// and the exception propagates to fetch.
			HttpResponse httpResponse = client.execute(httpPost);
			// The body bytes are decoded with the platform default charset.
			String resBody = new String(EntityUtils.toByteArray(httpResponse
					.getEntity()));
			Logger.log("response: " + resBody);

			return resBody;
		} finally {
			// 断开连接
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * 拿到反馈列表的回调 A callback interface for delivering a task result.
	 */
	interface ListCallback {
		void onListLoaded(List<FeedBackContent> list);

		void onListFailed();

	}

}
