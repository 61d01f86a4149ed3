package com.ct.client.data.model;

import java.io.Serializable;

/**
 * One row of a business page: a button that orders, cancels or does another action, or an input field.
 */
public class BusinessItem implements Serializable {
	public String method;
	public String operaCode;
	public String operaType;
	public String operaName;
	public String inputName;
	public String inputFormat;
	public String viewType;
	public String subscribeTitle;
	public String unsubscribeTitle;
	public String otherTitle;
	public String otherFlag;
	public String message;
	public String subscribeText;
	public String unsubscribeText;
	public String otherText;
	public String tag;
}
