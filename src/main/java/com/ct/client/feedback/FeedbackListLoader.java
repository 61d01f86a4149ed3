/*
 * Fetches one page of the user's feedback threads in the background and hands the parsed list to a
 * ListCallback. doInBackground runs executeRequest, which posts a signed form through sendRequest
 * and keeps the raw reply in responseBody. onPostExecute then calls onRequestDone, which parses
 * that field into FeedBackContent objects with nested ReplyContent lists, then calls onLoaded or,
 * on an error or a non-success result, onFailure. Parsing also writes into the shared
 * FeedBackConfig.totalSize.
 */
package com.ct.client.feedback;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.BaseTask;
import com.ct.client.more.feedback.FeedBackConfig;
import com.ct.client.more.feedback.ClientInfo;
import com.ct.client.more.feedback.FeedBackContent;
import com.ct.client.more.feedback.ReplyContent;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载吐槽list
 */
public class FeedbackListLoader  extends BaseTask {

	private String queryUrl = FeedBackConfig.baseUrl + "queryByPhone.php";
	private ClientInfo appInfo;
	private ListCallback callback;
	private String responseBody;
	/**
	 * Page number sent as the page form field, fixed at construction.
	 */
	int page;

	public FeedbackListLoader(Context context, ClientInfo appInfo,
			ListCallback listener, int page) {
		super(context);
		this.appInfo = appInfo;
		this.callback = listener;
		this.page = page;
	}
	
	/**
	 * Exceptions from sendRequest are only printed and leave responseBody unset. The Boolean
	 * returned comes from BaseTask whether or not the request went through, so onRequestDone
	 * judges success by parsing the body rather than by this flag.
	 */
	@Override
	protected Boolean executeRequest(String... request) {
		try {
			responseBody = sendRequest(appInfo);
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
		// The success flag is passed on to BaseTask and not used otherwise. A missing or
		// unparsable responseBody makes the JSONObject constructor throw, which falls through to
		// onFailure.
		super.onRequestDone(success);
		
		try {
			JSONObject responseObj = new JSONObject(responseBody);
			if (responseObj.getString("result").equals(FeedBackConfig.successCode)) {
				List<FeedBackContent>  sContents = new  ArrayList<FeedBackContent>();
				// The cast assumes list_arr holds a JSON array; any other type throws
				// ClassCastException, which the outer catch turns into onFailure.
				JSONArray sList = (JSONArray) responseObj.get("list_arr");
				
				for(int i=0; sList!=null && i<sList.length(); i++ ){
					JSONObject itemobject = sList.getJSONObject(i);
					List<ReplyContent> sReplys = new ArrayList<ReplyContent>();
					// A bad reply_content drops only this item's replies; the item is still built,
					// with an empty reply list.
					try {
						// reply_content is itself a string containing a JSON array, so it is
						// parsed a second time.
						JSONArray replylist = new JSONArray(itemobject.getString("reply_content"));
						for(int a=0; replylist!=null && a<replylist.length(); a++){
							ReplyContent sReply = new ReplyContent();
							JSONObject reproperty = replylist.getJSONObject(a);
							// Reply text arrives URL-encoded, and the one-argument decode uses the
							// platform default charset.
							sReply.setContent(URLDecoder.decode(reproperty.getString("content")));
							sReply.setReplyId(reproperty.getString("id"));
							sReply.setNickname(reproperty.getString("nickname"));
							// Second-based times have 10 digits and get three zeros appended to
							// become milliseconds, e.g. 1234567890 becomes 1234567890000. Values
							// of any other length are kept as they are. The same rule is applied
							// to reply_date and reply_time below.
							String retime = String.valueOf(reproperty.getLong("time"));
							if(retime.length()==10){
								retime += "000";
							}
							sReply.setTime(Long.valueOf(retime));
							sReplys.add(sReply);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					FeedBackContent sContent = new FeedBackContent();
					sContent.setContentId(itemobject.getInt("content_id"));
					String replydate = itemobject.getString("reply_date");
					if(replydate.length()==10){
						replydate += "000";
					}
					sContent.setReplyDate(replydate);
					String replytime = itemobject.getString("reply_time");
					if(replytime.length()==10){
						replytime += "000";
					}
					sContent.setReplyTime(replytime);
					sContent.setReplies(sReplys);
					sContent.setTotal(itemobject.getInt("total"));
					// Overwritten for every item, so totalSize ends up holding the last item's
					// total. An empty list leaves it unchanged.
					FeedBackConfig.totalSize = itemobject.getInt("total");
					
					sContent.setUserReplyMessage(itemobject.getString("user_reply_message"));
					sContents.add(sContent);
				}
				
				// Also reached with an empty list when list_arr has no entries.
				callback.onLoaded(sContents);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		callback.onFailure();
	}

	/**
	 * Builds a fresh client for each call and shuts its connection manager down in finally, so no
	 * connection outlives the request, even when execute throws.
	 */
	public String sendRequest(ClientInfo appInfo)
			throws IOException, NoSuchAlgorithmException, Exception {
		// Both time and the signature input come from this one seconds value. substring(0, 10)
		// keeps a 10-digit value whole and throws for a shorter one.
		long millionSeconds = System.currentTimeMillis()/1000;
		String time = String.valueOf(millionSeconds).substring(0, 10);
		// The signature input is the seconds value followed by the app key, turned into hex by
		// Toolkits.digestStringHex.
		String keysign = millionSeconds + FeedBackConfig.appKey;

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(queryUrl);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("app_version", appInfo
				.getAppVersion()));
		params.add(new BasicNameValuePair("application_id", appInfo
				.getProtocolVersion()));
		params.add(new BasicNameValuePair("client_imei", appInfo.getImei()));
		params.add(new BasicNameValuePair("client_imsi", appInfo.getImsi()));
		params.add(new BasicNameValuePair("client_mdn", appInfo.getMdn()));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sig", Toolkits.digestStringHex(keysign)));
		params.add(new BasicNameValuePair("page_count", String.valueOf(FeedBackConfig.version)));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		
		httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

		// Reading the entity for the log does not consume it, because UrlEncodedFormEntity is
		// repeatable, so the same body is still sent.
		Logger.log("request:" + EntityUtils.toString(httpPost.getEntity()));

		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// The body bytes are decoded with the platform default charset.
			String responseBody = new String(EntityUtils.toByteArray(httpResponse
					.getEntity()));

			Logger.log("response: " + responseBody);

			return responseBody;
		} finally {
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
	
	interface ListCallback {
		public void onLoaded(List<FeedBackContent> list);
		public void onFailure();
	}
}
