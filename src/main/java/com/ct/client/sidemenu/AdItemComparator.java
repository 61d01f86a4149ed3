/*
 * Sorts ad items in ascending order of getOrderInt by comparing boxed Integers. Because this is a
 * raw Comparator, compare casts both arguments to AdItem, so any other type throws
 * ClassCastException.
 */
package com.ct.client.sidemenu;

import com.ct.client.communication.response.model.AdItem;

import java.util.Comparator;

class AdItemComparator implements Comparator {

	final HomeSideMenu owner;

	AdItemComparator(HomeSideMenu owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object x, Object y) {
		return compareOrder((AdItem) x, (AdItem) y);

	}

	public int compareOrder(AdItem lhs, AdItem rhs) {
		return new Integer(lhs.getOrderInt()).compareTo(new Integer(rhs
				.getOrderInt()));
	}

}
