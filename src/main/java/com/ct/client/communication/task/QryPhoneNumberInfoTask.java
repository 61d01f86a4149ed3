/*
 * Builds a paged phone-number search from province, area, sales product, contract, combo and
 * prefix filters, sends it in the background and reports the response to the finish listener.
 * Callers set the filters before execute, and any filter left unset is passed to the request as
 * null. The shop id and a price-ascending sort are fixed in doInBackground, with no setters. On
 * failure onFail receives null, so the listener gets no response details.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.QryPhoneNumberInfoRequest;
import com.ct.client.communication.response.QryPhoneNumberInfoResponse;

public class QryPhoneNumberInfoTask extends BaseTask {

	private String provinceCode;
	private String areaCode;
	private String salesproductId;
	private String contractId;
	private String comboId;
	private String pageSize;
	private String pageIndex;
	private CardAndRegionConfig.MobilePrefix headnumber;
	private QryPhoneNumberInfoResponse response;

	public QryPhoneNumberInfoTask(Context context) {
		super(context);
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setSalesproductId(String salesproductId) {
		this.salesproductId = salesproductId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public void setComboId(String comboId) {
		this.comboId = comboId;
	}

	/**
	 * Accepts "全部" for all prefixes or a numeric prefix. For example, "189" maps to H_189, while a
	 * number with no case, such as "177", leaves the earlier prefix (or null) unchanged. Any other
	 * text makes parseInt throw NumberFormatException, and a null argument throws before the
	 * comparison.
	 */
	public void setHeadnumber(String headnumber) {
		if (headnumber.equals("全部")) {
			this.headnumber = CardAndRegionConfig.MobilePrefix.ALL;
		} else {
			switch (Integer.parseInt(headnumber)) {
			case 133:
				this.headnumber = CardAndRegionConfig.MobilePrefix.H_133;
				break;
			case 153:
				this.headnumber = CardAndRegionConfig.MobilePrefix.H_153;
				break;
			case 189:
				this.headnumber = CardAndRegionConfig.MobilePrefix.H_189;
				break;
			case 180:
				this.headnumber = CardAndRegionConfig.MobilePrefix.H_180;
				break;
			case 181:
				this.headnumber = CardAndRegionConfig.MobilePrefix.H_181;
				break;

			default:
				break;
			}
		}
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		QryPhoneNumberInfoRequest request = new QryPhoneNumberInfoRequest();
		request.setProvinceCode(provinceCode);
		request.setAreaCode(areaCode);
		request.setShopId("20002");
		request.setSalesproductId(salesproductId);
		request.setContractId(contractId);
		request.setComboId(comboId);
		request.setSortby(CardAndRegionConfig.SortOrder.PRICE_ASC);
		request.setHeadnumber(headnumber);
		// Page index and size are passed on as the caller's strings, with no check.
		request.setPageIndex(pageIndex);
		request.setPageSize(pageSize);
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
