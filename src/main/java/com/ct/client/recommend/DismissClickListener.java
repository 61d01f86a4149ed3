/*
 * Closes the manager's phone-entry dialog on click; RecommendManager attaches it as the skip
 * listener.
 */
package com.ct.client.recommend;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final RecommendManager manager;
	DismissClickListener(RecommendManager manager) {
		this.manager = manager;
	}
	@Override
	public void onClick(View v) {
            manager.dialog.dismiss();
	}
}
