/*
 * Sends the version check. checkVersion starts a VersionCheckTask on the thread pool, which issues
 * an HTTP GET with the request URL-encoded as the reqParam query value. The body, or null on a
 * non-200 status or an error, is then passed to the ResultCallback on the UI thread. The task can
 * show a cancelable LoadingDialog, but checkVersion sets it silent, so no dialog appears from that
 * path. httpGet builds a new client for each request.
 */
package com.ct.client.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.widget.LoadingDialog;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

class UpdateChecker {
	
	private final Context context;
	
	/**
	 * Called on the UI thread with the response body or null.
	 */
	interface ResultCallback {
	    public void onResult(String result);
	}
	
	public UpdateChecker(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns true once the task is queued; returns false only if creating or starting the task
	 * throws.
	 */
	boolean checkVersion(String reqStr, ResultCallback callback) {
		boolean available = false;
		try {
			VersionCheckTask task = new VersionCheckTask(context, "", 
					"http://update.example:8006/ClientUpdate/services/clientInfo/version",	
					callback);
			task.setSilent(true);
			// Key first, then value; requestInBackground reads them as params[0] and params[1].
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { "reqParam", reqStr });
			available = true;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return available;
	}
	
	private String httpGet(String url) {
		String response = null;
		HttpClient httpClient = null;
		try {
			Logger.debug("Communication", "url: " + url);
			
			HttpGet httpGet = new HttpGet(url);
			BasicHttpParams basicHttpParams = new BasicHttpParams();
			// Ten-second timeouts for connecting and for reading.
			HttpConnectionParams.setConnectionTimeout(basicHttpParams, 10000);
			HttpConnectionParams.setSoTimeout(basicHttpParams, 10000);
			HttpClientParams.setRedirecting(basicHttpParams, true);
			
			HttpProtocolParams.setUserAgent(basicHttpParams, MyApplication.cacheDir);
			
			httpClient = new DefaultHttpClient(basicHttpParams);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// Only status 200 yields a body; every other status leaves the response null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				response = EntityUtils.toString(httpResponse.getEntity());
				Logger.debug("Communication", "httpResponse[OK]: " + response);
				
			} else {
				Logger.warn("Communication", 
						"httpResponse[NG]:" + httpResponse.getStatusLine().getStatusCode());
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			Logger.warn("Communication", "runHttpPost Exception: " + ex.toString());
		} finally {
			if (httpClient != null) {
				// Shuts down the connection manager whether or not the request succeeded.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return response;
		
	}
	
	/**
	 * A raw AsyncTask, so the overrides cast the Object parameters and the result to String.
	 */
	class VersionCheckTask extends AsyncTask {
		private String url;
		private String result;
		private String message;
		private LoadingDialog progressDialog;
		private Context context;
		private ResultCallback callback;
		private boolean silent = false;
		
		@Override
	    protected Object doInBackground(Object[] params) {
	        return requestInBackground((String[])params);
	    }

	    @Override
	    protected void onPostExecute(Object result) {
	        deliverResult((String) result);
	    }
		
		public VersionCheckTask(Context context, String message, String url,
				ResultCallback callback) {
			this.context = context;
			this.message = message;
			this.url = url;
			this.callback = callback;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// setSilent must be called before execute, because the dialog decision is made here.
			if (!silent) {
				progressDialog = new LoadingDialog(context, ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("玩命查询中,请稍候...");

				TaskCancelListener listener = new TaskCancelListener(VersionCheckTask.this);
				progressDialog.setOnCancelListener(listener);
				progressDialog.setCancelable(true);
				progressDialog.setMessage(message);
				progressDialog.show();
			}
			
		}
		
		protected String requestInBackground(String ... params) {
			Logger.debug("Communication", "doInBackground. " + 
					Thread.currentThread().getId() + ":" + Thread.currentThread().getName());
			String paramsKey = params[0];
			String paramsValue = params[1];
			Logger.debug("Communication", "paramsKey:" + paramsKey);
			Logger.debug("Communication", "paramsValue:" + paramsValue);
			// The one-argument URLEncoder.encode escapes the JSON; for example, {"a":1} becomes
			// %7B%22a%22%3A1%7D.
			result = httpGet(url + "?" + paramsKey + "=" + URLEncoder.encode(paramsValue));
			
	        return result;
	    }
		
		/**
		 * The callback runs before the dialog is dismissed.
		 */
		protected void deliverResult(String result) {
			super.onPostExecute(result);
			
			callback.onResult(result);
			if (!silent) {
				progressDialog.dismiss();
			}
		}
		
		private void setSilent(boolean silent) {
			this.silent = silent;
		}

	}

}
