package app.behavior;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.state.StateCreator;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state for a CoordinatorLayout, holding child states keyed by int id.
 */
public final class CoordinatorSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CoordinatorSavedState> CREATOR = new StateCreator(13);
    public SparseArray childStates;

    public CoordinatorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The parcel layout is count, then key array, then value array, and writeToParcel must
        // keep this order. readIntArray needs an array of exactly the written length, which is why
        // the count comes first.
        int readInt = parcel.readInt();
        int[] iArr = new int[readInt];
        parcel.readIntArray(iArr);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        this.childStates = new SparseArray(readInt);
        for (int i = 0; i < readInt; i++) {
            this.childStates.append(iArr[i], readParcelableArray[i]);
        }
    }

    @Override // app.state.ViewSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        SparseArray sparseArray = this.childStates;
        // A null map is written as zero entries, so reading it back yields an empty map, not null.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] iArr = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            iArr[i2] = this.childStates.keyAt(i2);
            parcelableArr[i2] = (Parcelable) this.childStates.valueAt(i2);
        }
        parcel.writeIntArray(iArr);
        parcel.writeParcelableArray(parcelableArr, i);
    }

    public CoordinatorSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
