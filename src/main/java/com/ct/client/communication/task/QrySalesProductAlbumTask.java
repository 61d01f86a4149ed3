/*
 * Fetches the album of one sales product in the background, using an id fixed at construction. The
 * finish listener gets the response on success and null on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QrySalesProductAlbumRequest;
import com.ct.client.communication.response.QrySalesProductAlbumResponse;

public class QrySalesProductAlbumTask extends BaseTask {

	private String phoneId;
	private QrySalesProductAlbumResponse response;

	public QrySalesProductAlbumTask(Context context, String phoneId) {
		super(context);
		this.phoneId = phoneId;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		QrySalesProductAlbumRequest request = new QrySalesProductAlbumRequest();
		// The constructor's phoneId is sent as the sales product id.
		request.setSalesProductId(phoneId);
		response = request.getResponse();

		return response.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(response);
			} else {
				mOnTaskFinished.onFail(null);
			}
		}
	}

}
