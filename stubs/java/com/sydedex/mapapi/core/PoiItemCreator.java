// Stand-in for the sydedex map SDK: rebuilds a PoiItem from a Parcel.
package com.sydedex.mapapi.core;

import android.os.Parcel;
import android.os.Parcelable;

class PoiItemCreator implements Parcelable.Creator<PoiItem> {
	@Override
	public PoiItem createFromParcel(Parcel source) {
		return new PoiItem(source);
	}

	@Override
	public PoiItem[] newArray(int size) {
		return new PoiItem[size];
	}
}
