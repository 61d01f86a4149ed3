/*
 * Wraps the list of unit-price entries for overage charges, starting as an empty list.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 超出部分 问号提示
 *
 */
public class GrComboInfoConfigUnitPrice {
	public List<GrComboInfoConfigUnitPriceItem> unitPriceList = new ArrayList<GrComboInfoConfigUnitPriceItem>();
}
