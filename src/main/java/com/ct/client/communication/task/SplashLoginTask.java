/*
 * Runs the automatic login during the splash screen, shows stage text in an optional TextView, and
 * can hold the task open for at least three seconds. fetch records the start time and runs
 * LoginManager with a LoginProgressListener that publishes stage codes 0 to 3. If login succeeds
 * it publishes code 999, then waits out any remaining delay. handleProgress turns stage codes into
 * status text and, for 999, broadcasts success and starts the follow-up queries. onTaskFinished
 * broadcasts a login-done action and then notifies the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ct.client.common.LoginManager;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.result.ResultStatus;
import com.ct.client.supercall.VirtualNoManager;

public class SplashLoginTask extends BaseRequestTask {

	private TextView statusView;
	private long startTime;

	/**
	 * Package-private so LoginProgressListener can write it; it holds the phone number that
	 * listener reports and is the value passed to onFailure.
	 */
	String errorMessage = null;
	private boolean enforceMinDelay;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}

	public SplashLoginTask(Context context) {
		super(context);
		statusView = null;
		enforceMinDelay = false;
		// Request is initialised with an empty phone number and token when the task is built,
		// before LoginManager runs.
		Request.init("", "");
	}

	public void setStatusView(TextView statusView) {
		this.statusView = statusView;
	}

	public void setEnforceMinDelay(boolean enforceMinDelay) {
		this.enforceMinDelay = enforceMinDelay;
	}

	// Lets the login listener publish progress on behalf of this task
	void reportProgress(Integer... values) {
		publishProgress(values);
	}

	@Override
	protected Boolean fetch(String... params) {
		recordStartTime();
		boolean loggedIn = login();
		if (loggedIn) {
			// 登录成功
			publishProgress(new Integer[]{999});
		}
		waitRemainingDelay();
		// Returns true on every path, even when login fails, so onTaskFinished takes the success
		// branch; the login result only decides whether code 999 is published.
		return true;
	}

	protected void handleProgress(Integer... values) {
		switch (values[0]) {
			case 0:
				showStatus("CTWAP自动登录中");
				break;
			case 1:
				showStatus("电信用户身份识别中");
				break;
			case 2:
				showStatus("电信用户身份验证中");
				break;
			case 3:
				showStatus("异网用户身份验证中");
				break;
			// Published only after LoginManager returns SUCC; the session-dependent tasks below
			// start only if commManager.loggedIn is also set.
			case 999:
				
				PreferenceUtil.savePhoneNum(context, MyApplication.commManager.phoneNumber);

				Intent intent = new Intent();
				intent.setAction("ACTION_LOGIN_SUCC");
				context.sendBroadcast(intent);

				if (MyApplication.commManager.loggedIn) {
					new CustInfoTask(context).start();
					new VipLevelTask(context).start();
					new Level4GTask(context).start();
					if (MyApplication.commManager.directCon) {
						new FlowInfoTask(context).start();
					} else {
						new QueryPpaccuFlowInfoTask(context).start();
					}
					if (!PreferenceUtil.isFeeQueryDisabled(context)) {
						new QueryFeeBalanceTask(context).start();
						new QueryBillInfoTask2(context).start();
					}
				}
				// These calls run for code 999 whether or not commManager.loggedIn is true.
				new CustIdInfoTask(context).start();
				VirtualNoManager.queryVirtualNo(context, null);
				TrackingHelper.trackLoginSuccess(context);
				break;
		}
		super.onProgressUpdate(values);
	}

	@Override
	protected void onTaskFinished(Boolean isTaskSucc) {
		super.onTaskFinished(isTaskSucc);

		Intent intent = new Intent();
		intent.setAction("com.ct.client.widget.logindone");
		context.sendBroadcast(intent);

		if (callback != null) {
			if (isTaskSucc) {
				callback.onSuccess(null);
			} else {
				callback.onFailure(errorMessage);
			}
		}
	}

	public boolean login() {
		final LoginManager loginManager = new LoginManager(context, new LoginProgressListener(this));
		ResultStatus result = loginManager.login();
		// Any status other than ResultStatus.SUCC counts as a failed login.
		return result == ResultStatus.SUCC;
	}

	private void showStatus(String text) {
		if (statusView != null) {
			statusView.setText(text);
		}
	}

	private void recordStartTime() {
		startTime = System.currentTimeMillis();
	}

	/**
	 * Time left of the three-second minimum: if login took 1200 ms, 3000 - 1200 = 1800 ms remain.
	 */
	private long remainingDelay() {
		return 3000L - (System.currentTimeMillis() - startTime);
	}

	private void waitRemainingDelay() {
		if (!enforceMinDelay) {
			return;
		}
		final long remaining = remainingDelay();
		// No wait when the minimum has already passed, or when the result exceeds 3000, which
		// happens only if the clock moved back after recordStartTime.
		if (remaining <= 0 || remaining > 3000L) {
			return;
		}
		try {
			Thread.sleep(remaining);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
