/*
 * Model for one side-menu row: an icon resource, a title wrapped in a SpannableString, a selected
 * flag that shows the marker, and a badge count that starts at 0. open starts an activity when
 * target is a Class and calls launch when it is a LaunchAction; a null target or any other type
 * does nothing.
 */
package com.ct.client.sidemenu;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.ct.client.common.action.LaunchAction;

public class MenuItem2 {
	public int iconRes;
	public SpannableString title;
	public Object target;
	public boolean selected;
	public int badgeCount;

	public MenuItem2(int iconRes, String title, Object target) {
		this(iconRes, title, target, false);
	}

	public MenuItem2(int iconRes, String title, Object target, boolean selected) {
		this.iconRes = iconRes;
		this.title = new SpannableString(title);
		this.target = target;
		this.selected = selected;
		this.badgeCount = 0;
	}

	public void open(Context context) {
		if (null != target) {
			if (target instanceof Class) {
				context.startActivity(new Intent(context, (Class) target));
			} else if (target instanceof LaunchAction) {
				((LaunchAction) target).launch(context);
			}
		}
	}
}
