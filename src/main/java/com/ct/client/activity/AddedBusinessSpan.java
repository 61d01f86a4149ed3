/*
 * A clickable text span inside TypeBusinessActivity that jumps to MainInfoTab.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 【查询已订增值业务】 opens the business tab.
 */
class AddedBusinessSpan extends ClickableSpan {
	final TypeBusinessActivity activity;

	AddedBusinessSpan(TypeBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(activity, MainInfoTab.class);
		// MainInfoTab reads the position and Title extras; this span always passes the same fixed
		// values.
		intent.putExtra("position", 4);
		intent.putExtra("Title", "业务办理");
		activity.startActivity(intent);
	}
}
