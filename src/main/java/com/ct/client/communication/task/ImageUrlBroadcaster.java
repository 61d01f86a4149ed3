/*
 * Receives the saved-image notice from ImageFileCache on behalf of CustIdInfoTask. It records the
 * saved image location on commManager as portraitUri and broadcasts
 * "ACTION_GET_USER_IMAGE_URL_SUCCESS" through the task's context.
 */
package com.ct.client.communication.task;

import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.promotion.comm.ImageFileCache;

    class ImageUrlBroadcaster implements ImageFileCache.ImageSaveCallback {

    /**
     * Kept only to reach the task's context when the broadcast is sent.
     */
    final CustIdInfoTask task;

    ImageUrlBroadcaster(CustIdInfoTask task) {
        this.task = task;
    }

    @Override
    public void onSaved(String imageUrl) {
        MyApplication.commManager.portraitUri=imageUrl;//用户头像的Uri
        Intent intent=new Intent();
        intent.setAction("ACTION_GET_USER_IMAGE_URL_SUCCESS");
        task.context.sendBroadcast(intent);
    }

}
