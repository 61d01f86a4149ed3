/*
 * Runs one city-to-area-code lookup on its own thread and posts the answer back to the UI thread
 * through the screen's handler, where it fills the area code field or shows the server's message.
 */
package com.ct.client.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.GetAreaCodeOrCityInfoRequest;
import com.ct.client.communication.response.GetAreaCodeOrCityInfoResponse;
import com.ct.client.data.model.AreaCodeInfo;

/**
 * Asks the server for the area code of a city and shows it in the area code field.
 */
class CityQueryThread extends Thread {
	final AreaCodeQuery query;
	final String city;

	CityQueryThread(AreaCodeQuery query, String city) {
		this.query = query;
		this.city = city;
	}

	@Override
	public void run() {
		// Captured before the blocking request so the answer can later be matched against the
		// dialog the screen still holds.
		final ProgressDialog dialog = query.progressDialog;
		GetAreaCodeOrCityInfoRequest request = new GetAreaCodeOrCityInfoRequest();
		request.setActionType(CardAndRegionConfig.AreaCodeQueryType.CITY_TO_AREACODE);
		request.setCityName(city);
		final GetAreaCodeOrCityInfoResponse response = request.getResponse();
		query.handler.post(new Runnable() {
			@Override
			public void run() {
				// If the field no longer holds the captured dialog (CityQueryCancelListener clears
				// it on cancel), the answer is stale and is dropped without touching the UI.
				if (query.progressDialog != dialog) {
					return;
				}
				dialog.dismiss();
				if (response.isSuccess()) {
					AreaCodeInfo info = new AreaCodeInfo();
					info.areaCode = response.getAreaCode();
					info.province = response.getProvince();
					info.city = response.getCity();
					query.areaCodeInfo = info;
					query.areaCodeEdit.setText(info.areaCode);
				} else {
					Toast.makeText(query, response.getResultDesc(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
