/*
 * Groups bill detail items by their day label, giving one group per distinct label in the order
 * each label first appears; the Parcelable creator for the group type is a separate class.
 */
package com.ct.client.selfservice2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BillDetailBigItem implements Parcelable {

	public static final Parcelable.Creator<BillDetailBigItem> CREATOR = new BillDetailBigItemCreator();
	
	public String date;
	public List<BillDetailItem> items = new ArrayList<BillDetailItem>();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	/**
	 * 将数据项按照日期分组
	 */
	public static List<BillDetailBigItem> groupByDate(List<BillDetailItem> items) {
		List<BillDetailBigItem> ret = new ArrayList<BillDetailBigItem>();
		
		for (BillDetailItem item : items) {
			// The day label is the grouping key, and groups are searched one by one. For labels A,
			// B, A the result is [A: first and third item] followed by [B: second item].
			String date = item.getDayLabel();
			boolean found = true;
			for (BillDetailBigItem bigItem : ret) {
				if (bigItem.date.equals(date)) {
					bigItem.items.add(item);
					found = false;
					break;
				}
			}
			// The flag is still true only when no existing group had this label, so a new group is
			// started with this item as its first member.
			if (found) {
				BillDetailBigItem bigItem = new BillDetailBigItem();
				bigItem.date = date;
				List<BillDetailItem> litems = new ArrayList<BillDetailItem>();
				litems.add(item);
				bigItem.items = litems;
				ret.add(bigItem);
			}
		}
		
		return ret;
	}
}
