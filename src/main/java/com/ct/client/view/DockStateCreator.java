package com.ct.client.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ShortcutDock$SavedState from a Parcel through its Parcel constructor, and makes arrays
 * of it for Android's state restore.
 */
class DockStateCreator implements Parcelable.Creator<ShortcutDock$SavedState> {

	@Override
	public ShortcutDock$SavedState createFromParcel(Parcel parcel) {
		return new ShortcutDock$SavedState(parcel);
	}

	@Override
	public ShortcutDock$SavedState[] newArray(int size) {
		return new ShortcutDock$SavedState[size];
	}
}
