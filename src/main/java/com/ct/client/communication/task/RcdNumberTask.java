/*
 * Fetches one page of 50 numbers for a province code and area code, with the fixed shop id
 * "20002". setArea sets both codes together, and setPageByOffset turns an item offset into a page
 * number. If neither setter is called, the request asks for page 1 with empty codes.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetRcdNumberRequest;
import com.ct.client.communication.response.GetRcdNumberResponse;

public class RcdNumberTask extends BaseRequestTask {

	private String pageIndex;

	private String provinceCode;
	private String areaCode;

	private GetRcdNumberResponse response;

	public RcdNumberTask(Context context) {
		super(context);
		pageIndex = "1";

		provinceCode = "";
		areaCode = "";

		response = null;
	}

	public void setArea(String provinceCode, String areaCode) {
		this.provinceCode = provinceCode;
		this.areaCode = areaCode;
	}

	public void setPageByOffset(int offset) {
		// Integer division by the page size of 50 gives a 1-based page: offsets 0 to 49 give "1"
		// and offset 120 gives "3". The divisor must stay equal to the page size sent in fetch.
		pageIndex = offset / 50 + 1 + "";
	}

	@Override
	protected Boolean fetch(String... param) {
		GetRcdNumberRequest request = new GetRcdNumberRequest();

		request.setShopId("20002");
		request.setProvinceCode(provinceCode);
		request.setAreaCode(areaCode);
		request.setPageIndex(pageIndex);
		request.setPageSize("50");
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
				// On failure the callback receives null, not the response.
				callback.onFailure(null);
			}
		}
	}
}
