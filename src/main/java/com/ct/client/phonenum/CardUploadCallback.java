/*
 * Reacts to an ID card photo upload for an IdCardFragment and toasts the outcome. On success it
 * relabels the upload button that matches the fragment's current picType, reveals the matching
 * examine view, and reports the returned picId through the fragment's picCallback.
 */
package com.ct.client.phonenum;

import android.view.View;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.UpLoadIdCardResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * 
 *         证件上传回调. <br/>
 */
class CardUploadCallback implements ResultCallback {

    final IdCardFragment owner;
    
    CardUploadCallback(final IdCardFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(Object data) {
        UpLoadIdCardResponse response = (UpLoadIdCardResponse) data;
        owner.showToast("  上传成功！  ");
        // picType is compared against FRONT, BACK and HAND in turn. Any other value skips the view
        // changes, but the picId is still reported below.
        if (owner.picType.equals(CardAndRegionConfig.IdCardPhotoType.FRONT)) {
            owner.uploadFrontTv.setText("重新上传");
            owner.examineFrontTv.setVisibility(View.VISIBLE);
        } else if (owner.picType.equals(CardAndRegionConfig.IdCardPhotoType.BACK)) {
            owner.uploadBackTv.setText("重新上传");
            owner.examineBackTv.setVisibility(View.VISIBLE);
        } else if (owner.picType.equals(CardAndRegionConfig.IdCardPhotoType.HAND)) {
            owner.uploadHandTv.setText("重新上传");
            owner.examineHandTv.setVisibility(View.VISIBLE);
        }
        owner.picCallback.onIdCardPicUploaded(response.picId, owner.picType);
    }

    @Override
    public void onFailure(Object data) {
        owner.showToast("  上传失败！  ");
    }
}
