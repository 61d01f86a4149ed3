/*
 * Serializable holder for the parts of one contact's name. Each part is its own ContactDataItem
 * with its own value and mime type, and a part that was never set stays null.
 */
package com.ct.client.xiaohao.model;

import java.io.Serializable;

/**
 * 联系人姓名部分：显示名、姓、名、前后缀、拼音读音、昵称，每项是一条 ContactDataItem。
 */
public class ContactNameInfo implements Serializable {
	public String mimeType;
	public ContactDataItem displayName;
	public ContactDataItem familyName;
	public ContactDataItem middleName;
	public ContactDataItem givenName;
	public ContactDataItem prefix;
	public ContactDataItem suffix;
	public ContactDataItem phoneticName;
	public ContactDataItem phoneticFamilyName;
	public ContactDataItem phoneticMiddleName;
	public ContactDataItem phoneticGivenName;
	public ContactDataItem pinyin;
	public ContactDataItem nickname;
}
