/*
 * Checks the areaCodeEdit text and hands it to AreaCodeQuery.queryByAreaCode.
 */
package com.ct.client.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Starts the query for the text typed into areaCodeEdit.
 */
class AreaCodeSearchClickListener implements View.OnClickListener {
	final AreaCodeQuery query;

	AreaCodeSearchClickListener(AreaCodeQuery query) {
		this.query = query;
	}

	@Override
	public void onClick(View v) {
		// trim() makes input of only spaces count as empty, so it gets the toast rather than a
		// query.
		String input = query.areaCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(input)) {
			Toast.makeText(query, "请输入查询内容", Toast.LENGTH_SHORT).show();
			return;
		}
		AreaCodeQuery.queryByAreaCode(query, input);
	}
}
