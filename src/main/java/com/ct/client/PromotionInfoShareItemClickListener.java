/*
 * Closes the share popup and stores the picked position before deciding whether sharing must wait
 * for an image download.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.Logger;

class PromotionInfoShareItemClickListener implements AdapterView.OnItemClickListener {

	final PromotionInfoActivity activity;

	PromotionInfoShareItemClickListener(PromotionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.sharePopup.dismiss();
		activity.selectedPosition = position;
		// Sharing starts at once when the named image file is already present, or when there is no
		// image saver or file name; only a named but absent file triggers downloadImage.
		if (activity.imageSaver != null && activity.imageSaver.hasFileName()) {
			if (activity.imageSaver.isFilePresent()) {
				Logger.d(activity.tag, "mShareImage isFileExist");
				activity.shareSelected();
			} else {
				Logger.d(activity.tag, "mShareImage isFileExist, go download");
				activity.downloadImage();
			}
		} else {
			Logger.d(activity.tag, "mShareImage isUrlValid false");
			activity.shareSelected();
		}
	}
}
