/*
 * Searches numbers by category and a contained digit string, with region, page, sort order and a
 * 4G flag set through the constructor and setters before the task runs. executeRequest copies all
 * of these into one request, adds fixed flags, and blocks for the response on the background
 * thread. onRequestDone reports on the UI thread: onSuccess with the response, or onFailure with
 * null.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig.NumberCategory;
import com.ct.client.communication.request.QryNumByCnlRequest;
import com.ct.client.communication.response.QryNumByCnlResponse;

/**
 * 查询全网号码Task类
 * 
 * 
 */
public class QryNumByCnlTask extends BaseTask {

	private NumberCategory sortType = NumberCategory.TOP; // 查询类型
	private String contNumber = ""; // 首尾号码
	private String pageIndex = "1"; // 当前页数
	private String provinceCode = ""; // 省份编码
	private String areaCode = ""; // 地市编码
	private boolean for4g = false; // 是否查询4g号码
	private boolean sortInc = true; // 是否升序
	
	private QryNumByCnlResponse response = null;

	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	/**
	 * These values overwrite the field defaults, so passing null sends null rather than TOP or the
	 * empty string.
	 */
	public QryNumByCnlTask(Context context, NumberCategory sortType,
			String contNumber) {
		super(context);
		this.sortType = sortType;
		this.contNumber = contNumber;
	}
	
	
	/**
	 * 设置地区
	 */
	public void setRegion(String provinceCode, String areaCode) {
		this.provinceCode = provinceCode;
		this.areaCode = areaCode;
	}

	/**
	 * 设置页码
	 */
	public void setPageIndexFromOffset(int offset) {
		// Pages hold a fixed 20 items, matching the page size sent in executeRequest. For example,
		// offset 45 gives 45/20+1 = 3, and offset 0 gives page 1.
		this.pageIndex = "" + ((offset / 20) + 1);
	}
	

	/**
	 * 设置是否查询4g号码
	 */
	public void setFor4g(boolean for4g) {
		this.for4g = for4g;
	}
	

	/**
	 * 设置是否正序
	 */
	public void setSortInc(boolean sortInc) {
		this.sortInc = sortInc;
	}

	@Override
	protected Boolean executeRequest(String... args) {
		
		
		// 构造Request对象
		QryNumByCnlRequest request = new QryNumByCnlRequest();
		
		// The 4G flag picks between two shop ids here and, further down, also sets the 4G marker
		// and the fixed head number; when it is false those two request fields are left unset.
		if (for4g) {
			request.setShopId("20008");
		} else {
			request.setShopId("20002");
		}
		request.setType(sortType);
		request.setProvinceCode(provinceCode);
		request.setAreaCode(areaCode);
		request.setPageIndex(pageIndex);
		// This must stay equal to the divisor in setPageIndexFromOffset, or the computed pages
		// would skip or repeat items.
		request.setPageSize("20");
		request.setContNumber(contNumber);
		request.setInFlag("1");
		request.setIsLast(true);
		request.setSortInc(sortInc);
		
		if (for4g) {
			request.setFor4g("1");
			request.setHeadNumber("177");  //前三位固定是177
		}
		// 发起服务调用，将请求发送出去，并等待响应
		this.response = request.getResponse();

		// 判断响应是否成功
		if (!response.isSuccess()) {
			return false;
		}
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(null);
			}
		}
	}

}
