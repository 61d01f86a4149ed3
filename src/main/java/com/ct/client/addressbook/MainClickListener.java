/*
 * Dispatches taps on the main screen by view id: the history icon opens LoadHistoryActivity unless
 * a rollback is running, and the upload and download rows start count tasks whose callbacks lead
 * on to the confirmation dialogs.
 */
package com.ct.client.addressbook;

import android.content.Intent;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.addressbook.sync.CloudSummaryTask;
import com.ct.client.addressbook.sync.LocalCountTask;

class MainClickListener implements View.OnClickListener {
    final AddressBookMainActivity activity;

    MainClickListener(AddressBookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_history:
                if (!activity.rollingBack) {
                    //跳转到下载历史
                    Intent historyIntent = new Intent();
                    historyIntent.setClass(activity.activity, LoadHistoryActivity.class);
                    activity.activity.startActivity(historyIntent);
                }
                break;
            case R.id.rl_upload:
                // Rows are not checked against rollingBack here because lockDuringRollback makes
                // them unclickable; each tap builds a new task.
                activity.cloudUploadTask = new LocalCountTask(activity.activity);
                activity.cloudUploadTask.setCallback(activity.uploadListener);
                activity.cloudUploadTask.start();
                break;
            case R.id.rl_download:
                activity.cloudDownloadTask = new CloudSummaryTask(activity.activity);
                activity.cloudDownloadTask.setCallback(activity.downloadListener);
                activity.cloudDownloadTask.start();
                break;
        }
    }
}
