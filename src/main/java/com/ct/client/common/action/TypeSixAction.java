/*
 * Calls ActionRegistry.sendToMain with the number 6 and null as the third argument.
 */
package com.ct.client.common.action;

import android.content.Context;

final class TypeSixAction implements Action {
	@Override
	public void launch(Context ctx) {
		ActionRegistry.sendToMain(ctx, 6, null);
	}
}
