/*
 * Declares one callback that receives a result as an untyped Object.
 */
package com.ct.client.communication.task;

public interface ResultListener {
	void onResult(Object obj);
}
