/*
 * Immutable result holder that crosses process boundaries as an Android Parcel. The short
 * constructor fills only the error code and leaves every other field null or -1. The full
 * constructor takes all six values. The Parcel constructor reads them back in the same order that
 * writeToParcel writes them, and CREATOR is the factory Android uses to rebuild instances.
 */
package com.vivo.seckeysdk.platform.utils;

import app.common.PosTouchListener;

import android.os.Parcel;
import android.os.Parcelable;

public class VivoSecurityKeyResult implements Parcelable {
    public final int errorCode;
    public final byte[] output;
    public final int keyVersion;

    public final String text;
    public final byte[] data;
    public final int status;


    public VivoSecurityKeyResult(int errorCode) {
        this.errorCode = errorCode;


        this.output = null;
        // -1 marks the key version and status as absent in an error-only result.
        this.keyVersion = -1;
        this.text = null;
        this.data = null;
        this.status = -1;
    }

    public VivoSecurityKeyResult(int errorCode, byte[] output, int keyVersion, String text, byte[] data, int status) {
        this.errorCode = errorCode;
        this.output = output;
        this.keyVersion = keyVersion;

        this.text = text;
        this.data = data;
        this.status = status;
    }

    /**
     * The read order must match writeToParcel field for field, because Parcel values carry no
     * names; reordering either side shifts every later value.
     */
    public VivoSecurityKeyResult(Parcel parcel) {
        this.errorCode = parcel.readInt();
        this.output = parcel.createByteArray();
        this.keyVersion = parcel.readInt();
        this.text = parcel.readString();
        this.data = parcel.createByteArray();
        this.status = parcel.readInt();
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A null parcel writes nothing and raises nothing.
        if (parcel != null) {
            parcel.writeInt(this.errorCode);
            parcel.writeByteArray(this.output);
            parcel.writeInt(this.keyVersion);
            parcel.writeString(this.text);
            parcel.writeByteArray(this.data);
            parcel.writeInt(this.status);
        }
    }

    public static final Creator<VivoSecurityKeyResult> CREATOR = new PosTouchListener(1);
}
