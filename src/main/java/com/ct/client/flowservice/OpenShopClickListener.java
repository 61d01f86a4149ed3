/*
 * Opens FlowShopActivity with the helper's url under the "URL" extra. The intent is built with the
 * helper's activity field, while startActivity is called on the helper itself.
 */
package com.ct.client.flowservice;

import android.content.Intent;
import android.view.View;

class OpenShopClickListener implements View.OnClickListener {
	final FlowUsageHelperActivity activity;

	OpenShopClickListener(final FlowUsageHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.activity,
				FlowShopActivity.class);
		intent.putExtra("URL", activity.url);
		activity.startActivity(intent);
	}
}
