/*
 * Click handler for the helper's "enough" tip: it opens the flow shop with the helper's url, which
 * is non-empty whenever this tip is shown.
 */
package com.ct.client.selfservice.flowservice;

import android.content.Intent;
import android.view.View;

/**
 * 流量充足点击事件处理
 *
 */
class HelperEnoughClickListener implements View.OnClickListener {
	FlowUsageHelperActivity activity;
	
	HelperEnoughClickListener(FlowUsageHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, FlowShopActivity.class);
		intent.putExtra("URL", activity.url);
		activity.startActivity(intent);
	}
}
