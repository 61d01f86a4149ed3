/*
 * Base activity for the app's screens. Each lifecycle callback logs the subclass name, and the
 * instance registers with MyApplication on create and unregisters on destroy. Resume and pause
 * report page statistics, record the current page name and reschedule MyApplication's delayed
 * task. Subclasses also get typed view lookup, toasts, activity launching, a login gate, generic
 * response handling and a one-button confirm dialog.
 */
package com.ct.client.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.Response;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.TitleBar;
import com.ct.client.widget.callback.ActionCallback;
import com.mellerex.stats.report.StatReporter;

public class MyActivity extends Activity
{

	public String logTag = "MyActivity";
	/**
	 * Both fields alias this instance.
	 */
	public MyActivity activity = this;
	public Context context = this;
	public int screenHeight;
	protected BaseDialog confirmDialog;
	protected int screenWidth;
	private boolean logEnabled = true;
	protected boolean defaultEnabled = true;
	protected boolean trackPage = true;	// 是否记录当前页

	private BaseDialog.BaseDialogCallback dialogListener = new DialogDismissListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		String logPrefix = getClass().getSimpleName() + ":";
		if (logEnabled)
			Logger.debug(logTag, logPrefix + " onCreate");

		super.onCreate(savedInstanceState);
		// Requested here, before any subclass calls setContentView, because window features must
		// be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Copied from DeviceInfo once at creation, so later changes there are not seen.
		screenWidth = DeviceInfo.screenWidth;
		screenHeight = DeviceInfo.screenHeight;
		MyApplication.registerActivity(this);
	}

	@Override
	protected void onResume()
	{
		String logPrefix = getClass().getSimpleName() + ":";
		if (logEnabled)
			Logger.debug(logTag, logPrefix + "onResume");

		super.onResume();
		StatReporter.onPageResume();

		if (trackPage)
		{
			String currTitle = "";
			try
			{
				// A missing or differently typed titlebar view throws and the exception is
				// swallowed, leaving an empty title, so the class name is recorded instead.
				currTitle = ((TitleBar) findViewById(R.id.titlebar)).getTitle();
			}
			catch (Exception e)
			{
			}
			// 记录当前页名称
			TrackingHelper.onPageStart(StringUtils.isEmpty(currTitle) ? getClass().getName() : currTitle);
		}

		MyApplication.scheduleDelayedTask();
	}

	@Override
	protected void onPause()
	{
		String logPrefix = getClass().getSimpleName() + ":";
		if (logEnabled)
			Logger.debug(logTag, logPrefix + "onPause");

		super.onPause();
		StatReporter.onPagePause(logPrefix);
		TrackingHelper.onPageEnd();

		MyApplication.scheduleDelayedTask();
	}

	@Override
	protected void onDestroy()
	{
		String logPrefix = getClass().getSimpleName() + ":";
		if (logEnabled)
			Logger.debug(logTag, logPrefix + "onDestroy");

		// The keyboard is hidden before the activity unregisters and is torn down.
		InputUtil.hideKeyboard(this);

		MyApplication.unregisterActivity(this);
		super.onDestroy();
	}

	public <T extends View> T findView(int id)
	{
		// Unchecked cast: the type is inferred from the assignment, and a mismatch throws
		// ClassCastException at the caller.
		return (T) findViewById(id);
	}

	public <T extends View> T findViewIn(View view, int id)
	{
		return (T) view.findViewById(id);
	}

	/** Toast */
	public void showShortToast(String message)
	{
		CustomToast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
	
	public void showLongToast(String message)
	{
		CustomToast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
	
	public void openActivity(Class<?> targetClazz, Bundle extras)
	{
		Intent intent = new Intent();
		intent.setClass(this, targetClazz);
		if (extras != null)
			intent.putExtras(extras);
		startActivity(intent);
	}

	public boolean checkLogin()
	{
		if (!MyApplication.commManager.isLoggedIn())
		{
			// Reuses this activity's own intent with its extras, retargets it to
			// SwitchUserActivity and adds the current class under "activity". The object returned
			// by getIntent() is changed in place, and the method returns false so the caller can
			// stop.
			Intent intent = getIntent();
			intent.setClass(activity, SwitchUserActivity.class);
			intent.putExtra("activity", getClass());
			activity.startActivity(intent);
			return false;
		}
		return true;
	}

	public void handleResponse(Object resp)
	{

		// A null response means no reply arrived and shows the network error text. Otherwise a
		// non-empty result description is shown as a toast, and an object that is not a Response
		// is ignored.
		if (resp == null)
		{
			showLongToast(activity.getResources().getString(
					R.string.network_no_connect));
		}
		else
		{
			try
			{
				String message = ((Response) resp).getResultDesc();
				if (!StringUtils.isEmpty(message))
				{
					showLongToast(message);
				}

			}
			catch (Exception e)
			{
			}
		}
	}

	protected void showConfirmDialog(String title, String content,
			ActionCallback callback)
	{
		// Each call builds a new dialog and overwrites confirmDialog.
		confirmDialog = new BaseDialog(this);
		confirmDialog.setSureText("确定");
		confirmDialog.setTitleText(title);
		confirmDialog.setContentText(content);
		confirmDialog.setSureCallback(callback);
		confirmDialog.show();
	}

}
