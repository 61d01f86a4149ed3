/*
 * Mutable pair of a boolean flag, initially false, and an untyped payload.
 */
package com.ct.client.xiaohao.model;

public class ResultHolder {

	public boolean flag = false;
	public Object payload = null;
	
}
