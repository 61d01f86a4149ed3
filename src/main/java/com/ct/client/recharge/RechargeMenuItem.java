/*
 * Holds one menu entry's icon, label and target; launch opens the target by its runtime type and
 * then finishes the calling activity, while a null or other target does nothing.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ct.client.shortcut.MenuAction;

public class RechargeMenuItem {
	public int iconRes;
	public String title = "";
	public Object target;

	public RechargeMenuItem(int iconRes, String title, Object target) {
		this.iconRes = iconRes;
		this.title = title;
		this.target = target;
	}

	/**
	 * The context must be an Activity because it is cast for finish(); any other Context type
	 * throws ClassCastException after the target has already started.
	 */
	public void launch(Context context) {
		if (target != null) {
			if (target instanceof Class) {
				Intent it = new Intent(context, (Class) target);
				context.startActivity(it);
				((Activity) context).finish();
			} else if (target instanceof MenuAction) {
				((MenuAction) target).run(context);
				((Activity) context).finish();
			}
		}
	}
}
