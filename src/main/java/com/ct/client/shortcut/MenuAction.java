package com.ct.client.shortcut;

import android.content.Context;

/**
 * Behavior that ServiceRouter runs with the caller's context when a route's target is not an
 * activity class.
 */
public interface MenuAction {
	void run(Context context);
}
