/*
 * Callbacks for a ResponsiveController: supplies the activity to measure, then receives the
 * initial state and each changed state.
 */
package app.layout;

import android.app.Activity;
import android.content.res.Configuration;

public interface ResponsiveListener {
    void onLayoutChanged(Configuration configuration, ScreenState state);

    void onStateChanged(ScreenState state);

    Activity getResponsiveSubject();
}
