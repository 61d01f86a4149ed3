package com.ct.client.data.model;

import java.util.ArrayList;

/**
 * A list result: offers (items), list entries (list) or bill months (months).
 */
public class BusinessResult extends BaseResult {
	public ArrayList items;
	public ArrayList list;
	public ArrayList months;
}
