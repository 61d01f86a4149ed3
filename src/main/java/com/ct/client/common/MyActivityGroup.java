/*
 * Base for activity groups, with the same lifecycle logging, MyApplication registration,
 * statistics reporting and delayed-task scheduling as MyActivity, but without page-name tracking
 * or keyboard hiding.
 */
package com.ct.client.common;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.Window;

import com.mellerex.stats.report.StatReporter;

public class MyActivityGroup extends ActivityGroup
{
	protected String logTag = "MyActivity";
	/**
	 * Field initialisers run on the real instance, so getClass() yields the subclass name used in
	 * the log and statistics prefixes.
	 */
	protected String logPrefix = getClass().getSimpleName() + ":";
	protected MyActivityGroup self = this;
	private boolean logEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		if (logEnabled)
			Logger.debug(logTag, logPrefix + "onCreate");

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		MyApplication.registerActivity(this);
	}

	@Override
	protected void onResume()
	{
		if (logEnabled)
			Logger.debug(logTag, logPrefix + "onResume");

		super.onResume();
		StatReporter.onPageResume();

		MyApplication.scheduleDelayedTask();
	}

	@Override
	protected void onPause()
	{
		if (logEnabled)
			Logger.debug(logTag, logPrefix + "onPause");

		super.onPause();
		StatReporter.onPagePause(logPrefix);

		MyApplication.scheduleDelayedTask();
	}

	@Override
	protected void onDestroy()
	{
		if (logEnabled)
			Logger.debug(logTag, logPrefix + "onDestroy");

		MyApplication.unregisterActivity(this);
		super.onDestroy();
	}
}
