/*
 * Searches one page of ten results by keyword and type for the current phone number and passes the
 * response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.NetworkCodes;
import com.ct.client.communication.request.HgoSearchRequest;
import com.ct.client.communication.response.HgoSearchResponse;

public class SearchTask extends BaseRequestTask {

	private String index = "1";
	/**
	 * The type defaults to the network type code read when the task is built, and setType replaces
	 * it.
	 */
	private String type = NetworkCodes.getNetworkTypeCode();
	private String keyWord = "";

	private HgoSearchResponse response;

	public SearchTask(Context context) {
		super(context);
	}

	/**
	 * Divides by the page size of ten and adds one, so values 0 to 9 give "1" and 25 gives "3".
	 */
	public void setPage(int page) {
		this.index = page / 10 + 1 + "";
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	@Override
	protected Boolean fetch(String... params) {
		HgoSearchRequest request = new HgoSearchRequest();
		request.setShopId("20002");
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		request.setType(type);
		request.setKeyWord(keyWord);
		request.setIndex(index);
		// This page size of ten matches the divisor used in setPage.
		request.setPageSize("10");
		request.setPhoneType(MyApplication.commManager.phoneType);

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
