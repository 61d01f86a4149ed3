/*
 * Base AsyncTask that can show a cancellable progress dialog around background work and offers a
 * blocking form-POST helper. Subclasses override doInBackground, may call commWithServer there,
 * and must notify mOnTaskFinished themselves, because onPostExecute here only dismisses the
 * dialog. Set visibility and message before execute, since onPreExecute reads them once.
 */
package com.ct.client.communication.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HaobaiBaseTask extends AsyncTask<String, Integer, Boolean> {
	protected static final String TAG = "HaobaiBaseTask";
	public static final String API_KEY="YOUR_API_KEY";
	protected OnTaskFinished mOnTaskFinished;
	private String mProgressMsg = "通讯中,请稍候...";
	protected Context mContext;
	private boolean mIsProgressVisiable = false;

	private ProgressDialog mProgressDialog;

	public HaobaiBaseTask(Context context) {
		this.mContext = context;
		// The dialog is built from the given context here, even when it is never shown.
		mProgressDialog = new ProgressDialog(mContext);
	}

	public void setProgressVisiable(boolean isVisiable) {
		this.mIsProgressVisiable = isVisiable;
	}

	public void setProgressMsg(String msg) {
		this.mProgressMsg = msg;
	}

	/**
	 * step 1
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mIsProgressVisiable) {
			mProgressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// cancel(true) asks AsyncTask to interrupt the background thread, and
							// after that AsyncTask calls onCancelled instead of onPostExecute.
							HaobaiBaseTask.this.cancel(true);
						}
					});
			mProgressDialog.setCancelable(true);
			// The back key cancels the task, but a touch outside the dialog does not.
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(mProgressMsg);
			mProgressDialog.show();
		}
	}

	/**
	 * step2
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		// The default does no work and reports success.
		return true;
	}

	/**
	 * step3
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		// Any exception from dismiss is swallowed, so this step never throws.
		try {
			if (null != mProgressDialog) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	public void setOnTaskFinished(OnTaskFinished onTaskFinished) {
		this.mOnTaskFinished = onTaskFinished;
	}

	/**
	 * This blocks on network I/O, so call it from doInBackground. It returns the body only on HTTP
	 * 200, and null for any other status or any exception, so callers must check for null.
	 */
	public String commWithServer( String url , List<NameValuePair> params ) {

		HttpClient httpClient = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			BasicHttpParams httpParams = new BasicHttpParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParams,
					10 * 1000);
			// A connect attempt fails after 10 s and a stalled read after 20 s, but the call as a
			// whole has no overall limit.
			HttpConnectionParams.setSoTimeout(httpParams, 20 * 1000);
			HttpClientParams.setRedirecting(httpParams, true);
			HttpProtocolParams.setUserAgent(httpParams, MyApplication.userAgent);
			httpClient = new DefaultHttpClient(httpParams);
			String strResult = "";
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(httpResponse.getEntity());
				Logger.d(TAG, "strResult: " + strResult);
				return strResult;
			}
			Logger.d(TAG, "httpResponse:"
					+ httpResponse.getStatusLine().getStatusCode());
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d(TAG, "runHttpPost: " + e.toString());
		} finally {
			if (httpClient != null) {
				// Each call makes a new client and shuts down its connection manager on every
				// path, so no connections are reused between calls.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return null;
	}
}
