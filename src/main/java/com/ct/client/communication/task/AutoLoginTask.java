/*
 * Runs an automatic login through LoginManager and turns its stage callbacks into progress steps
 * that update an optional status view. On success it saves the phone number and starts a batch of
 * follow-up query tasks. LoginProgressListener2 maps each login stage to a step code and calls
 * reportProgress. Step 999 is published only after login returns success. onPostExecute reports
 * success, or the stored error message, to the callback. It records today's login date on success
 * and sends a login-done broadcast whether or not login succeeded.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ct.client.common.CommonUtils;
import com.ct.client.common.LoginManager;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.result.ResultStatus;

public class AutoLoginTask extends BaseRequestTask {
	private TextView statusView = null;
	/**
	 * 登陆失败时的异常信息
	 */
	String errorMessage = null;

	/**
	 * Only when true does waitRemainingTime stretch the run to at least three seconds.
	 */
	private boolean enforceMinDelay = false;
	/**
	 * Set at the start of doInBackground; remainingDelay measures elapsed time from this value.
	 */
	private long startTime;

	@Override
	protected Boolean doInBackground(String... params) {
		recordStartTime();
		// Blocks until LoginManager finishes; the listener publishes steps 0 to 3 during this
		// call.
		boolean res = login();
		if (res) {
			// 999 lies outside the listener's step codes 0 to 3, so onProgressUpdate can tell the
			// success branch apart from stage messages.
			this.publishProgress(999);
		}
		waitRemainingTime();
		return res;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		switch (progress[0]) {
		case 0:
			setStatusText("CTWAP自动登录中");
			break;
		case 1:
			setStatusText("电信用户身份识别中");
			break;
		case 2:
			setStatusText("电信用户身份验证中");
			break;
		case 3:
			setStatusText("异网用户身份验证中");
			break;
		case 999:
			// Reached once per successful login; the eight tasks below are started one after
			// another, and none is waited on here.
			PreferenceUtil.savePhone(context,
					MyApplication.commManager.phoneNumber);
			new CustInfoTask(context).start();
			new VipLevelTask(context).start();
			new Level4GTask(context).start();
			new QueryFeeBalanceTask(context).start();
			new QueryBillInfoTask2(context).start();
			new QueryPpaccuFlowInfoTask(context).start();
			new BalanceInfoTask(context).start(); // 余额
			new BillInfoTask(context).start(); // 账单
			break;
		}
		super.onProgressUpdate(progress);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(null);
			} else {
				callback.onFailure(errorMessage);
			}
		}
		if (result) {
			PreferenceUtil.saveLoginDate(context,
					CommonUtils.DateUtil.today());
		}
		// Sent after both success and failure, so receivers learn only that the login attempt
		// ended.
		Intent intent = new Intent();
		intent.setAction("com.ct.client.widget.logindone");
		context.sendBroadcast(intent);
	}

	public AutoLoginTask(Context context) {
		super(context);
		Request.init("", "");
	}

	public boolean login() {
		LoginManager lm = new LoginManager(context, new LoginProgressListener2(this));
		return lm.loginAuto(false) == ResultStatus.SUCC;
	}

	// 供登录监听回调发布进度
	void reportProgress(int step) {
		publishProgress(step);
	}

	private void setStatusText(String msg) {
		if (statusView != null) {
			statusView.setText(msg);
		}
	}

	private void recordStartTime() {
		this.startTime = System.currentTimeMillis();
	}

	private long remainingDelay() {
		// Example: a login that took 1200 ms leaves 1800 ms; after 3000 ms or more the value is
		// zero or negative.
		return 3000L - (System.currentTimeMillis() - startTime);
	}

	// 保证任务至少持续 3 秒
	private void waitRemainingTime() {
		if (enforceMinDelay) {
			long timeLeft = remainingDelay();
			// The lower bound skips sleeping once three seconds have passed; the upper bound
			// rejects values above 3000, which occur if the clock moved backwards.
			if (0 < timeLeft && timeLeft <= 3000L) {
				try {
					Thread.sleep(timeLeft);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
