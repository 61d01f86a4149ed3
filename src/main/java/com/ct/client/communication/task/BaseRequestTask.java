/*
 * Base for the request tasks: subclasses override fetch, which runs on a pool thread, and
 * onTaskFinished, which gets its result on the main thread. start launches the task. onPreExecute
 * can first show a cancelable loading dialog, and onTaskFinished dismisses it.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.os.AsyncTask;

import com.ct.client.widget.LoadingDialog;

public class BaseRequestTask extends AsyncTask<String, Integer, Boolean> {

	protected ResultCallback callback;
	protected DataCallback statusListener;
	/**
	 * Run after the task is cancelled from the loading dialog; null means nothing extra happens.
	 */
	protected ClickListener cancelCallback = null;
	protected Context context;

	private LoadingDialog progressDialog;

	private String loadingMessage = "玩命查询中,请稍候...";

	/**
	 * Off by default, so setShowLoading(true) must come before start for the dialog to appear.
	 */
	private boolean showLoading = false;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	public BaseRequestTask(Context ctx) {
		context = ctx;
		progressDialog = new LoadingDialog(context);
	}

	/**
	 * 显示等待动画
	 * 
	 * @param showLoading
	 *            , true or false.
	 */
	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public void setLoadingMessage(String message) {
		loadingMessage = message;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the main thread; if showing the dialog throws, the error is printed and the
		// request still runs.
		try {
			if (showLoading) {
				// 监听CANCEL按钮，撤销网络请求
				progressDialog
						.setOnCancelListener(new DialogCancelListener(this));
				progressDialog
						.setActionCallback(new DialogCallbackAdapter(this));
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage(loadingMessage);
				progressDialog.show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected Boolean fetch(String... params) {
		return true;
	}

	protected void onTaskFinished(Boolean result) {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	public void setStatusListener(DataCallback listener) {
		this.statusListener = listener;
	}

	public void setCancelCallback(ClickListener listener) {
		this.cancelCallback = listener;
	}

	/**
	 * 启动异步任务
	 */
	public void start() {
		// The shared pool lets tasks run side by side; like any AsyncTask, an instance can be
		// started only once.
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
