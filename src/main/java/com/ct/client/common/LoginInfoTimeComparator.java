/*
 * Orders login records newest first by time. With times 200 and 100, compare returns -1, so 200
 * sorts ahead.
 */
package com.ct.client.common;

import com.ct.client.common.model.AccountInfo;

import java.util.Comparator;

/**
 * 登录用户信息的时间排序规则
 * 
 */
final class LoginInfoTimeComparator implements Comparator {
	@Override
	public int compare(Object a, Object b) {
		AccountInfo suA = (AccountInfo) a;
		AccountInfo suB = (AccountInfo) b;
		return compareByTime(suA, suB);
	}

	/**
	 * 时间比较器
	 * 
	 */
	public int compareByTime(AccountInfo suA, AccountInfo suB) {

		// suA比suB时间大，则为-1,位置在上（索引值小）
		if (suA.getTime() < suB.getTime()) {
			// Comparing with < and > instead of subtracting the two times avoids overflow.
			return 1;
		} else if (suA.getTime() > suB.getTime()) {
			return -1;
		} else {
			return 0;
		}
	}
}
