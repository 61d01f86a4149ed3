/*
 * Runs one background request as an AsyncTask and can show a progress dialog while it runs.
 * doInBackground hands the work to executeRequest, and onPostExecute hands the result to
 * onRequestDone; subclasses override these two methods. The base onRequestDone dismisses the
 * dialog, and subclasses call it before they notify their listeners. Callers pick the listeners
 * and the dialog settings through the setters before calling execute().
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.os.AsyncTask;

import com.ct.client.widget.RotatingProgressDialog;

public class BaseTask extends AsyncTask<String, Integer, Boolean> {

	protected ResultCallback resultListener;
	protected ResultListener dataListener;
	protected Context context;
	protected Context mContext;
	protected OnTaskFinished mOnTaskFinished;
	/**
	 * CancelTaskListener invokes this after it cancels the task when the dialog is cancelled.
	 */
	protected ClickCallback cancelListener = null;
	// 圆圈传送数据显示progressdialog
	private RotatingProgressDialog progressDialog;
	private String dialogMessage = "玩命查询中,请稍候...";
	/**
	 * onPreExecute is the only reader, so this flag and the message must be set before execute().
	 */
	private boolean showDialog = false; // 是否显示对话框，默认不显示

	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public void setDialogMessage(String dialogMessage) {
		this.dialogMessage = dialogMessage;
	}

	public BaseTask(Context context) {
		this.context = context;
		this.mContext = context;
		// The dialog is created even when it will never be shown, so onRequestDone can always try
		// to dismiss it.
		this.progressDialog = new RotatingProgressDialog(
				this.context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Any failure while showing the dialog is only printed, so the background work still
		// starts.
		try {
			if (showDialog) {
				progressDialog
						.setOnCancelListener(new CancelTaskListener(
								this));
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage(dialogMessage);
				progressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The default does no work and reports success.
	 */
	protected Boolean executeRequest(String... params) {
		return true;
	}

	/**
	 * This is reached only through onPostExecute, which AsyncTask skips once the task is
	 * cancelled.
	 */
	protected void onRequestDone(Boolean result) {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setResultListener(ResultCallback listener) {
		resultListener = listener;
	}

	public void setDataListener(ResultListener listener) {
		dataListener = listener;
	}

	public void setOnTaskFinished(OnTaskFinished listener) {
		mOnTaskFinished = listener;
	}

	public void setCancelListener(ClickCallback cancelListener) {
		this.cancelListener = cancelListener;
	}

}
