package com.torviria.widget.toolbar;

import com.torviria.core.utils.TorviRiaLog;

/**
 * Posted to a VToolbarCheckBox to apply a new select type: stores it as the box's status, redraws
 * the box, and tells the listener once the listener's animation delay has passed.
 */
public class CheckedChangeWrapper implements Runnable {
    public final VToolbarCheckBox checkBox;
    public final StringBuffer printInfo;
    public final long startTime;
    public final int checkType;
    public final CheckTypeChangedListener listener;

    public CheckedChangeWrapper(VToolbarCheckBox checkBox, StringBuffer printInfo, long startTime, int checkType,
                                CheckTypeChangedListener listener) {
        this.checkBox = checkBox;
        this.printInfo = printInfo;
        this.startTime = startTime;
        this.checkType = checkType;
        this.listener = listener;
    }

    @Override
    public void run() {
        checkBox.mCheckMultiStatus = checkType;
        checkBox.updateButtonDrawable();
        checkBox.invalidate();
        printInfo.append("cost = ").append(System.currentTimeMillis() - startTime).append(";");
        TorviRiaLog.debug("VToolbarCheckBox", printInfo.toString());
        if (listener != null) {
            checkBox.postDelayed(() -> listener.onStatusChanged(checkBox, checkType), Math.max(0, listener.getCheckBoxAnimDelay()));
        }
    }
}
