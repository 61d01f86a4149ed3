/*
 * Runs a paged search for the current phone number. The caller configures type, keyword and page
 * through setters, which default to "1", "" and page "1". executeRequest sends these values with a
 * fixed shop id and a page size of 10. onRequestDone forwards the response to resultListener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.HgoSearchRequest;
import com.ct.client.communication.response.HgoSearchResponse;

public class HgoSearchTask extends BaseTask {

	private HgoSearchResponse response;
	
	public HgoSearchTask(Context context) {
		super(context);
	}

	private String index = "1";
	private String type = "1";
	private String keyWord = "";
	
	/**
	 * Converts a zero-based item offset into a 1-based page number for pages of 10, for example
	 * offset 0 or 9 gives "1" and offset 25 gives "3".
	 */
	public void setIndexFromOffset(int offset) {
		index = (offset / 10 + 1) + "";
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	
	@Override
	protected Boolean executeRequest(String... paramsStrings) {
		HgoSearchRequest request = new HgoSearchRequest();
		request.setShopId("20002");
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		request.setType(type);
		request.setKeyWord(keyWord);
		request.setIndex(index);
		// Must stay equal to the divisor in setIndexFromOffset, or the computed page will not line
		// up with the offset.
		request.setPageSize("10");
		request.setPhoneType(MyApplication.commManager.phoneType);
		response = request.getResponse();
		return response.isSuccess();
	}
	
	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		
		if(resultListener != null) {
			if(result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
