/*
 * Base for saved-state objects that wrap a parent state. The two-argument constructor stores the
 * parent, turning EMPTY_STATE into null, and keeps a class loader. writeToParcel writes only the
 * parent state, not the class loader. CREATOR reads it back through the Parcel constructor into an
 * anonymous subclass.
 */
package com.ct.client.grid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable} class which is used for bundling saved state.
 */
public abstract class ClassLoaderSavedState implements Parcelable {

    /**
     * Built with the no-argument constructor, so its own superState and classLoader are null; it
     * marks the absence of a parent state.
     */
    public static final ClassLoaderSavedState EMPTY_STATE = new ClassLoaderSavedState() {
    };

    private Parcelable superState = EMPTY_STATE;
    private ClassLoader classLoader;

    ClassLoaderSavedState() {
        superState = null;
        classLoader = null;
    }

    protected ClassLoaderSavedState(Parcel in) {


        Parcelable superState = in.readParcelable(classLoader);

        // After unparcelling, a missing parent is EMPTY_STATE, while the two-argument constructor
        // stores null for EMPTY_STATE.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    protected ClassLoaderSavedState(Parcelable superState, ClassLoader classLoader) {
        this.classLoader = classLoader;
        // Callers with no parent state must pass EMPTY_STATE rather than null.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }

        this.superState = superState != EMPTY_STATE ? superState : null;

    }

    /**
     * @return The saved state of the superclass.
     */
    public final Parcelable getSuperState() {
        return superState;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null superState is written as a null entry, which reads back as null and becomes
        // EMPTY_STATE.
        out.writeParcelable(superState, flags);
    }

    public static final Parcelable.Creator<ClassLoaderSavedState> CREATOR = new Parcelable.Creator<ClassLoaderSavedState>() {
    	
        public ClassLoaderSavedState createFromParcel(Parcel in) {
        	
            // An empty anonymous subclass is needed because the class is abstract.
            return new ClassLoaderSavedState(in) {};
        }

        public ClassLoaderSavedState[] newArray(int size) {
            return new ClassLoaderSavedState[size];
        }
    };
}
