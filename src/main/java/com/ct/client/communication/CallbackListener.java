/*
 * Single-method callback contract that hands back a text result.
 */
package com.ct.client.communication;

public interface CallbackListener {
	public void callBack(String info);
}
