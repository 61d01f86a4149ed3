package com.ct.client.xiaohao.model;

import java.io.Serializable;

/**
 * One data row of a contact (phone, email, name part, ...): its type code and label, the value,
 * the mime type and, for name parts, the data column it comes from.
 */
public class ContactDataItem implements Serializable {
	/**
	 * 数据行ID
	 */
	public String id;
	public int type;
	public String label;
	public String value;
	public String mimeType;
	public String column;

	public ContactDataItem() {
	}

	public ContactDataItem(int type, String label, String value) {
		this.type = type;
		this.label = label;
		this.value = value;
	}

	public ContactDataItem(int type, String label, String value, String mimeType) {
		this(type, label, value);
		this.mimeType = mimeType;
	}

	public ContactDataItem(String mimeType, String value, String column) {
		this(mimeType, value);
		this.column = column;
	}

	public ContactDataItem(String mimeType, String value) {
		this.mimeType = mimeType;
		this.value = value;
	}
}
