/*
 * Handles the result of an ID-card photo upload for AccessNetworkInfoActivity. On success it
 * stores the returned picture id and a scaled thumbnail in the activity slot named by the
 * activity's current cardSide. On failure it only shows a toast. The activity's cardSide must
 * still name the side being uploaded when this callback runs.
 */
package com.ct.client.promotion.comm;

import android.graphics.Bitmap;
import android.view.View;

import com.ct.client.communication.CardAndRegionConfig.IdCardPhotoType;
import com.ct.client.communication.response.UpLoadIdCardResponse;
import com.ct.client.communication.task.ResultCallback;

class IdCardUploadCallback implements ResultCallback {

	final AccessNetworkInfoActivity activity;

	final Bitmap bitmap;

	IdCardUploadCallback(AccessNetworkInfoActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onSuccess(Object responseObj) {
		UpLoadIdCardResponse response = (UpLoadIdCardResponse) responseObj;
		activity.showShortToast(" 上传成功！  ");
		// The original bitmap held by this callback is scaled to 170 by 108 for the thumbnail
		// view.
		Bitmap scbitmap = activity.scaleBitmap(bitmap,170, 108);
		// A cardSide matching none of the three types leaves every slot unchanged after the toast.
		if (activity.cardSide.equals(IdCardPhotoType.FRONT)) {
			activity.frontSuccessText.setVisibility(View.VISIBLE);
			activity.frontPicId = response.picId;
			activity.idCardFrontView.setImageBitmap(scbitmap);
			activity.idCardFrontPlus.setVisibility(View.VISIBLE);
		} else if (activity.cardSide.equals(IdCardPhotoType.BACK)) {
			activity.backSuccessText.setVisibility(View.VISIBLE);
			activity.backPicId = response.picId;
			activity.idCardBackView.setImageBitmap(scbitmap);
			activity.idCardBackPlus.setVisibility(View.VISIBLE);
		} else if (activity.cardSide.equals(IdCardPhotoType.HAND)) {
			activity.handSuccessText.setVisibility(View.VISIBLE);
			activity.handPicId = response.picId;
			activity.handHoldView.setImageBitmap(scbitmap);
			activity.handHoldPlus.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(Object responseObj) {
		// Ids and thumbnails already stored on the activity are left as they were.
		activity.showShortToast("  上传失败！  ");
	}
}
