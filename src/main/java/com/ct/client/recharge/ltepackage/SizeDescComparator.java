/*
 * Sorts data packages by llbSize, largest first, parsing each size string as an int.
 */
package com.ct.client.recharge.ltepackage;

import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItemLlbItem;

import java.util.Comparator;

class SizeDescComparator implements Comparator {
	final FlowPacketAdapter adapter;
	
	SizeDescComparator(FlowPacketAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public int compare(Object item1, Object item2) {
		return compareBySize((Ll4gllbSalesListClassItemItemLlbItem) item1,
				(Ll4gllbSalesListClassItemItemLlbItem) item2);
	}

	public int compareBySize(Ll4gllbSalesListClassItemItemLlbItem item1,
			Ll4gllbSalesListClassItemItemLlbItem item2) {
		// Returns item2 minus item1: sizes 500 and 100 give 100 - 500 = -400, so 500 sorts first.
		return Integer.valueOf(item2.llbSize)-Integer.valueOf(item1.llbSize);
	}
}
