/*
 * Saved state that carries, on top of the superclass state, a sparse map from int keys to child
 * Parcelables. The parcel holds a count, then the key array, then the parcelable array. The
 * reading constructor takes them in that same order, so the two methods must change together.
 */
package app.behavior;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.state.StateCreator;
import androidx.customview.view.AbsSavedState;

public final class CoordinatorSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CoordinatorSavedState> CREATOR = new StateCreator(13);
    public SparseArray childStates;

    public CoordinatorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // readIntArray needs an array of the exact length that was written, so the count is read
        // first to size it.
        int count = parcel.readInt();
        int[] keys = new int[count];
        parcel.readIntArray(keys);
        Parcelable[] states = parcel.readParcelableArray(classLoader);
        this.childStates = new SparseArray(count);
        for (int i = 0; i < count; i++) {
            this.childStates.append(keys[i], states[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SparseArray sparseArray = this.childStates;
        // A null map writes a zero count and two empty arrays. On reading, this gives back an
        // empty map rather than null.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] states = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.childStates.keyAt(i);
            states[i] = (Parcelable) this.childStates.valueAt(i);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(states, flags);
    }

    public CoordinatorSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
