/*
 * Declares one no-argument callback, onCallback, for implementers.
 */
package com.ct.client.widget.callback;

public interface ActionCallback {
	public void onCallback();
}
