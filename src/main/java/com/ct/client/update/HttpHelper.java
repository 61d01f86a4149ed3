/*
 * Sends a version-check GET to a fixed update endpoint on a background AsyncTask and hands the
 * response body to a ResultCallback on the UI thread, or null after any failure or non-200 status.
 * checkVersion starts a silent HttpRequestTask, whose doInBackground joins the key and the
 * URL-encoded value into a query string and calls httpGet. onPostExecute then passes the result to
 * the callback and dismisses the progress dialog if one was shown. httpGet creates a new
 * DefaultHttpClient on each call and shuts down its connection manager afterwards.
 */
package com.ct.client.update;

import android.content.Context;
import android.os.AsyncTask;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.widget.RotatingProgressDialog;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

class HttpHelper {
    private final Context context;

    public HttpHelper(final Context context) {
        this.context = context;
    }

    /**
     * 检测新版本
     */
    boolean checkVersion(final String reqParam, final ResultCallback resultCallback) {
        // Returns true once the task is started, with the answer arriving later through
        // resultCallback; false means that creating or starting the task threw.
        try {
            HttpRequestTask task = new HttpRequestTask(context, "", "http://update.example:8006/ClientUpdate/services/clientInfo/version", resultCallback);
            // Silent must be set before execute, because onPreExecute reads it to decide whether
            // to show a progress dialog.
            task.setSilent(true);
            // The two arguments become the query key and value, giving the endpoint URL followed
            // by ?reqParam= and the encoded reqParam.
            task.execute("reqParam", reqParam);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 执行get请求
     */
    private String httpGet(String url) {
        HttpClient httpClient = null;
        try {

            Logger.verbose(LOGTAG, "url: " + url);
            HttpGet httpRequest = new HttpGet(url);

            HttpParams httpParams = new BasicHttpParams();
            // 10 * 1000 milliseconds gives 10 seconds for connecting and 10 for waiting on data.
            HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
            HttpClientParams.setRedirecting(httpParams, true);
            HttpProtocolParams.setUserAgent(httpParams, MyApplication.userAgent);
            httpClient = new DefaultHttpClient(httpParams);

            HttpResponse httpResponse = httpClient.execute(httpRequest);
            // Only status 200 returns a body; any other status falls through, is logged, and the
            // method returns null.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                Logger.verbose(LOGTAG, "httpResponse[OK]: " + strResult);
                return strResult;
            }
            Logger.debug(LOGTAG, "httpResponse[NG]:" + httpResponse.getStatusLine().getStatusCode());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(LOGTAG, "runHttpPost Exception: " + e.toString());
        } finally {
            // Shutting down in finally releases the connection after success, a bad status or an
            // exception alike.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    interface ResultCallback {
        void onResult(String result);
    }

    class HttpRequestTask extends AsyncTask<String, Object, String> {
        private Context context;
        private ResultCallback callback;

        private String message;
        private String url;
        private String result;
        private RotatingProgressDialog progressDialog;
        private boolean silent = false;

        public HttpRequestTask(Context context, String message, String url, ResultCallback callback) {
            this.context = context;
            this.message = message;
            this.url = url;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (!silent) {
                progressDialog = new RotatingProgressDialog(context, 0);
                progressDialog.setTitle("玩命查询中,请稍候...");
                // Cancelling the dialog cancels this task, and a cancelled AsyncTask skips
                // onPostExecute, so the callback never runs.
                progressDialog.setOnCancelListener(new HttpTaskCancelListener(this));
                progressDialog.setCancelable(true);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }

        protected String requestWithParam(String... values) {
            Logger.verbose(LOGTAG, "doInBackground. " + Thread.currentThread().getId() + ":" + Thread.currentThread().getName());

            String paramsKey = values[0];
            String paramsValue = values[1];
            Logger.verbose(LOGTAG, "paramsKey:" + paramsKey);
            Logger.verbose(LOGTAG, "paramsValue:" + paramsValue);
            // values must hold at least two entries or indexing throws; the single-argument
            // URLEncoder.encode uses the platform default charset.
            result = httpGet(url + "?" +paramsKey + "=" + URLEncoder.encode(paramsValue));

            return result;
        }

        @Override
        protected String doInBackground(String... p1) {
            return requestWithParam(p1);
        }

        protected void deliverResult(String result) {
            super.onPostExecute(result);

            // The callback runs before the dialog is dismissed; in silent mode progressDialog
            // stays null and is left alone.
            callback.onResult(result);

            if (!silent) {
                progressDialog.dismiss();
            }
        }


        @Override
        protected void onPostExecute(String result) {
            deliverResult(result);
        }

        private void setSilent(boolean silent) {
            this.silent = silent;
        }
    }

    private static final String LOGTAG = "Communication";
}
