/*
 * Carries ShortcutDock's current page through the save and restore cycle. writeToParcel adds one
 * int after the parent state, and the Parcel constructor reads it back in that order. The value -1
 * marks no saved page, and restoring it leaves the dock's page unchanged.
 */
package com.ct.client.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class ShortcutDock$SavedState extends View.BaseSavedState {

	public static final Parcelable.Creator CREATOR = new DockStateCreator();
    int savedPage = -1;

    ShortcutDock$SavedState(Parcel parcel) {
        this(parcel, (byte) 0);
    }

    private ShortcutDock$SavedState(Parcel parcel, byte ignored) {
        super(parcel);
        this.savedPage = parcel.readInt();
    }

    ShortcutDock$SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.savedPage);
    }
}
