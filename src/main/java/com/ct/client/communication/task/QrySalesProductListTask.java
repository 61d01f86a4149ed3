/*
 * Fetches one page of the fixed shop's sales product list, filtered by a type code and a keyword,
 * with eight items per page.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QrySalesProductListRequest;
import com.ct.client.communication.response.QrySalesProductListResponse;

public class QrySalesProductListTask extends BaseTask {

	private static final int PAGE_SIZE = 8;
	/**
	 * Starts at "1", so a task run without setIndex fetches the first page.
	 */
	private String pageIndex = "1";
	private QrySalesProductListResponse response = null;
	private String type = "";
	private String keyword = "";

	/**
	 * Type 0 sends code "1" and type 1 sends "8"; any other value keeps the empty string.
	 */
	public QrySalesProductListTask(Context context, int type, String keyword) {
		super(context);
		if (type == 0) {
			this.type = "1";
		} else if (type == 1) {
			this.type = "8";
		}
		this.keyword = keyword;
	}

	/**
	 * Converts an item offset to a 1-based page number: index 0 to 7 gives "1", 8 gives "2", and
	 * 17 gives "3".
	 */
	public void setIndex(int index) {
		pageIndex = index / PAGE_SIZE + 1 + "";
	}

	@Override
	protected Boolean doInBackground(String... params) {
		QrySalesProductListRequest request = new QrySalesProductListRequest();
		request.setShopId("20002");
		request.setType(type);
		request.setPageIndex(pageIndex);
		request.setPageSize(PAGE_SIZE + "");
		request.setKeyword(keyword);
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
