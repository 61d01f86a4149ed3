/*
 * Hands the context to VirtualNoSettingItem.onUnsubscribeRequested and does nothing else.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.supercall.VirtualNoSettingItem;

final class VirtualNoEntryAction implements Action {
	@Override
	public void launch(Context ctx) {
		VirtualNoSettingItem.onUnsubscribeRequested(ctx);
	}
}
