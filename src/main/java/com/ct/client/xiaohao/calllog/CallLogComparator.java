/*
 * Sorts call-log entries newest first by comparing the timestamps of the second and first entry as
 * decimal strings.
 */
package com.ct.client.xiaohao.calllog;

import com.ct.client.xiaohao.model.XiaohaoInfo;

import java.util.Comparator;

final class CallLogComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		return compareByDate((XiaohaoInfo) o1, (XiaohaoInfo) o2);
	}

	public int compareByDate(XiaohaoInfo o1, XiaohaoInfo o2) {
		return (o2.getTimestamp() + "").compareTo(o1.getTimestamp() + "");
	}
}
