package com.torviria.widget.toolbar;

import android.animation.TimeInterpolator;

/**
 * Timing of a two-phase show/hide swap (held by an animation PlotOptions): each phase has a
 * delay, a duration, a curve and the callback that the phase's animator drives.
 */
public class CacheManager {
    public long showFirstDelay;
    public long showSecondDelay;
    public long showFirstDuration;
    public long showSecondDuration;
    public TimeInterpolator showFirstInterpolator;
    public TimeInterpolator showSecondInterpolator;
    public long hideFirstDelay;
    public long hideSecondDelay;
    public long hideFirstDuration;
    public long hideSecondDuration;
    public TimeInterpolator hideFirstInterpolator;
    public TimeInterpolator hideSecondInterpolator;
    public AnimCallback showFirstCallback;
    public AnimCallback showSecondCallback;
    public AnimCallback hideFirstCallback;
    public AnimCallback hideSecondCallback;
}
