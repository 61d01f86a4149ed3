package com.ct.client.shortcut;

import android.content.Context;

/**
 * A ShortcutActions entry: ServiceRouter and the menus open it with the caller's context.
 */
public interface ShortcutAction {
	void open(Context context);
}
