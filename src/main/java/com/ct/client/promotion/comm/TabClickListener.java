/*
 * Finds the clicked tab's index by comparing the view id with tabIds and selects that tab. An id
 * not found in tabIds does nothing.
 */
package com.ct.client.promotion.comm;

import android.view.View;

/**
 * <pre>
 *     tab切换监听
 * </pre>
 */
class TabClickListener implements View.OnClickListener {
	final WidgetProductDetailWebview webview;

	TabClickListener(WidgetProductDetailWebview ref) {
		webview = ref;
	}

	public void onClick(View v) {
		for (int i = 0; i < webview.tabIds.length; i++) {
			if (webview.tabIds[i] == v.getId()) {
				webview.selectTab(i);
			}
		}
	}
}
