/*
 * Handles the reply to a product album request for ContractOrderOutlineActivity. On success it
 * stores the album list, sizes the activity's image and URL arrays to match, and starts one
 * download per entry. Each download gets the entry's index so its bitmap can land in the matching
 * slot. On failure only a busy-network toast is shown.
 */
package com.ct.client;

import android.graphics.Bitmap;

import com.ct.client.communication.ImageDownloader;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QrySalesProductAlbumResponse;
import com.ct.client.communication.response.model.QrySalesProductAlbumList;

/**
 * 获取到产品的图片
 * 
 * 
 */
class AlbumCallback implements ResultCallback
{

	final ContractOrderOutlineActivity activity;

	AlbumCallback(ContractOrderOutlineActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data)
	{
		QrySalesProductAlbumResponse resp = (QrySalesProductAlbumResponse) data;
		activity.albumList = resp.getDataList();
		// pendingIndex starts at the entry count; with an empty list both arrays have length zero
		// and no download starts.
		activity.pendingIndex = activity.albumList.size();
		activity.images = new Bitmap[activity.pendingIndex];
		activity.imageUrls = new String[activity.pendingIndex];
		for (int i = 0; i < activity.pendingIndex; i++)
		{
			QrySalesProductAlbumList albumItem = activity.albumList.get(i);
			activity.imageUrls[i] = albumItem.getUrl();
			ImageDownloader downloader = new ImageDownloader();
			// A new downloader is made for each entry, and the index i ties its result back to
			// images[i].
			downloader.download(activity.imageUrls[i], activity, i);
		}
	}

	@Override
	public void onFailure(Object data)
	{
		activity.showShortToast(activity.getText(R.string.error_network_busy).toString());
	}
}
