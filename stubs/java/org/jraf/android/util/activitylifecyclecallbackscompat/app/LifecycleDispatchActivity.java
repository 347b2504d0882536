// Stand-in for BoD's android-activitylifecyclecallbacks-compat LifecycleDispatchActivity (a jar no
// registry serves). On API 14+ the framework dispatches the lifecycle callbacks itself, so the
// base is a plain framework Activity.
package org.jraf.android.util.activitylifecyclecallbackscompat.app;

import android.app.Activity;

public class LifecycleDispatchActivity extends Activity {
}
