/*
 * Fetches one page of advertisements for a given entry point, with ResponseCache around the
 * network call. onPreExecute builds the request and at once reports any cached response to
 * statusListener. fetch then sends that same request. onTaskFinished passes the fresh response to
 * the callback and, when a statusListener is set, caches it under that request.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.ResponseCache;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.request.QueryAdListRequest;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.Response;

/**
 * 广告列表
 */
public class QueryAdListTask extends BaseRequestTask {
	private Context context; 
	private QueryAdListRequest request;
	private String pageIndex = "1";
	private QueryAdListResponse response = null;
	private EntryPoint adType;
	
	public QueryAdListTask(Context context,EntryPoint adType) {
		super(context);
		this.context = context;
		this.adType = adType;
	}
	
	/**
	 * Offset和翻页pageIndex的转换
	 * @param offset
	 */
	public void setPageFromOffset(int offset) {
		// Each page holds 36 items, matching the page size sent below; offsets 0 to 35 give "1",
		// 36 gives "2", 72 gives "3".
		this.pageIndex = (offset /36+1)+"";
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The request is kept in a field because fetch and the cache write both reuse this object,
		// so onPreExecute must run before fetch.
		request = new QueryAdListRequest();
		request.setShopId("20002");
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		request.setType(adType);
		request.setIndex(pageIndex);
		request.setPageSize("36");
		request.setPhoneType(MyApplication.commManager.phoneType);
        
		if(statusListener != null) {
			Response cachedResponse = ResponseCache.getInstance(context).get(request);
			if(cachedResponse != null && cachedResponse instanceof QueryAdListResponse) {
				statusListener.onReceive((QueryAdListResponse)cachedResponse);
			} else {
				// A null tells the listener there is no usable cached copy, including when the
				// cached entry is of another response type.
				statusListener.onReceive(null);
			}
		}
	}
	
	@Override
	protected Boolean fetch(String... params) {
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if (callback != null){
			if (success) {
				callback.onSuccess(response);
				if(statusListener != null) {
					ResponseCache.getInstance(context).put(request, response);
				}
			}
			else
				callback.onFailure(response);
		}
	}
}
