/*
 * Item-click listener for FareQuaryActivity's list. It maps the tapped row position to one of five
 * query screens and starts that screen with the activity's context.
 */
package com.ct.client.selfservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.points.PointsQueryActivity;

/**
 * 费用查询列表的点击：行的顺序与FareQuaryActivity的titles一致。
 */
class FareQueryItemClickListener implements AdapterView.OnItemClickListener {
	final FareQuaryActivity activity;

	FareQueryItemClickListener(FareQuaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class<?> target;
		// Positions 0 to 4 map in list order; a tap on row 2 opens HistoryBillQueryActivity.
		switch (position) {
		case 0:
			target = PkgUsingQuaryActivity.class;
			break;
		case 1:
			target = TelFareQuaryActivity.class;
			break;
		case 2:
			target = HistoryBillQueryActivity.class;
			break;
		case 3:
			target = PaymentInfoQueryActivity.class;
			break;
		case 4:
			target = PointsQueryActivity.class;
			break;
		// Any other position returns without starting anything.
		default:
			return;
		}
		activity.startActivity(new Intent(activity.context, target));
	}
}
