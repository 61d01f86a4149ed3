/*
 * Loads a product's picture album. On success it records the album list, sizes the activity's
 * image array to match and starts one ImageDownloader per entry; on failure it shows the
 * busy-network toast.
 */
package com.ct.client;

import android.graphics.Bitmap;

import com.ct.client.communication.ImageDownloader;
import com.ct.client.communication.response.QrySalesProductAlbumResponse;
import com.ct.client.communication.response.model.QrySalesProductAlbumList;
import com.ct.client.communication.task.ResultCallback;

class PhoneSalesAlbumListener implements ResultCallback {

	final PhoneSalesInfoActivity activity;

	PhoneSalesAlbumListener(PhoneSalesInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		QrySalesProductAlbumResponse albumResponse = (QrySalesProductAlbumResponse) result;
		activity.albumList = albumResponse.getDataList();
		activity.imageCount = activity.albumList.size();
		// There is one slot per album entry: with 3 entries, images has length 3 and downloads
		// start for indexes 0, 1 and 2, each call getting the activity and its own index.
		activity.images = new Bitmap[activity.imageCount];
		for (int i = 0; i < activity.imageCount; i++) {
			QrySalesProductAlbumList item = activity.albumList.get(i);
			ImageDownloader imageDownloader = new ImageDownloader();
			imageDownloader.download(item.getUrl(), activity, i);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast(activity.getText(R.string.error_network_busy).toString());
	}
}
