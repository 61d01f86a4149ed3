/*
 * Turns a tap on a favourites row into an intent for PhoneSalesInfoActivity.
 */
package com.ct.client.myinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.PhoneSalesInfoActivity;

import java.util.Map;

/**
 * A tap on a favourite opens that phone's sales page.
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	final MyFavoriteActivity activity;

	FavoriteItemClickListener(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, Object> item = activity.favoriteData.get(position);
		Intent intent = new Intent(activity, PhoneSalesInfoActivity.class);
		// The row's ID passes through getProductId before sending; ID, TYPE and NAME must be
		// present in the row, or toString throws.
		intent.putExtra("PHONE_ID", activity.getProductId(item.get("ID").toString()));
		intent.putExtra("SALESPROD_TYPE", item.get("TYPE").toString());
		intent.putExtra("SLESPROD_NAME", item.get("NAME").toString());
		activity.startActivity(intent);
	}
}
