/*
 * Requests one page of a selection list under a fixed shop id. Paging, an optional query number
 * and region codes come from the setters. The response goes to the callback as success or failure.
 * Values not set stay empty strings and are sent that way.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.XhSelectionListRequest;
import com.ct.client.communication.response.XhSelectionListResponse;

public class SelectionListTask extends BaseRequestTask {
	private String pageIndex = ""; // 页索引
	/**
	 * Unlike pageIndex, which is converted from an int, pageSize is stored exactly as the caller
	 * passes it.
	 */
	private String pageSize = ""; // 页大小
	private String inFlag = ""; // 是否包含查询号码 1：是 0：否
	private String inNumber = ""; // 查询号码
	private String provinceCode = ""; // 省编码
	private String areaCode = ""; // 区域编码
	private XhSelectionListResponse response;

	public SelectionListTask(Context context) {
		super(context);
	}

	public void setPageIndex(int pageIndex) {
		try {
			// Converts the index to its decimal string; for example 3 becomes "3".
			this.pageIndex = String.valueOf(pageIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * inNumber and inFlag change only together here, so once this runs inFlag is never left as the
	 * empty default.
	 */
	public void setInNumberAndFlag(String inNumber, boolean inFlag) {
		this.inNumber = inNumber;
		this.inFlag = inFlag ? "1" : "0";
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		XhSelectionListRequest request = new XhSelectionListRequest();
		request.setShopId("20002");
		request.setPageIndex(pageIndex);
		request.setPageSize(pageSize);
		request.setInFlag(inFlag);
		request.setInNumber(inNumber);
		request.setProvinceCode(provinceCode);
		request.setAreaCode(areaCode);

		response = request.getResponse();
		// The success flag becomes result in onPostExecute, which picks the callback branch.
		return response.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
