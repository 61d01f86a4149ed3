/*
 * Orders Payment2Info items for sortPayments by ascending numeric ShowSort, counting a null
 * ShowSort as 0; each non-null ShowSort must parse as an int. For example, "2" sorts before "10",
 * and a null sorts before "1".
 */
package com.ct.client.recharge;

import com.ct.client.communication.response.model.Payment2Info;

import java.util.Comparator;

class PaymentSortComparator implements Comparator {
	final PayConfirmActivity activity;
	
	PaymentSortComparator(PayConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		Payment2Info payment1 = (Payment2Info) o1;
		Payment2Info payment2 = (Payment2Info) o2;
		int value1 = 0;
		if (payment1.ShowSort != null) {
			value1 = Integer.parseInt(payment1.ShowSort);
		}
		int value2 = 0;
		if (payment2.ShowSort != null) {
			value2 = Integer.parseInt(payment2.ShowSort);
		}
		int compVal = 0;
		if (value1 < value2) {
			compVal = -1;
		} else if (value1 == value2) {
		} else if (value1 > value2) {
			compVal = 1;
		}
		return compVal;
	}
}
