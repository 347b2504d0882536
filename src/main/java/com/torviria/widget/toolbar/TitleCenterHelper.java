package com.torviria.widget.toolbar;

import android.content.Context;

/** Whether a toolbar's main title is centred: from ROM 14 on, or always for a centred style (2). */
public final class TitleCenterHelper {
    private TitleCenterHelper() {
    }

    public static boolean isMainTitleCenter(float romVersion, int titleStyle, boolean forceStart, Context context) {
        return !forceStart && (titleStyle == 2 || romVersion >= 14.0f);
    }
}
