/*
 * Rebuilds the dwg view's saved state from a parcel: the state's parcel constructor reads first,
 * then the gesture type and a touch flag stored as an int, where only 1 means true. Reads must
 * follow the writer's order.
 */
package com.ElreVan.Api.View;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator<ZWDwgView.SavedState> {
    @Override // android.os.Parcelable.Creator
    public ZWDwgView.SavedState createFromParcel(Parcel in) {
        ZWDwgView.SavedState state = new ZWDwgView.SavedState(in);
        state.gestureType = in.readInt();
        state.touchEnabled = in.readInt() == 1;
        return state;
    }

    @Override // android.os.Parcelable.Creator
    public ZWDwgView.SavedState[] newArray(int size) {
        return new ZWDwgView.SavedState[size];
    }
}
