/*
 * Runs the area-code-to-city request off the UI thread and posts the result to AreaCodeQuery's
 * handler. The dialog captured at start acts as a token: AreaCodeQueryCancelListener nulls
 * query.progressDialog, and a result whose dialog no longer matches is dropped. On success the
 * info is stored and shown; on failure the server's description is toasted.
 */
package com.ct.client.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.GetAreaCodeOrCityInfoRequest;
import com.ct.client.communication.response.GetAreaCodeOrCityInfoResponse;
import com.ct.client.data.model.AreaCodeInfo;

/**
 * Asks the server for the city of an area code and shows it in the city field.
 */
class AreaCodeQueryThread extends Thread {
	final AreaCodeQuery query;
	final String areaCode;

	AreaCodeQueryThread(AreaCodeQuery query, String areaCode) {
		this.query = query;
		this.areaCode = areaCode;
	}

	@Override
	public void run() {
		// This is read before the request starts, so the later check can tell whether this query
		// was cancelled or replaced while it ran.
		final ProgressDialog dialog = query.progressDialog;
		GetAreaCodeOrCityInfoRequest request = new GetAreaCodeOrCityInfoRequest();
		request.setActionType(CardAndRegionConfig.AreaCodeQueryType.AREACODE_TO_CITY);
		request.setAreaCode(areaCode);
		final GetAreaCodeOrCityInfoResponse response = request.getResponse();
		query.handler.post(new Runnable() {
			@Override
			public void run() {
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
					query.cityEdit.setText(info.province + info.city);
				} else {
					Toast.makeText(query, response.getResultDesc(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
