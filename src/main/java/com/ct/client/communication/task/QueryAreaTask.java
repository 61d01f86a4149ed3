/*
 * Queries the area list for a province and city on either the hall or the Wi-Fi channel. It
 * reports the response to the finish listener on both success and failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.CommonUtils;
import com.ct.client.common.Logger;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.HallAreaListRequest;
import com.ct.client.communication.response.HallAreaListResponse;

public class QueryAreaTask extends BaseTask {
	private String mProvice;
	private String mCity;
	/**
	 * Defaults to the hall channel, so a task run without setProvinceAndCity asks for halls with
	 * null names.
	 */
	private CardAndRegionConfig.ServiceChannel mType = CardAndRegionConfig.ServiceChannel.HALL;
	private HallAreaListResponse mResponse;

	public QueryAreaTask(Context context) {
		super(context);
		
	}

	public void setProvinceAndCity(String province, String city, boolean isHall) {
		// Null names become empty strings; other names pass through CommonUtils.convert before
		// they are sent.
		this.mProvice = province != null ? CommonUtils.convert(province) : "";
		this.mCity = city != null ? CommonUtils.convert(city) : "";
		this.mType = isHall ? CardAndRegionConfig.ServiceChannel.HALL : CardAndRegionConfig.ServiceChannel.WIFI;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		HallAreaListRequest request = new HallAreaListRequest();
		request.setProvinceName(mProvice);
		request.setCityName(mCity);
		request.setType(mType);
		mResponse = request.getResponse();
		if (!mResponse.isSuccess()) {
			return false;
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(mResponse);
			} else {
				// The failure is logged only when a listener is set, just before that listener is
				// told.
				Logger.e("数据查询异常~");
				mOnTaskFinished.onFail(mResponse);
			}

		}
	}

}
