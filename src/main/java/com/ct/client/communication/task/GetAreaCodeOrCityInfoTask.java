/*
 * Looks up an area code from a city name, or city info from an area code, depending on the query
 * type set beforehand. doInBackground builds one request carrying only the input that matches that
 * type. onPostExecute then decides success from the response itself.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.GetAreaCodeOrCityInfoRequest;
import com.ct.client.communication.response.GetAreaCodeOrCityInfoResponse;

public class GetAreaCodeOrCityInfoTask extends BaseTask {

	private GetAreaCodeOrCityInfoResponse response;

	private CardAndRegionConfig.AreaCodeQueryType actionType;
	private String cityName;
	private String areaCode;

	public GetAreaCodeOrCityInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		GetAreaCodeOrCityInfoRequest request = new GetAreaCodeOrCityInfoRequest();
		request.setActionType(this.actionType);
		// Only CITY_TO_AREACODE sends the city name; every other query type sends the area code.
		// The field that matches the chosen type must therefore be set before execution.
		if (actionType == CardAndRegionConfig.AreaCodeQueryType.CITY_TO_AREACODE) {
			request.setCityName(cityName);
		} else {
			request.setAreaCode(areaCode);
		}
		response = request.getResponse();
		// This always returns true, because success is judged in onPostExecute. There, a null or
		// unsuccessful response goes to onFail, which may therefore receive null.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (null != mOnTaskFinished) {
			if (response != null && response.isSuccess()) {
				mOnTaskFinished.onSucc(response);
			} else {
				mOnTaskFinished.onFail(response);
			}
		}
	}

	public CardAndRegionConfig.AreaCodeQueryType getActionType() {
		return actionType;
	}

	public void setActionType(CardAndRegionConfig.AreaCodeQueryType actionType) {
		this.actionType = actionType;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

}
