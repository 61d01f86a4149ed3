package com.ct.client.kefu.push2;

import android.content.Context;

/**
 * A pending inland-roaming notice: the province to report and the context to report it with.
 */
public class RoamingRequest {

	private final Context context;
	private final String province;

	public RoamingRequest(Context context, String province) {
		this.context = context;
		this.province = province;
	}

	public Context getContext() {
		return context;
	}

	public String getProvince() {
		return province;
	}
}
