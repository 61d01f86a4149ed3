/*
 * Asks ImageFileCache to download the image keyed by MyApplication.userInfo.encryptKey and reports
 * the saved path through PathFetchCallback's toast.
 */
package com.ct.client.test;

import com.ct.client.common.MyApplication;
import com.ct.client.promotion.comm.ImageFileCache;

class PathFetchLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    PathFetchLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ImageFileCache fileCache = new ImageFileCache(activity.context);
        // userInfo must be non-null here, or reading encryptKey throws NullPointerException.
        fileCache.downloadImage(MyApplication.userInfo.encryptKey, new PathFetchCallback(this));
    }
}
