/*
 * Handles the area code lookup result for AreaCodeSearchActivity in either direction. It keeps the
 * area code or city name that started the query, so the result screen can show that input beside
 * the answer.
 */
package com.ct.client.support;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.GetAreaCodeOrCityInfoResponse;
import com.ct.client.communication.task.OnTaskFinished;

/**
 * Shows the area code lookup result on AreaCodeResultActivity, or the server's description on
 * failure.
 */
class AreaCodeQueryFinishedListener implements OnTaskFinished {

	final AreaCodeSearchActivity activity;
	final CardAndRegionConfig.AreaCodeQueryType actionType;
	final String areaCode;
	final String cityName;

	AreaCodeQueryFinishedListener(AreaCodeSearchActivity activity,
			CardAndRegionConfig.AreaCodeQueryType actionType, String areaCode, String cityName) {
		this.activity = activity;
		this.actionType = actionType;
		this.areaCode = areaCode;
		this.cityName = cityName;
	}

	@Override
	public void onSucc(Object result) {
		GetAreaCodeOrCityInfoResponse response = (GetAreaCodeOrCityInfoResponse) result;
		// AREACODE_TO_CITY sends the area code as target and the province and city joined with no
		// separator as result. Any other type sends the city name as target and the returned area
		// code as result.
		boolean findCity = actionType == CardAndRegionConfig.AreaCodeQueryType.AREACODE_TO_CITY;
		Intent intent = new Intent(activity, AreaCodeResultActivity.class);
		intent.putExtra("findCity", findCity);
		if (findCity) {
			intent.putExtra("target", areaCode);
			intent.putExtra("result", response.getProvince() + response.getCity());
		} else {
			intent.putExtra("target", cityName);
			intent.putExtra("result", response.getAreaCode());
		}
		activity.startActivity(intent);
	}

	@Override
	public void onFail(Object result) {
		// A null failure result shows nothing.
		if (result != null) {
			Toast.makeText(activity, ((GetAreaCodeOrCityInfoResponse) result).getResultDesc(),
					Toast.LENGTH_LONG).show();
		}
	}
}
