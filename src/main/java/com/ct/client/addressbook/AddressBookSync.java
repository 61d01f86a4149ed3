/*
 * Keeps contact-sync state in static fields, so every class in the process reads and overwrites
 * the same URLs, session, counts, summaries and flags, even across several instances. startSync
 * runs an upload task and startRollbackSync runs a download task. Each task gets the caller's
 * Handler to signal completion and a callback field built around this instance.
 */
package com.ct.client.addressbook;

import android.content.Context;
import android.os.Handler;

import com.ct.client.addressbook.sync.AddressBookDownloadTask;
import com.ct.client.addressbook.sync.AddressBookUploadTask;
import com.ct.client.communication.task.ResultCallback;

public class AddressBookSync extends AddressBookSyncManager {
	
	public static String syncUrl;
	public static String authUrl;
	public static String uploadUrl;
	public static String downUrl;
	public static String cloudSummaryUrl;
	public static String sessionId;
	public static String userId;
	
	Context context;
	private AddressBookManager dataStore;
		
	public static String UAB_CONFIG_URL = "http://203.0.113.10/UabSyncService/uabconfig.uab";
	
	/**
	 * The callbacks read these counts, not the task results: zero or less makes them show a notice
	 * instead of asking to proceed.
	 */
	public static int localContactCount = 0;// local address book number
	public static int cloudContactCount = 0;// cloud address book number
	
	public static boolean syncing = false;
	public static boolean rollingBackFlag = false;
	
	public static LoadRecord localSummary = null;
	public static LoadRecord cloudSummary = null;
	
	public static String lastMessage = "";
	public static String lastTime = "";
	
	public AddressBookSync(Context ctx) {
		super(ctx);
		context = ctx;
		dataStore = new AddressBookManager(context);
	}

	String tag = "AddressBook";
	
	/**
	 * The listener fields below are set when the object is built, before the constructor body
	 * runs, so both start methods pass a non-null callback.
	 */
	public void startSync(Handler doneHandler){
		AddressBookUploadTask syncTask = new AddressBookUploadTask(context, doneHandler);
		syncTask.setCallback(localCountListener);
		syncTask.execute("");
	}
	
	public void startRollbackSync(Handler doneHandler) {
		AddressBookDownloadTask task = new AddressBookDownloadTask(context, doneHandler);
		task.setCallback(cloudSummaryListener);
		task.execute("");
	}

	private ResultCallback localCountListener = new UploadCallback(this);
	private ResultCallback cloudSummaryListener = new DownloadCallback(this);
	private ResultCallback uploadResultListener = new AuthUrlCallback(this);
	private ResultCallback downloadResultListener = new AuthCallback(this);
	private ResultCallback rollbackResultListener = new CloudSummaryCallback2(this);
}
