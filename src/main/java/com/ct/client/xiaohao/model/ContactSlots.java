/*
 * Serializable record giving a title up to three ContactDataItem slots, primary to tertiary.
 */
package com.ct.client.xiaohao.model;

import java.io.Serializable;

public class ContactSlots implements Serializable {
	
	public String title;
	public ContactDataItem primary;
	public ContactDataItem secondary;
	public ContactDataItem tertiary;

}
