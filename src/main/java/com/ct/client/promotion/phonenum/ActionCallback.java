/*
 * Single-method callback that takes any number of untyped arguments.
 */
package com.ct.client.promotion.phonenum;

public interface ActionCallback {
	public void invoke(Object... args);
}
