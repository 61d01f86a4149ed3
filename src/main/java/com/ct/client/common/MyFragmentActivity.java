/*
 * Base class for fragment screens. Besides the same lifecycle logging, activity-list registration
 * and StatReporter calls as the other base activities, it reports screen start and stop to
 * TrackingHelper. It also offers toast, login-check, response-toast and dialog helpers. Subclasses
 * turn tracking off through trackOnResume and trackOnPause, and the most recently shown dialog is
 * kept in currentDialog.
 */
package com.ct.client.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.Response;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.TitleBar;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.callback.ActionCallback;
import com.mellerex.stats.report.StatReporter;

public class MyFragmentActivity extends FragmentActivity {
	public String logTag = "MyActivity";
	protected String logPrefix = getClass().getSimpleName() + ":";
	public MyFragmentActivity activity = this;

	private boolean logEnabled = true;
	/**
	 * Subclasses set these to false to skip the TrackingHelper start or stop report for this
	 * screen.
	 */
	protected boolean trackOnResume = true;
	protected boolean trackOnPause = true;
	protected BaseDialog currentDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (logEnabled) {
			Logger.log(logTag, logPrefix + "onCreate");
		}
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.registerActivity(this);
	}

	@Override
	protected void onResume() {
		if (logEnabled) {
			Logger.log(logTag, logPrefix + "onResume");
		}
		super.onResume();
		StatReporter.markPendingTime();
		MyApplication.scheduleDelayedTask();
		if (trackOnResume) {
			String title = "";
			try {
				// Any failure, such as a missing titlebar view (null) or a view of another type,
				// leaves title empty. For example, a screen titled "Recharge" is tracked by that
				// title, and one without a title bar by its full class name.
				title = ((TitleBar)findViewById(R.id.titlebar)).getTitle();
			} catch (Exception e) {
			}
			TrackingHelper.trackActivityStart(
					StringUtils.isEmpty(title) ?
					getClass().getName() :
					title);
		}
	}

	@Override
	protected void onPause() {
		if (logEnabled) {
			Logger.log(logTag, logPrefix + "onPause");
		}
		super.onPause();
		StatReporter.reportEvent(logPrefix);
		MyApplication.scheduleDelayedTask();
		if (trackOnPause) {
			TrackingHelper.trackActivityStop();
		}
	}

	@Override
	protected void onDestroy() {
		if (logEnabled) {
			Logger.log(logTag, logPrefix + "onDestroy");
		}
		MyApplication.unregisterActivity(this);
		super.onDestroy();
	}

	public void showShortToast(String msg) {
		ToastUtil.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String msg) {
		ToastUtil.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	/** 判断当前用户是否登陆,未登录则跳转到SwitchUserActivity */
	public boolean checkLogin() {
		boolean isLogin = false;
		// Login is judged only by whether the shared CallbackFactory holds a transaction id.
		// Otherwise the screen's own intent, extras included, is retargeted to SwitchUserActivity
		// and carries this class as the "activity" extra, and the method returns false after
		// starting it.
		if (!MyApplication.commManager.hasTransactionId()) {
			Intent intent = this.getIntent();
			intent.setClass(activity, SwitchUserActivity.class);
			intent.putExtra("activity", getClass());
			activity.startActivity(intent);
		} else {
			isLogin = true;
		}
		return isLogin;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	protected void startActivityTo(Class<?> cls, Bundle bundle){
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * A null response means no reply and shows the no-connection toast. A non-Response object
	 * throws a ClassCastException, which is swallowed, and an empty result description shows
	 * nothing.
	 */
	public void handleResponse(Object response) {
		if (response == null) {
			showLongToast(activity.getResources().getString(R.string.network_no_connect));
		} else {
			try {
				Response host = (Response)response;
				String desc = host.getResultDesc();
				if (!StringUtils.isEmpty(desc)) {
					showLongToast(desc);
				}
			} catch (Exception e) {
				// do nothing
			}
		}
	}

	protected void showDialog(
			final String sureStr, final String content,
			final ActionCallback sureCallback) {
		currentDialog = new BaseDialog(this);
		currentDialog.setCloseVisible(true);
		currentDialog.setSureText(sureStr);
		currentDialog.setContentText(content);
		currentDialog.setSureCallback(sureCallback);
		currentDialog.show();
	}

	protected void showDialogWithButtons(
			final String sureStr, final String cancelStr,
			final String title,
			final String content,
			final ActionCallback sureCallback,
			final ActionCallback cancelCallback) {
		currentDialog = new BaseDialog(this);
		currentDialog.setCloseVisible(true);
		currentDialog.setTitleText(title);
		currentDialog.setSureText(sureStr);
		currentDialog.setCancelText(cancelStr);
		currentDialog.setContentText(content);
		currentDialog.setSureCallback(sureCallback);
		// cancelCallback is bound to the back-press action; no separate cancel-button callback is
		// set here.
		currentDialog.setBackPressCallback(cancelCallback);
		currentDialog.show();
	}
}
