/*
 * Rebuilds ZWInsertImageViewGroup.SavedState from a parcel. After the SavedState constructor runs,
 * the next int is read as handleCount, so the writer must put it at that same position.
 */
package com.ElreVan.Api.View;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator2 implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel source) {
		final ZWInsertImageViewGroup.SavedState savedState = new ZWInsertImageViewGroup.SavedState(source);
		savedState.handleCount = source.readInt();
		return savedState;
	}

	@Override
	public final Object[] newArray(final int size) {
		return new ZWInsertImageViewGroup.SavedState[size];
	}
}
