/*
 * Handles the server reply to an ID card photo upload. On success it shows a toast, relabels the
 * matching side's upload text to a retry caption, reveals that side's preview link, and passes the
 * returned picture id and side to the fragment's listener. On failure it only shows a toast.
 */
package com.ct.client.phonenum;

import android.view.View;

import com.ct.client.communication.response.UpLoadIdCardResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.CardAndRegionConfig.IdCardPhotoType;

class IdCardUploadCallback implements ResultCallback {
    final IdCardUploadFragment fragment;

    IdCardUploadCallback(IdCardUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // The success payload is cast to UpLoadIdCardResponse; any other type throws
        // ClassCastException.
        UpLoadIdCardResponse resp = (UpLoadIdCardResponse) data;
        fragment.showToast("  上传成功！  ");
        // The fragment's cardSide is read when the reply arrives, so choosing another side before
        // then updates that side's views instead.
        if (fragment.cardSide.equals(IdCardPhotoType.FRONT)) {
            fragment.frontUploadText.setText("重新上传");
            fragment.frontExamineText.setVisibility(View.VISIBLE);
        } else if (fragment.cardSide.equals(IdCardPhotoType.BACK)) {
            fragment.reverseUploadText.setText("重新上传");
            fragment.reverseExamineText.setVisibility(View.VISIBLE);
        }else if (fragment.cardSide.equals(IdCardPhotoType.HAND)) {
            fragment.handUploadText.setText("重新上传");
            fragment.handExamineText.setVisibility(View.VISIBLE);
        }
        // The listener is the host activity set in onAttach.
        fragment.listener
                .onIdCardPicUploaded(resp.picId, fragment.cardSide);
    }

    @Override
    public void onFailure(Object error) {
        fragment.showToast("  上传失败！  ");
    }
}
