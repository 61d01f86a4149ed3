/*
 * ResultCallback for the upload started by ContactUploadLauncher. It only logs "onSucc" or
 * "onFail" under the "ctclient" tag and ignores both the result object and the stored launcher.
 */
package com.ct.client.test;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;

class ContactUploadCallback implements ResultCallback {
    final ContactUploadLauncher uploadLauncher;

    ContactUploadCallback(ContactUploadLauncher launcher) {
        this.uploadLauncher = launcher;
    }

    @Override
    public void onSuccess(Object result) {
        Logger.log("ctclient", "onSucc");
    }

    @Override
    public void onFailure(Object result) {
        Logger.log("ctclient", "onFail");
    }
}
