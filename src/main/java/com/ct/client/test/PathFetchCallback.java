/*
 * ImageSaveCallback created by PathFetchLauncher. When the image is saved, it shows a toast of
 * "Path:" followed by the saved path through the launcher's activity.
 */
package com.ct.client.test;

import com.ct.client.promotion.comm.ImageFileCache;

class PathFetchCallback implements ImageFileCache.ImageSaveCallback {
    final PathFetchLauncher fetchLauncher;

    PathFetchCallback(PathFetchLauncher launcher) {
        this.fetchLauncher = launcher;
    }

    @Override
    public void onSaved(String path) {
        fetchLauncher.activity.showToast("Path:" + path);
    }
}
