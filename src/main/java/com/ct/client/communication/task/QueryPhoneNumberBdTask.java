/*
 * Queries a page of selectable phone numbers for a sales product under shop id 20002, filtered by
 * region, pay range, head number, tail number and contained digits. The constructor fixes the
 * sales product id, and setters supply the other filters. Those setters must be called before the
 * task runs, because fetch reads them once when building the request. The response is kept and
 * passed to onSuccess or onFailure according to the result.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.QryPhoneNumberBdRequest;
import com.ct.client.communication.response.QryPhoneNumberBdResponse;

/**
 * 号码选购：按销售品查询可选号码
 *
 */
public class QueryPhoneNumberBdTask extends BaseRequestTask {

	private String        salesproductId;
	private String        pageIndex  = "1";
	private String        provinceCode = "";
	private String        areaCode = "";
	private String        minPay = "";
	private String        maxPay = "";
	private String		  headNumber = "";
	private String        contNumber = "";
	private String        inNumber = "";
	private String        inFlag = "";	//表示是否包含头尾号

	private QryPhoneNumberBdResponse response = null;

	public QueryPhoneNumberBdTask(Context context, String salesProductId) {
		super(context);
		this.salesproductId = salesProductId;
	}

	public void setRegion(String prov, String area) {
		provinceCode = prov;
		areaCode = area;
	}

	public void setPayRange(String min, String max) {
		minPay = min;
		maxPay = max;
	}

	public void setHeadNumber(String headNumber) {
		this.headNumber = headNumber;
	}

	public void setInNumber(String inNumber, boolean isInFlag) {
		this.inNumber = inNumber;
		// The flag reaches the request only when inNumber is non-empty, so setInNumber("", true)
		// sends neither value.
		this.inFlag = isInFlag ? "1" : "0";
	}

	public void setContNumber(String number) {
		this.contNumber = number;
	}

	/**
	 * Twenty numbers per page: offset 0 gives page "1", 20 gives "2" and 59 gives "3". The divisor
	 * must stay equal to the page size set in fetch.
	 */
	public void setPageByOffset(int offset) {
		this.pageIndex = "" + (offset/20 + 1);
	}

	@Override
	protected Boolean fetch(String... params) {
		QryPhoneNumberBdRequest req = new QryPhoneNumberBdRequest();
		req.setShopId("20002");
		req.setProvinceCode(provinceCode);
		req.setAreaCode(areaCode);
		req.setSalesproductId(salesproductId);
		req.setPageIndex(pageIndex);
		req.setPageSize("20");
		// Region, pay range and head number are sent even when empty. The tail and
		// contained-number filters below are added only when non-empty.
		req.setMinPay(minPay);
		req.setMaxPay(maxPay);
		req.setHeadnumber(headNumber);

		//设置尾号搜索条件
		if(!StringUtils.isEmpty(contNumber)){
			req.setIsLast("1");
			req.setContNumber(contNumber);
		}

		//设置包含号码搜索条件
		if(!StringUtils.isEmpty(inNumber)){
			req.setInNumber(inNumber);
			req.setInFlag(inFlag);
		}

		response = req.getResponse();
		return response.isSuccess();
	}

	@Override
	 protected void onTaskFinished(Boolean result){
		super.onTaskFinished(result);
		if(callback!=null){
			if(result){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}

}
