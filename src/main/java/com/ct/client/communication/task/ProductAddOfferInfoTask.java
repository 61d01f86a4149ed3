/*
 * Fetches one page of business offers for the logged-in phone number, using a fixed shop id. The
 * listener receives the response on both success and failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QryBusinessFindRequest;
import com.ct.client.communication.response.QryBusinessFindResponse;

public class ProductAddOfferInfoTask extends BaseTask {

	private int index;
	private int pageSize;

	private QryBusinessFindResponse mResponse;

	public ProductAddOfferInfoTask(Context context) {
		super(context);

	}

	@Override
	protected Boolean doInBackground(String... params) {
		QryBusinessFindRequest request = new QryBusinessFindRequest();
		request.setPhoneNumber(MyApplication.commManager.phoneNumber);
		request.setShopId("20002");
		request.setIndex(index + "");
		request.setPageSize(pageSize + "");
		mResponse = request.getResponse();
		return mResponse.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(mResponse);
			} else {
				mOnTaskFinished.onFail(mResponse);
			}
		}
	}

	public void setIndex(int pageIndex) {
		// Turns an item offset into a 1-based page number: offset 20 with page size 10 gives page
		// 3. setPageSize must be called first with a non-zero value, or the integer division
		// throws.
		this.index = pageIndex / pageSize + 1;
	}

	public void setPageSize(int count) {
		this.pageSize = count;
	}
}
