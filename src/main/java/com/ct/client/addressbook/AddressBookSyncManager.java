/*
 * Keeps the address book sync state in static fields read and written by the main activity and the
 * callbacks, and starts the upload and download tasks. startUpload and startDownload each build a
 * fresh task with the caller's handler and this manager's own callback, so UploadCallback or
 * DownloadCallback updates counts and records once the task reports.
 */
package com.ct.client.addressbook;

import android.content.Context;
import android.os.Handler;

import com.ct.client.addressbook.sync.AddressBookDownloadTask;
import com.ct.client.addressbook.sync.AddressBookUploadTask;
import com.ct.client.communication.task.ResultCallback;

public class AddressBookSyncManager {
    public static String CONFIG_URL = "http://203.0.113.10/UabSyncService/uabconfig.uab";

    public static String cloudPhoneFile;
    public static String cloudPhoneKey;

    /**
     * Checked by LocalCountCallback and CloudSummaryCallback before offering upload or download,
     * and rewritten after each successful upload, download or rollback.
     */
    public static int localContactCount = 0;
    public static int cloudContactCount = 0;

    public static String syncToken;
    public static String syncPath;

    /**
     * hasSynced picks showSyncState's first-time panel; both upload and download callbacks set it,
     * and DownloadCallback also sets hasRestorePoint.
     */
    public static boolean hasSynced = false;
    public static boolean hasRestorePoint = false;
    public static LoadRecord lastRecord = null;
    public static LoadRecord currentRecord = null;

    public static String lastUpdateTime = null;
    public static String lastFileName = null;

    String logTag = "AddressBook";
    Context context;
    private AddressBookManager prefs;

    /**
     * Each callback receives this manager so it can reach context and logTag.
     */
    private ResultCallback uploadCallback = new UploadCallback(this);
    private ResultCallback downloadCallback = new DownloadCallback(this);
    private ResultCallback fetchCallback = new CloudUrlCallback(this);
    private ResultCallback restoreCallback = new AuthCallback(this);
    private ResultCallback checkCallback = new CloudSummaryCallback2(this);

    /**
     * The context has to be an Activity, because both callbacks cast it to start LoadSuccActivity
     * for result.
     */
    public AddressBookSyncManager(Context context) {
        this.context = context;
        prefs = new AddressBookManager(context);
    }

    public void startUpload(Handler syncResultHandler) {
        AddressBookUploadTask task = new AddressBookUploadTask(context, syncResultHandler);
        task.setCallback(uploadCallback);
        task.start();
    }

    public void startDownload(Handler syncResultHandler) {
        AddressBookDownloadTask task = new AddressBookDownloadTask(context, syncResultHandler);
        task.setCallback(downloadCallback);
        task.start();
    }

}
