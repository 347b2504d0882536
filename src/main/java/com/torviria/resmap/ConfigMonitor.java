package com.torviria.resmap;

import android.app.Dialog;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Keeps the kit's open dialogs, so a configuration change can reach them. */
public final class ConfigMonitor {
    private static final ConfigMonitor INSTANCE = new ConfigMonitor();
    private final Set<Dialog> dialogs = Collections.newSetFromMap(new WeakHashMap<Dialog, Boolean>());

    public static ConfigMonitor get() {
        return INSTANCE;
    }

    public void onDialogCreate(Dialog dialog) {
        if (dialog != null) {
            dialogs.add(dialog);
        }
    }
}
