/*
 * Serializable holder pairing a title with a list of ContactDataItem entries; the no-argument
 * constructor starts with an empty list.
 */
package com.ct.client.xiaohao.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactGroup implements Serializable {
	
	public String title;
	public ArrayList<ContactDataItem> entries = new ArrayList<ContactDataItem>();
	
	public ContactGroup() {
	}

	public ContactGroup(String _title, ArrayList<ContactDataItem> _entries) {
		title = _title;
		entries = _entries;
	}
}
