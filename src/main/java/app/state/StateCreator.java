/*
 * Rebuilds CoordinatorSavedState objects from a Parcel for the Parcelable framework, the same way
 * for any kind.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.behavior.CoordinatorSavedState;

/**
 * Creator of saved states; kind 13, the only one the code uses, is CoordinatorSavedState.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator<CoordinatorSavedState> {

    /**
     * kind is not stored, so every instance behaves the same.
     */
    public StateCreator(int kind) {
    }

    @Override
    public CoordinatorSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new CoordinatorSavedState(parcel, classLoader);
    }

    @Override
    public CoordinatorSavedState createFromParcel(Parcel parcel) {
        // Without a class loader, null is passed on to the state's constructor.
        return new CoordinatorSavedState(parcel, null);
    }

    @Override
    public CoordinatorSavedState[] newArray(int size) {
        return new CoordinatorSavedState[size];
    }
}
