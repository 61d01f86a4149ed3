/*
 * Callback contract for delivering one untyped data object to a receiver.
 */
package com.ct.client.communication.task;

public interface DataCallback {
	public void onReceive(Object data);
}
