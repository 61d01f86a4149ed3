/*
 * Serializable options for the contact picker; multiSelect defaults to false.
 */
package com.ct.client.xiaohao.model;

import java.io.Serializable;

/**
 * 选择联系人页面的选项。
 */
public class ContactPickOptions implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean multiSelect;
}
