/*
 * Runnable that logs an upload message, adds an AppInfo2 log line when MyApplication.exitOnClose
 * is set, and starts UploadManager's upload with MainActivity's context.
 */
package com.zentarel.client;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.push.UploadManager;

class MainUploadTask implements Runnable {
    final MainActivity mainActivity;

    MainUploadTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        Logger.logInfo("", "MainActivity上传");
        if(MyApplication.exitOnClose){
            AppInfo2.log("MainActivity上传");
        }
        // Uses mainActivity.context, which must be set before this runs.
        UploadManager.getInstance(mainActivity.context).startUpload();
    }
}
