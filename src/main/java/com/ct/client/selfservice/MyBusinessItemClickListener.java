/*
 * Item-click listener for MyBusinessActivity's list. It maps the tapped row position to one of
 * three screens and starts it with the activity's context.
 */
package com.ct.client.selfservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.myinfo.MyInfoActivity;

/**
 * 我的业务列表的点击：行的顺序与MyBusinessActivity的titles一致。
 */
class MyBusinessItemClickListener implements AdapterView.OnItemClickListener {
	final MyBusinessActivity activity;

	MyBusinessItemClickListener(MyBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class<?> target;
		// Positions 0 to 2 map in list order; row 1 opens ProductOfferQueryActivity.
		switch (position) {
		case 0:
			target = HadPkgQueryActivity.class;
			break;
		case 1:
			target = ProductOfferQueryActivity.class;
			break;
		case 2:
			target = MyInfoActivity.class;
			break;
		// Other positions start nothing.
		default:
			return;
		}
		activity.startActivity(new Intent(activity.context, target));
	}
}
