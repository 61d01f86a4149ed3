package com.ct.client.data.model;

import java.util.ArrayList;

/**
 * A business page: header, detail and tip texts and the rows (BusinessItem) to order or cancel.
 */
public class BusinessResult2 extends BaseResult {
	public String businessType;
	public String textMode;
	public String header;
	public String detail;
	public String tip;
	public ArrayList items;
}
