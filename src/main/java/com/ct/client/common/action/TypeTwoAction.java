/*
 * Calls ActionRegistry.sendToMain with the number 2 and null as the third argument.
 */
package com.ct.client.common.action;

import android.content.Context;

final class TypeTwoAction implements Action {
	@Override
	public void launch(Context ctx) {
		ActionRegistry.sendToMain(ctx, 2, null);
	}
}
