/*
 * Queries a page of selectable phone numbers for a number category, filtered by region, pay range,
 * contained digits and a head number, and passes the response to the callback. The constructor
 * fixes the category and the contNumber value. Setters and the public headNumber field adjust the
 * other filters. They must be set before the task runs, because fetch reads them once when it
 * builds the request.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.QryNumByCnlRequest;
import com.ct.client.communication.response.QryNumByCnlResponse;
import com.ct.client.communication.CardAndRegionConfig.NumberCategory;

/**
 * 号码选购：按类型查询可选号码
 *
 * @type: 号码类型
 *
 */
public class QueryNumByChannelTask extends BaseRequestTask {

	private NumberCategory   type = NumberCategory.TOP;
	private String        contNumber = "";
	private String        pageIndex  = "1";
	private String        provinceCode = "";
	private String        areaCode = "";
	private String        minPay = "";
	private String        maxPay = "";
	private String        inNumber = "";
	private String        inFlag = "";	//表示是否包含头尾号
	private boolean		  altShop = false;
	private boolean       sortInc = true;


	private QryNumByCnlResponse response = null;

	/**
	 * Public, and sent on every request even when empty, unlike minPay, maxPay and inNumber, which
	 * fetch leaves out when they are empty.
	 */
	public String headNumber = "";

	public QueryNumByChannelTask(Context context, NumberCategory type, String contNumber) {
		super(context);
		this.type = type;
		this.contNumber = contNumber;
	}

	public void setRegion(String prov, String area) {
		provinceCode = prov;
		areaCode = area;
	}

	/**
	 * Turns a zero-based item offset into a one-based page index for pages of 20, using integer
	 * division. Offset 0 or 19 gives "1", 20 gives "2" and 45 gives "3". The divisor must match
	 * the page size that fetch sends.
	 */
	public void setPageByOffset(int offset) {
		this.pageIndex = "" + (offset/20 + 1);
	}

	public void setAltShop(boolean alt){
		this.altShop = alt;
	}

	public void setSortInc(boolean sortInc) {
		this.sortInc = sortInc;
	}

	public void setMinPay(String minPay) {
		this.minPay = minPay;
	}

	public void setMaxPay(String maxPay) {
		this.maxPay = maxPay;
	}

	/**
	 * The flag is stored as "1" or "0" and reaches the request only alongside a non-empty
	 * inNumber.
	 */
	public void setInNumber(String inNumber, boolean isInFlag) {
		this.inNumber = inNumber;
		this.inFlag = isInFlag ? "1" : "0";
	}

	@Override
	protected Boolean fetch(String... params) {
		QryNumByCnlRequest req = new QryNumByCnlRequest();
		// altShop picks shop id 20008 instead of the default 20002.
		req.setShopId(altShop ? "20008" : "20002");
		req.setType(type);
		req.setProvinceCode(provinceCode);
		req.setAreaCode(areaCode);
		req.setPageIndex(pageIndex);
		req.setPageSize("20");
		req.setContNumber(contNumber);
		req.setIsLast(true);
		req.setSortInc(sortInc);
		req.setFor4g("2");
		req.setHeadNumber(headNumber);
		if(!StringUtils.isEmpty(minPay)){
			req.setMinPay(minPay);
		}
		if(!StringUtils.isEmpty(maxPay)){
			req.setMaxPay(maxPay);
		}
		if(!StringUtils.isEmpty(inNumber)){
			req.setInNumber(inNumber);
			req.setInFlag(inFlag);
		}

		req.setUserId(MyApplication.commManager.userId);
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
