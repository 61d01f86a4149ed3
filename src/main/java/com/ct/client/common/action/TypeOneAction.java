package com.ct.client.common.action;

import android.content.Context;

/**
 * Same as TypeTwoAction except for the integer, 1.
 */
final class TypeOneAction implements Action {
	@Override
	public void launch(Context ctx) {
		ActionRegistry.sendToMain(ctx, 1, null);
	}
}
