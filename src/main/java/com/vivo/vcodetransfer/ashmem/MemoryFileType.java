/*
 * Moves a byte array through a parcel by copying it into a MemoryFile and sending only its length
 * and a file descriptor. write() puts an int length followed by the descriptor, and read() must
 * consume them in that same order before copying the bytes back out of the descriptor. The memory
 * file created on the writing side stays open in mMemoryFile until release() closes it.
 */
package com.vivo.vcodetransfer.ashmem;

import android.os.MemoryFile;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.vivo.vcodetransfer.utils.IoUtils;
import com.vivo.vcodetransfer.utils.LogUtil;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Method;

/**
 * 实现文件FD(文件描述符)的共享内存.
 */
public class MemoryFileType implements IASharedMemory {
    private static final String TAG = "VCode/asm/mf";
    private MemoryFile mMemoryFile;

    @Override
    public byte[] read(@NonNull Parcel parcel) {
        int size = parcel.readInt();
        // A non-positive length returns null without reading the descriptor.
        if (0 >= size) {
            LogUtil.e(TAG, "read size <= 0");
            return null;
        }

        LogUtil.d(TAG, "read size:" + size);

        ParcelFileDescriptor pfd = parcel.readFileDescriptor();
        if (null == pfd) {
            LogUtil.d(TAG, "read pfd is null");
            return null;
        }

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(pfd.getFileDescriptor());

            byte[] data = new byte[size];
            // A single read() call fills at most size bytes, and a short read is only logged. The
            // returned array may then end in zeros: if 100 of 128 bytes are read, the last 28 are
            // 0.
            int readSize = inputStream.read(data);
            if (readSize != size) {
                LogUtil.e(TAG, "read error[read:" + readSize + ", size:" + size);
            }

            return data;

        } catch (Exception e) {
            LogUtil.e(TAG, "read error", e);
        } finally {
            IoUtils.closeSafety(TAG, inputStream);
            IoUtils.closeSafety(TAG, pfd);
            release();
        }

        LogUtil.d(TAG, "read pfd is null");
        return null;
    }

    @Override
    public void release() {
        if (null != mMemoryFile) {
            mMemoryFile.close();
            mMemoryFile = null;
        }
    }

    @Override
    public void write(@NonNull byte[] data, @NonNull Parcel parcel, int flags) {
        int len = data.length;
        if (0 >= len) {
            throw new IllegalArgumentException("data size is 0");
        }

        ParcelFileDescriptor pfd = null;
        try {
            mMemoryFile = new MemoryFile(TAG, len);
            mMemoryFile.writeBytes(data, 0, 0, len);

            // MemoryFile exposes its descriptor only through a non-public method, so it is reached
            // by reflection. dup gives a separate descriptor, which is closed in finally while the
            // memory file keeps its own.
            Method getFileDescriptor = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
            FileDescriptor fd = (FileDescriptor) getFileDescriptor.invoke(mMemoryFile);
            pfd = ParcelFileDescriptor.dup(fd);

            parcel.writeInt(len);
            parcel.writeFileDescriptor(pfd.getFileDescriptor());
        } catch (Exception e) {
            // On failure the memory file is closed and the exception is only logged; nothing is
            // thrown to the caller.
            release();
            LogUtil.e(TAG, "write error", e);
        } finally {
            IoUtils.closeSafety(TAG, pfd);
        }
    }
}
