// Stand-in for the vivo ROM's com.vivo.framework.themeicon.ThemeIconManager (not served by any
// registry). The kit reaches it only on vivo ROM 13 and later; off such a ROM there is no system
// colour or corner setting, so this manager reports "none" (mode 0, no colours, level -1) and
// keeps the registered listeners, which then never hear a change.
package com.vivo.framework.themeicon;

import java.util.ArrayList;
import java.util.List;

import vivo.app.themeicon.SystemColorListener;
import vivo.app.themeicon.SystemColorWheelListener;
import vivo.app.themeicon.SystemFilletListener;

public class ThemeIconManager {
    private static final ThemeIconManager INSTANCE = new ThemeIconManager();
    private final List<Object> listeners = new ArrayList<>();

    public static ThemeIconManager getInstance() {
        return INSTANCE;
    }

    public int getSystemColorMode() {
        return 0;
    }

    public int getSystemPrimaryColor() {
        return -1;
    }

    public int getSystemSecondaryColor() {
        return -1;
    }

    public int[] getSystemColorWheelIntArray() {
        return null;
    }

    public int getSystemFilletLevel() {
        return -1;
    }

    public int getSystemFillet() {
        return -1;
    }

    public void registerSystemColorChangeListener(SystemColorListener listener) {
        listeners.add(listener);
    }

    public void registerSystemColorWheelChangeListener(SystemColorWheelListener listener) {
        listeners.add(listener);
    }

    public void registerSystemFilletChangeListener(SystemFilletListener listener) {
        listeners.add(listener);
    }
}
