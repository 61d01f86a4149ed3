/*
 * Parcelable creator for AutoScrollTextView$SavedState: each instance is rebuilt by that class's
 * Parcel constructor, and arrays are allocated empty at the requested size.
 */
package com.ct.client.view;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<AutoScrollTextView$SavedState> {

	@Override
	public AutoScrollTextView$SavedState createFromParcel(Parcel parcel) {
		return new AutoScrollTextView$SavedState(parcel);
	}

	@Override
	public AutoScrollTextView$SavedState[] newArray(int size) {
		return new AutoScrollTextView$SavedState[size];
	}
}
