/*
 * Carries a byte array across binder through shared memory rather than inline in the parcel. The
 * parcel starts with an int type tag. Reading picks the matching IASharedMemory strategy to pull
 * the bytes out, while writing always writes the shared-memory tag and uses that type. The chosen
 * strategy is kept in mAshMem so that release() can free what it holds.
 */
package com.vivo.vcodetransfer.ashmem;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.vivo.vcodetransfer.utils.LogUtil;

@Keep
public class ASharedMemoryCompat implements Parcelable {
    private static final String TAG = "VCode/Asm";
    private static final int TYPE_FILE_DESCRIPTOR = 0;
    private static final int TYPE_SHARED_MEMORY = 1;

    public static final Creator<ASharedMemoryCompat> CREATOR =
            new Creator<ASharedMemoryCompat>() {
                @Override
                public ASharedMemoryCompat createFromParcel(Parcel source) {
                    return new ASharedMemoryCompat(source);
                }

                @Override
                public ASharedMemoryCompat[] newArray(int size) {
                    return new ASharedMemoryCompat[size];
                }
            };

    private IASharedMemory mAshMem;
    private byte[] mData;

    public ASharedMemoryCompat() {
    }

    /**
     * An unknown tag returns early and leaves mAshMem and mData null, so getData() later returns
     * null.
     */
    private ASharedMemoryCompat(Parcel in) {
        int type = in.readInt();
        LogUtil.d(TAG, "create:" + in + "[type=" + type + "]");
        switch (type) {
            case TYPE_FILE_DESCRIPTOR:
                mAshMem = new MemoryFileType();
                break;

            case TYPE_SHARED_MEMORY:
                mAshMem = new SharedMemoryType();
                break;

            default:
                LogUtil.e(TAG, "ASharedMemoryCompat invalid type");
                return;
        }

        mData = mAshMem.read(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        release();
        LogUtil.d(TAG, "finalize");
    }

    /**
     * Each write replaces mAshMem with a fresh SharedMemoryType, so a later release() acts on the
     * one from this write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TYPE_SHARED_MEMORY);
        mAshMem = new SharedMemoryType();

        mAshMem.write(mData, dest, flags);
    }

    public void release() {
        if (null != mAshMem) {
            mAshMem.release();
        }

        mData = null;
    }

    /**
     * Cloning on the way out and on the way in keeps callers from sharing the internal array.
     */
    public byte[] getData() {
        return mData == null ? null : mData.clone();
    }

    /**
     * A null argument is ignored and the previous data stays in place.
     */
    public void setData(byte[] data) {
        if (data == null) {
            return;
        }

        mData = data.clone();
    }
}
