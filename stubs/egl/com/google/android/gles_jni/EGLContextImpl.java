/*
 * Plain stand-in for the device's EGL context handle (com.google.android.gles_jni.EGLContextImpl):
 * the device's one makes a GL binding (GLImpl) whose natives Robolectric doesn't have. This one
 * keeps the handle alone and has no GL. It replaces the class of android-all on the class path
 * as EGLImpl beside it does.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long context) {
        mEGLContext = context;
    }

    @Override
    public GL getGL() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
