/*
 * Serializable record of a name with a selection flag, initially false.
 */
package com.ct.client.xiaohao.model;

import java.io.Serializable;

public class ContactItem implements Serializable {
	
	public boolean selected = false;
	public String name;
}
