package com.ct.client.test;

import com.ct.client.addressbook.sync.UploadContactsTask;

class ContactUploadLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    ContactUploadLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        UploadContactsTask uploadTask = new UploadContactsTask(activity);
        // The callback is attached before start so it is in place when the upload begins.
        uploadTask.setCallback(new ContactUploadCallback(this));
        uploadTask.start();
    }
}
