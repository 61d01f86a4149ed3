/*
 * Callback contract with a single no-argument click notification.
 */
package com.ct.client.communication.task;

public interface ClickListener {

	void onClick();
}
