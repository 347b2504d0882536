/*
 * Owns one shared EGL display, context and window surface for native drawing, and uses boolean
 * flags to track whether the surface or texture is pending or lost. setSurface runs under lock as
 * the view's holder comes and goes. When the holder is cleared after EGL was set up, it has
 * ZWDwgJni destroy the native surface and texture and then tears EGL down. initEgl builds EGL
 * against the current holder and then asks native code to create its texture; releaseEgl undoes it
 * and resets the fields. isIdle reports whether nothing is pending.
 */
package app.config;

import android.view.SurfaceHolder;

import com.ElreVan.Api.Jni.ZWDwgJni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import app.convert2.DebugLog;

/**
 * 全局管理OPENGL环境
 */
public final class EglRenderer {
    /**
     * Guards instance creation and every state change in setSurface; initEgl, releaseEgl and
     * isIdle do not take it themselves.
     */
    public static final Object lock = new Object();
    /**
     * Created eagerly, so getInstance only builds a new renderer if this public field has been set
     * to null.
     */
    public static EglRenderer instance = new EglRenderer();

    public int viewWidth = 0;
    public int viewHeight = 0;

    public SurfaceHolder surfaceHolder;
    public EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    public EGLSurface surface = EGL10.EGL_NO_SURFACE;
    public EGLContext eglContext = EGL10.EGL_NO_CONTEXT;
    public EGL10 egl = null;

    /**
     * Set together with surfaceCreated when a non-null holder arrives; while either is true,
     * isIdle returns false.
     */
    public boolean needsSurface = false;
    /**
     * surfaceLost and textureLost are set together when a holder is replaced or removed while EGL
     * exists, or when isIdle finds the surface gone; each is cleared only after its native destroy
     * call runs.
     */
    public boolean surfaceLost = false;
    public boolean surfaceCreated = false;
    public boolean textureLost = false;
    public boolean needsTexture = false;
    // Set when the view size changes; ZWDwgJni.requestDraw rebuilds the surface once and clears it.
    public boolean sizeChanged = false;

    public EglRenderer() {
    }

    public static EglRenderer getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new EglRenderer();
            }

            EglRenderer renderer = instance;
            return renderer;
        }
    }

    public final void setSurface(SurfaceHolder holder) {
        synchronized (lock) {
            // Only a replaced or removed holder with live EGL counts as a loss; the first holder
            // set while egl is null leaves both flags clear.
            if (this.surfaceHolder != null && this.egl != null) {
                this.textureLost = true;
                this.surfaceLost = true;
            }

            this.surfaceHolder = holder;
            if (holder != null) {

                this.surfaceCreated = true;
                this.needsSurface = true;
                // A new holder only raises flags and requests a redraw; EGL itself is not built
                // here.
                ZWDwgJni.needRedraw();
            } else {

                if (this.surfaceLost) {
                    DebugLog.log("destorySurface");
                    // The surface is destroyed before the texture, and EGL is released only after
                    // destoryTexture has run.
                    ZWDwgJni.destorySurface();
                    this.surfaceLost = false;
                }

                if (this.textureLost) {
                    DebugLog.log("destoryTexture");
                    ZWDwgJni.destoryTexture();
                    this.releaseEgl();
                    this.textureLost = false;
                }
            }

            if (holder != null) {

                DebugLog.log("setSurfaceHolder is not null");
            } else {

                DebugLog.log("setSurfaceHolder is null");
            }

        }
    }

    /**
     * Uses surfaceHolder as the native window, so setSurface must have supplied a holder first.
     * Each failing step releases whatever was created and falls through, so ZWDwgJni.createTexture
     * runs on every path, even when no context is current.
     */
    public final void initEgl() {
        DebugLog.log("createTexture");

        DebugLog.log("createEglContext");

        this.egl = (EGL10) EGLContext.getEGL();
        this.display = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        if (EGL10.EGL_NO_DISPLAY == this.display) {
            this.releaseEgl();
        } else {

            int[] version = new int[2];

            if (!this.egl.eglInitialize(this.display, version)) {
                this.releaseEgl();
            } else {

                // Asks for 8-bit red, green and blue channels and a 16-bit depth buffer; the list
                // must end with EGL_NONE. Only the first matching config is taken, because configs
                // holds a single entry.
                int[] attributes = new int[]{EGL10.EGL_SURFACE_TYPE, 4, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                int[] splitCount = new int[1];


                if (this.egl.eglChooseConfig(this.display, attributes, configs, configs.length, splitCount) && splitCount[0] > 0) {
                    EGLConfig eglConfig = configs[0];

                    this.eglContext = this.egl.eglCreateContext(this.display, eglConfig, EGL10.EGL_NO_CONTEXT, (int[]) null);
                    if (EGL10.EGL_NO_CONTEXT == this.eglContext) {
                        this.releaseEgl();
                    } else {

                        try {
                            this.surface = this.egl.eglCreateWindowSurface(this.display, eglConfig, this.surfaceHolder, (int[]) null);
                        } catch (Exception e) {

                            // A holder whose surface is unusable can throw here; EGL is torn down
                            // and createTexture is still called before returning, as on the other
                            // failure paths.
                            this.releaseEgl();

                            ZWDwgJni.createTexture();
                            return;
                        }

                        if (EGL10.EGL_NO_SURFACE == this.surface) {
                            this.releaseEgl();
                        } else if (!this.egl.eglMakeCurrent(this.display, this.surface, this.surface, this.eglContext)) {
                            this.releaseEgl();
                        }
                    }
                } else {

                    this.releaseEgl();
                }
            }
        }

        ZWDwgJni.createTexture();
    }

    /**
     * Unbinds the context before destroying the surface and context, then terminates the display.
     * After one call egl is null, so a repeated call only resets the fields.
     */
    public final void releaseEgl() {
        DebugLog.log("destroyEglContext");

        if (this.egl != null && this.display != null && EGL10.EGL_NO_DISPLAY != this.display) {
            this.egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (this.surface != null && EGL10.EGL_NO_SURFACE != this.surface) {
                this.egl.eglDestroySurface(this.display, this.surface);
            }

            if (this.eglContext != null && EGL10.EGL_NO_CONTEXT != this.eglContext) {
                this.egl.eglDestroyContext(this.display, this.eglContext);
            }

            this.egl.eglTerminate(this.display);
        }

        this.surface = EGL10.EGL_NO_SURFACE;
        this.eglContext = EGL10.EGL_NO_CONTEXT;
        this.display = EGL10.EGL_NO_DISPLAY;
        this.egl = null;
    }

    public final boolean isIdle() {
        // Has a side effect: a missing holder or an invalid surface marks both textureLost and
        // surfaceLost, unless textureLost was already set.
        if (!this.textureLost && (this.surfaceHolder == null || !this.surfaceHolder.getSurface().isValid())) {
            this.textureLost = true;
            this.surfaceLost = true;
        }

        // True only when all four flags are false; for example, right after setSurface(holder),
        // surfaceCreated is true, so this returns false until other code clears it.
        return !this.textureLost && !this.surfaceLost && !this.surfaceCreated && !this.needsSurface ? true : false;
    }
}
