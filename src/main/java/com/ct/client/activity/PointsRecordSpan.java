/*
 * A tap starts MainInfoTab with "position" 1 and the title "自助查询", the same extras
 * RecordCurrentPointsSpan sends.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 【积分消费记录查询】 opens the query tab.
 */
class PointsRecordSpan extends ClickableSpan {
	final TypeTextActivity activity;

	PointsRecordSpan(TypeTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(activity, MainInfoTab.class);
		intent.putExtra("position", 1);
		intent.putExtra("Title", "自助查询");
		activity.startActivity(intent);
	}
}
