/*
 * Orders ad items ascending by integer order value.
 */
package com.ct.client.common;

import com.ct.client.communication.response.model.AdItem;

import java.util.Comparator;

class AdItemOrderComparator implements Comparator<AdItem> {
	final AdListLoader owner;

	AdItemOrderComparator(AdListLoader owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AdItem item1, AdItem item2) {
		return compareByOrder(item1, item2);
	}

	public int compareByOrder(AdItem ad1, AdItem ad2) {
		// Integer.compareTo on boxed values: orders 2 and 5 give a negative result, so 2 sorts
		// first.
		return new Integer(ad1.getOrderInt()).compareTo(new Integer(ad2
				.getOrderInt()));
	}
}
