/*
 * Rebuilds a BillDetailBigItem from a Parcel by reading the date string and then the item list.
 * Item classes are resolved with BillDetailItem's class loader, and the reads must follow the
 * order in which the fields were put into the parcel.
 */
package com.ct.client.selfservice2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class BillDetailBigItemCreator implements Parcelable.Creator<BillDetailBigItem> {

	@Override
	public BillDetailBigItem createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	public BillDetailBigItem readFromParcel(Parcel source) {
		BillDetailBigItem ret = new BillDetailBigItem();
		ret.date = source.readString();
		ArrayList<BillDetailItem> list = source.readArrayList(BillDetailItem.class.getClassLoader());
		ret.items = list;
		return ret;
	}
	
	@Override
	public BillDetailBigItem[] newArray(int size) {
		return newBigItemArray(size);
	}

	public BillDetailBigItem[] newBigItemArray(int size) {
		return new BillDetailBigItem[size];
	}
}
