// Stand-in for the sydedex map SDK: rebuilds an OverlayItem from a Parcel.
package com.sydedex.mapapi.core;

import android.os.Parcel;
import android.os.Parcelable;

class OverlayItemCreator implements Parcelable.Creator<OverlayItem> {
	@Override
	public OverlayItem createFromParcel(Parcel source) {
		return new OverlayItem(source);
	}

	@Override
	public OverlayItem[] newArray(int size) {
		return new OverlayItem[size];
	}
}
