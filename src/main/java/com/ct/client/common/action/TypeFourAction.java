/*
 * Calls ActionRegistry.sendToMain with the number 4 and null as the third argument.
 */
package com.ct.client.common.action;

import android.content.Context;

final class TypeFourAction implements Action {
	@Override
	public void launch(Context ctx) {
		ActionRegistry.sendToMain(ctx, 4, null);
	}
}
