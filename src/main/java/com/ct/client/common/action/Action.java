package com.ct.client.common.action;

import android.content.Context;

/**
 * The type of every ActionRegistry entry. Some callers run an entry through open or start
 * instead of launch; both do the same as launch.
 */
public interface Action extends LaunchAction {

	default void open(Context ctx) {
		launch(ctx);
	}

	default void start(Context ctx) {
		launch(ctx);
	}
}
