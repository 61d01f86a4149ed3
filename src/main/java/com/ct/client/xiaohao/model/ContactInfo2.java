/*
 * Serializable plain record holding a type, name and number as strings.
 */
package com.ct.client.xiaohao.model;

import java.io.Serializable;

public class ContactInfo2 implements Serializable {
	
	public String type;
	public String name;
	public String number;
	
}
