/*
 * Queries a page of the current user's orders, filtered by an order type and optional start and
 * end times, and reports to the callback. Setters must run before the task starts. fetch sends the
 * user id from the shared comm manager as it is, with no fallback when it is empty. On failure
 * only the result description string reaches the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QryOrderListRequest;
import com.ct.client.communication.response.QryOrderListResponse;
import com.ct.client.communication.CardAndRegionConfig.OrderFilter;

/**
 * 查询我的订单
 *
 */
public class QueryOrderListTask extends BaseRequestTask {
	
	private OrderFilter 	  type;
	private String 		  pageIndex = "1";
	private String 		  startTime="";
	private String 		  endTime = "";
	private String        resultDesc;

	private QryOrderListResponse response;

	public QueryOrderListTask(Context context) {
		super(context);
	}
	
	/**
	 * Pages here hold 10 orders, so the offset is divided by 10: offset 0 gives "1", 10 gives "2"
	 * and 25 gives "3". Keep this in step with the page size set in fetch.
	 */
	public void setPageByOffset(int offset) {
		this.pageIndex = "" + (offset/10 + 1);
	}
	
	public void setType(OrderFilter type) {
		this.type = type;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Override
	protected Boolean fetch(String... params) {
		QryOrderListRequest req = new QryOrderListRequest();
		req.setUserId(MyApplication.commManager.userId);
		req.setPageIndex(pageIndex);
		req.setPageSize("10");
		req.setType(type);
		req.setStartTime(startTime);
		req.setEndTime(endTime);

		response = req.getResponse();
		resultDesc = response.getResultDesc();
		return response.isSuccess();
	}
	
	@Override
	 protected void onTaskFinished(Boolean result){
		super.onTaskFinished(result);
		if(callback!=null){
			if(result){
				callback.onSuccess(response);
			}else{
				callback.onFailure(resultDesc);
			}
		}
	}
}
