/*
 * Loads the product album on the order screen. It records the list, sizes the bitmap and URL
 * arrays to the list's length and starts one download per entry; failure shows the busy-network
 * toast.
 */
package com.ct.client;

import android.graphics.Bitmap;

import com.ct.client.communication.ImageDownloader;
import com.ct.client.communication.response.QrySalesProductAlbumResponse;
import com.ct.client.communication.response.model.QrySalesProductAlbumList;
import com.ct.client.communication.task.ResultCallback;

class SalesOrderProductAlbumListener implements ResultCallback {

	final SalesOrderActivity activity;

	SalesOrderProductAlbumListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		QrySalesProductAlbumResponse albumResponse = (QrySalesProductAlbumResponse) result;
		activity.albumList = albumResponse.getDataList();
		// imageIndex receives the entry count, which sizes both arrays and bounds the loop: with 4
		// entries, downloads start for positions 0 to 3, and each URL is kept at the same index in
		// albumUrls.
		activity.imageIndex = activity.albumList.size();
		activity.imageBitmaps = new Bitmap[activity.imageIndex];
		activity.albumUrls = new String[activity.imageIndex];
		for (int i = 0; i < activity.imageIndex; i++) {
			QrySalesProductAlbumList item = activity.albumList.get(i);
			activity.albumUrls[i] = item.getUrl();
			ImageDownloader imageDownloader = new ImageDownloader();
			imageDownloader.download(activity.albumUrls[i], activity, i);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast(activity.getText(R.string.error_network_busy).toString());
	}
}
