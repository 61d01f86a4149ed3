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

	public GetAreaCodeOrCityInfoTask(Context paramContext) {
		super(paramContext);
	}

	@Override
	protected Boolean doInBackground(String... paramArrayOfString) {
		GetAreaCodeOrCityInfoRequest localGetAreaCodeOrCityInfoRequest = new GetAreaCodeOrCityInfoRequest();
		localGetAreaCodeOrCityInfoRequest.setActionType(this.actionType);
		// Only one lookup key is sent: the city name for CITY_TO_AREACODE, and the area code for
		// every other action type, including null.
		if (actionType == CardAndRegionConfig.AreaCodeQueryType.CITY_TO_AREACODE) {
			localGetAreaCodeOrCityInfoRequest.setCityName(cityName);
		} else {
			localGetAreaCodeOrCityInfoRequest.setAreaCode(areaCode);
		}
		response = localGetAreaCodeOrCityInfoRequest.getResponse();
		// Always true. Success is judged in onPostExecute from the response itself, not from this
		// flag.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean paramBoolean) {
		super.onPostExecute(paramBoolean);
		if (null != mOnTaskFinished) {
			// A missing response or one not marked successful goes to onFail, which may then
			// receive null.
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
