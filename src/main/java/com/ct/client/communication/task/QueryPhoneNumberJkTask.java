/*
 * Searches for phone numbers on offer under one sales product, 20 per page. Results can be
 * filtered by region, price range, leading digits, a required ending and a typed-in number. The
 * setters store these filters and fetch copies them into one request, so they must be set before
 * the task runs. fetch returns the response's isSuccess, and onTaskFinished forwards the response
 * by that flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.QryPhoneNumberJKRequest;
import com.ct.client.communication.response.QryPhoneNumberJKResponse;

/**
 * 号码交易查询
 * @ClassName: QueryPhoneNumberJkTask
 */
public class QueryPhoneNumberJkTask extends BaseRequestTask {
	private String salesProductId;
	private String pageIndex = "1";
	private String provinceCode = "";
	private String areaCode = "";
	private String minPay = "";
	private String maxPay = "";
	private String headNumber = "";
	private String contNumber = "";
	private String inNumber = "";
	private String inFlag = "";
	private QryPhoneNumberJKResponse response = null;
	public QueryPhoneNumberJkTask(Context context,String salesProductId) {
		super(context);
		// salesProductId is the only value required at construction; every other filter defaults
		// to an empty string.
		this.salesProductId = salesProductId;
	}
	/**
	 * 设置区域(省,市)
	 * @param provinceCode
	 * @param areaCode
	 */
	public void setRegion(String provinceCode, String areaCode) {
		this.provinceCode = provinceCode;
		this.areaCode = areaCode;
	}
	
	/**
	 * 设置价格范围
	 * @param minPay
	 * @param maxPay
	 */
	public void setPayRange(String minPay, String maxPay) {
		this.minPay = minPay;
		this.maxPay = maxPay;
	}
	/**
	 *设置号首
	 * @param headNumber
	 */
	public void setHeadNumber(String headNumber){
		this.headNumber = headNumber;
	}
	/**
	 * 设置输入号码
	 * @param inNumber
	 * @param isAnd 为true时inFlag为"1",否则为"0"
	 */
	public void setInNumber(String inNumber,boolean isAnd){
		this.inNumber = inNumber;
		// fetch sends inFlag only together with a non-empty inNumber, so an empty number drops
		// both from the request.
		this.inFlag = isAnd?"1":"0";
	}
	/**
	 * 设置特殊要求,包尾号
	 * @param contNumber
	 */
	public void setContNumber(String contNumber){
		this.contNumber = contNumber;
	}
	/**
	 * 分页,用offset得到pageIndex
	 * @param offset
	 */
	public void setPageFromOffset(int offset) {
		// Page size is 20, matching the size sent in fetch; offsets 0 to 19 give "1", 20 gives
		// "2", 45 gives "3".
		this.pageIndex = (offset /20+1)+"";
	}
	@Override
	protected Boolean fetch(String... params) {
		QryPhoneNumberJKRequest request = new QryPhoneNumberJKRequest();
		request.setShopId("20002");
		request.setProvinceCode(provinceCode);
		request.setAreaCode(areaCode);
		request.setSalesproductId(salesProductId);
		request.setPageIndex(pageIndex);
		request.setPageSize("20");
		//价格
		request.setMinPay(minPay);
		request.setMaxPay(maxPay);
		//号首
		request.setHeadnumber(headNumber);
		//尾号
		if(!StringUtils.isEmpty(contNumber)){
			request.setIsLast("1");
			request.setContNumber(contNumber);
		}
		//输入号码
		if(!StringUtils.isEmpty(inNumber)){
			request.setInNumber(inNumber);
			request.setInFlag(inFlag);
		}
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if (callback != null){
			if(success){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}

}
