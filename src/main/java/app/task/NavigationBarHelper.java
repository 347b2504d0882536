/*
 * Styles the navigation bar and reports its height based on two device checks: a reflective
 * feature query, made only on API 35 and above and then cached, and the navigation_gesture_on
 * secure setting, where 1 and 2 mean gesture navigation. applyNavigationBarStyle and
 * setHomeIndicatorVisible return early unless the feature query says the feature is supported. The
 * home indicator is toggled through a hidden Window method found by reflection.
 * getNavigationBarHeight uses a size read from a system property under any nonzero gesture state,
 * and the platform dimen otherwise. Each instance also carries a synchronized download flag.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowInsets;

import alldocs.logging.AllDocsLog;

import java.lang.reflect.Method;

public final class NavigationBarHelper {
    /**
     * Cached result of Immersive Mode support check.
     * true: supported, false: unsupported, null: not yet checked.
     */
    public static Boolean cachedImmersiveSupport = null;

    /**
     * Whether a download is currently in progress; written in setIsDownloading().
     */
    public boolean downloading;

    /**
     * Styles the navigation bar on ROMs with immersive support: transparent and edge to edge
     * under gesture navigation, otherwise filled with the given color.
     */
    public static void applyNavigationBarStyle(Activity activity, int navBarColor,
            int homeIndicatorButton) {
        if (!isImmersiveSupported()) {
            return;
        }
        // States 1 and 2 both mean gesture navigation. The bar becomes transparent, content draws
        // behind it, and the home indicator is shown only when homeIndicatorButton is 0.
        final int gestureNavigationState = getGestureNavigationState(activity);
        if (gestureNavigationState == 1 || gestureNavigationState == 2) {
            if (isImmersiveSupported()) {
                final int currentState = getGestureNavigationState(activity);
                if (currentState == 1 || currentState == 2) {
                    try {
                        final Window window = activity.getWindow();
                        // Removing navigationBars from the fit-inset types stops the window from
                        // being inset for the bar; both branches do this.
                        window.getAttributes().setFitInsetsTypes(
                                window.getAttributes().getFitInsetsTypes()
                                        & ~WindowInsets.Type.navigationBars());
                        window.setDecorFitsSystemWindows(false);
                        window.setNavigationBarColor(0);
                        window.setNavigationBarContrastEnforced(false);
                        setHomeIndicatorVisible(window, homeIndicatorButton == 0);
                    } catch (final Exception ignored) {
                    }
                }
            }
        } else if (isImmersiveSupported() && isImmersiveSupported()) {
            try {
                final Window window = activity.getWindow();
                window.getAttributes().setFitInsetsTypes(
                        window.getAttributes().getFitInsetsTypes()
                                & ~WindowInsets.Type.navigationBars());
                window.setDecorFitsSystemWindows(true);
                window.setNavigationBarColor(navBarColor);
                window.setNavigationBarContrastEnforced(false);
            } catch (final Exception ignored) {
            }
        }
    }

    public static int getBottomBarPortraitSize() {
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            final Method getIntMethod = systemProperties.getDeclaredMethod("getInt", String.class,
                    int.class);
            if (getIntMethod != null) {
                // Reads an integer property with 18 as the default; a reflection failure or a
                // non-Integer result also gives 18. getNavigationBarHeight treats the value as dp.
                final Object result = getIntMethod.invoke(systemProperties,
                        "persist.vivo.bottom.bar.portrait.size", 18);
                if (result instanceof Integer) {
                    return (Integer) result;
                }
            }
        } catch (final Exception ignored) {
        }
        return 18;
    }

    public static int getNavigationBarHeight(final Context context) {
        int resourceId = 0;
        try {
            // Gesture navigation: directly use bottom bar portrait size
            if (getGestureNavigationState(context) != 0) {
                // For example, 18 at density 2.75 is 49.5, and adding 0.5 gives 50 pixels. Any
                // nonzero state takes this path, not only 1 and 2.
                return (int) (getBottomBarPortraitSize()
                        * context.getResources().getDisplayMetrics().density + 0.5f);
            }

            if (getGestureNavigationState(context) != 0) {
                resourceId = 0;
            } else {
                resourceId = -1;
                try {
                    // Otherwise the platform's navigation_bar_height dimen is used. getIdentifier
                    // returns 0 when it does not exist and a thrown error leaves -1; either way
                    // the method returns 0.
                    resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen",
                            "android");
                } catch (final Exception ignored) {
                }
            }
            // A null context reads as state 0, fails the identifier lookup with -1 and returns 0
            // here.
            if (context != null && resourceId != 0 && resourceId != -1) {
                try {
                    return context.getResources()
                            .getDimensionPixelSize(resourceId);
                } catch (final Exception ignored) {
                }
            }
            return 0;
        } catch (final Exception e) {
            return 0;
        }
    }

    /**
     * Reads the navigation_gesture_on secure setting; 0 when it cannot be read.
     */
    public static int getGestureNavigationState(final Context context) {
        try {
            // getInt without a default throws SettingNotFoundException when the key is absent;
            // that, like any other failure, is mapped to 0.
            return Settings.Secure.getInt(
                    context.getContentResolver(), "navigation_gesture_on");
        } catch (final Exception e) {
            return 0;
        }
    }

    /**
     * Check if the ROM supports immersive mode
     */
    public static boolean isImmersiveSupported() {
        // Only checked on API 35 and above
        if (Build.VERSION.SDK_INT >= 35) {
            // Check cache: return directly if already queried
            if (cachedImmersiveSupport != null) {
                return cachedImmersiveSupport;
            }

            // Use reflection to call FtFeature.isFeatureSupport()
            Method isFeatureSupportMethod = null;
            try {
                final Class<?> ftFeatureClass = Class.forName("android.util.FtFeature");
                isFeatureSupportMethod = ftFeatureClass.getDeclaredMethod(
                        "isFeatureSupport", String.class);
            } catch (final Exception ignored) {
            }

            // When the class or its isFeatureSupport(String) method cannot be found, false is
            // cached, so the lookup is not retried.
            if (isFeatureSupportMethod == null) {
                cachedImmersiveSupport = false;
                return false;
            }

            Object result = null;
            try {
                // Called as a static method with the feature name. A failed call or a non-Boolean
                // result falls through to caching false.
                result = isFeatureSupportMethod.invoke(null, "vivo.software.immersive.v2");
            } catch (final Exception ignored) {
            }

            if (result instanceof Boolean) {
                cachedImmersiveSupport = (Boolean) result;
                return cachedImmersiveSupport;
            }

            // Default to unsupported
            cachedImmersiveSupport = false;
            return false;
        }

        // Below API 35 the answer is false and nothing is cached.
        return false;
    }

    /**
     * Shows or hides the home indicator of the navigation bar in gesture navigation mode
     *
     * @param window    current window
     * @param isVisible Home control visibility
     */
    public static void setHomeIndicatorVisible(final Window window, final boolean isVisible) {
        if (window == null) {
            return;
        }
        final Context context = window.getContext();
        // Check if immersive mode is supported
        if (!isImmersiveSupported()) {
            return;
        }
        // Only set when gesture navigation is enabled
        final int gestureNavigationState = getGestureNavigationState(context);
        if (gestureNavigationState != 1 && gestureNavigationState != 2) {
            return;
        }

        try {
            // Class.getMethod is itself fetched reflectively and used to find the public
            // Window.setHomeIndicatorState(int); passing 0 shows the indicator and 1 hides it.
            final Method getMethod = Class.class.getDeclaredMethod("getMethod", String.class,
                    Class[].class);
            final Method forName = Class.class.getDeclaredMethod("forName", String.class);
            final Object invoke = forName.invoke(null, "android.view.Window");
            final Method setHomeIndicatorState = (Method) getMethod.invoke(invoke,
                    "setHomeIndicatorState",
                    new Class[]{int.class});
            setHomeIndicatorState.invoke(window, isVisible ? 0 : 1);
        } catch (Exception e) {
            // Failures, such as the method being absent, are only printed, and the window is left
            // as it was.
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this instance, so concurrent setters run one at a time; the value is logged
     * before it is stored.
     */
    public synchronized void setIsDownloading(final boolean isDownloading) {
        AllDocsLog.debug("FenbevoPluginState",
                "setIsDownloading: mIsDownloading = " + isDownloading);
        this.downloading = isDownloading;
    }
}
