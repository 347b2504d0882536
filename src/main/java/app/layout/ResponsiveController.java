/*
 * Tracks the screen state of a listener's activity. setSubject stores the listener, looks up its
 * display info into currentState, copies the five classification fields into lastState and calls
 * onStateChanged. Each onConfigurationChanged first copies the previous currentState into
 * lastState, then looks up fresh info and passes it to onLayoutChanged. lastState is a single
 * object overwritten field by field, never replaced.
 */
package app.layout;

import android.content.res.Configuration;

import app.util2.VivoUiUtils;

public final class ResponsiveController {
    public final ScreenState lastState = new ScreenState();
    public ScreenState currentState;
    public ResponsiveListener subject;

    public final void onConfigurationChanged(final Configuration configuration) {
        final ScreenState previous = currentState;
        final ScreenState last = lastState;
        // With no previous state, lastState keeps whatever setSubject or its initial zeros left.
        if (previous != null) {
            last.window = previous.window;
            last.device = previous.device;
            last.rom = previous.rom;
            last.category = previous.category;
            last.model = previous.model;
        }
        final ResponsiveListener listener = subject;
        // With no listener set, the lookup is given a null activity.
        final ScreenState displayInfo = VivoUiUtils.getDisplayInfo(listener != null ? listener.getResponsiveSubject() : null);
        currentState = displayInfo;
        if (listener != null) {
            if (displayInfo != null && displayInfo.window == last.window && displayInfo.device == last.device
                    && displayInfo.rom == last.rom && displayInfo.category == last.category) {
                final int newModel = displayInfo.model;
                final int oldModel = last.model;
            }
            // Called on every change, whether or not the new state matches lastState.
            listener.onLayoutChanged(configuration, displayInfo);
        }
    }

    public final void setSubject(final ResponsiveListener listener) {
        subject = listener;
        final ScreenState displayInfo = VivoUiUtils.getDisplayInfo(listener != null ? listener.getResponsiveSubject() : null);
        currentState = displayInfo;
        final ScreenState last = lastState;
        // A null lookup leaves lastState unchanged while currentState becomes null, which
        // onStateChanged then receives.
        if (displayInfo != null) {
            last.window = displayInfo.window;
            last.device = displayInfo.device;
            last.rom = displayInfo.rom;
            last.category = displayInfo.category;
            last.model = displayInfo.model;
        }
        final ResponsiveListener current = subject;
        if (current != null) {
            current.onStateChanged(currentState);
        }
    }
}
