package com.ct.client.shortcut;

import android.content.Context;

/**
 * Behavior that ServiceRouter runs with the caller's context when a route's target is not an
 * activity class. Opening it as a ShortcutAction runs it.
 */
public interface MenuAction extends ShortcutAction {
	void run(Context context);

	default void open(Context context) {
		run(context);
	}
}
