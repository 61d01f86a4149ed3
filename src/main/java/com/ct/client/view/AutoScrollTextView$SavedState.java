/*
 * Carries AutoScrollTextView's scroll offset and running flag through the view state save and
 * restore cycle. writeToParcel writes the parent state, then a one-element boolean array, then a
 * float, and the Parcel constructor reads them back in that same order. Both sides must stay in
 * step.
 */
package com.ct.client.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class AutoScrollTextView$SavedState extends View.BaseSavedState {
	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    public float offset;
    public boolean scrolling;

    private AutoScrollTextView$SavedState(Parcel parcel, byte ignored) {
        super(parcel);
        // The array must have the same length, 1, as the one written in writeToParcel, or
        // readBooleanArray will not fill it.
        boolean[] flags = new boolean[1];
        parcel.readBooleanArray(flags);
        scrolling = flags[0];
        offset = parcel.readFloat();
    }

    AutoScrollTextView$SavedState(Parcel parcel) {
        this(parcel, (byte) 0);
    }

    /**
     * A new state built from the parent state starts stopped at offset 0, and the view fills in
     * the real values right after.
     */
    AutoScrollTextView$SavedState(Parcelable parcelable) {
        super(parcelable);
        scrolling = false;
        offset = 0.0F;
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        boolean flags[] = new boolean[1];
        flags[0] = scrolling;
        parcel.writeBooleanArray(flags);
        parcel.writeFloat(offset);
    }
}
