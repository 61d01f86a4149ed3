/*
 * Reads the city text, trimmed, and starts the area code lookup for it; blank input only shows a
 * prompt.
 */
package com.ct.client.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Starts the query for the text typed into cityEdit.
 */
class CitySearchClickListener implements View.OnClickListener {
	final AreaCodeQuery query;

	CitySearchClickListener(AreaCodeQuery query) {
		this.query = query;
	}

	@Override
	public void onClick(View v) {
		String input = query.cityEdit.getText().toString().trim();
		// Whitespace-only input is empty after the trim, so it is rejected here too.
		if (TextUtils.isEmpty(input)) {
			Toast.makeText(query, "请输入查询内容", Toast.LENGTH_SHORT).show();
			return;
		}
		AreaCodeQuery.queryByCity(query, input);
	}
}
