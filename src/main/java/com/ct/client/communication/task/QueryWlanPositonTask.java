/*
 * Searches WLAN hotspot locations by province, city, area and keyword, one page of 20 at a time.
 * setParams Base64-encodes the filters and setIndex turns a result offset into a page number; both
 * must run before execute, because doInBackground copies these fields into a WifiInfoRequest.
 * onPostExecute passes the response to the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.CommonUtils;
import com.ct.client.common.Logger;
import com.ct.client.communication.request.WifiInfoRequest;
import com.ct.client.communication.response.WifiInfoResponse;

public class QueryWlanPositonTask extends BaseTask{
	private String mProvice;
	private String mCity;
	private String mArea;
	private String mKeyWord;
	/**
	 * Page numbers start at 1, and this default holds when setIndex is never called.
	 */
	private String mPageIndex = "1";
	private static final int PAGE_SIZE = 20;
	private WifiInfoResponse mResponse;

	public void setParams(String provice,String city,String area,String keyWord){
		this.mProvice = getBase64Str(provice);
		this.mCity = getBase64Str(city);
		this.mArea = getBase64Str(area);
		this.mKeyWord = getBase64Str(keyWord);
	}

	private String getBase64Str(String str){
		// Null or empty input is not encoded and goes out as an empty string, leaving that filter
		// blank.
		if(str==null||str.equals(""))return "";
		return CommonUtils.encodeBase64(str);
	}
	
	public void setIndex(int pageStart){
		// Integer division maps an offset to its page: offsets 0 to 19 give page 1, 20 gives page
		// 2, 45 gives page 3.
		int page =  pageStart/PAGE_SIZE + 1;
		this.mPageIndex = page + ""; 
	}
	
	public QueryWlanPositonTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		WifiInfoRequest request = new WifiInfoRequest();
		request.setProvince(mProvice);
		request.setCity(mCity);
		request.setCounty(mArea);
		request.setName(mKeyWord);
		request.setPageIndex(mPageIndex);
		request.setPageSize(PAGE_SIZE + "");
		
		mResponse = request.getResponse();
		
		if(!mResponse.isSuccess()) return false;
		
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		
		if(this.mOnTaskFinished!=null){
			if(result){
				mOnTaskFinished.onSucc(mResponse);
			}else{
				Logger.error("数据查询异常~");
				mOnTaskFinished.onFail(mResponse);
			}
		}
		
	}
}
