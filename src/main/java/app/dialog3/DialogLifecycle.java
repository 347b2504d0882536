/*
 * Detaches a Dialog from the listeners it holds. release dismisses the dialog if it is showing,
 * hands the controller's button messages to DialogController, clears the listener inside any
 * DialogListenerProxy held in the dialog's dismiss, cancel and show messages, and empties the
 * dialog's listener handler. Private fields of Dialog are reached by reflection through
 * getDialogField, whose results are cached by name in a shared static map.
 */
package app.dialog3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;

import com.torviria.core.utils.TorviRiaLog;

public final class DialogLifecycle {
    /**
     * Maps field name to Field; a failed lookup stores null, which the null check treats like a
     * missing entry, so it is retried on the next call.
     */
    public static final HashMap cache = new HashMap();
    public final Dialog dialog;
    public final LifecycleHolder holder = new LifecycleHolder(this);

    public DialogLifecycle(Dialog dialog) {
        this.dialog = dialog;
    }

    public static Field getDialogField(String name) {
        Field field = (Field) cache.get(name);
        if (field == null) {
            try {
                field = Dialog.class.getDeclaredField(name);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                TorviRiaLog.errorWithException("DialogLifecycle", "getField(), failed.", e);
            }
            cache.put(name, field);
        }
        return field;
    }

    /**
     * Walks the chain of base contexts and returns the first Activity found, testing only base
     * contexts and not the starting wrapper itself; the set records class@hash names of visited
     * wrappers so a cycle ends with null instead of endless recursion.
     */
    public static Activity findActivity(ContextWrapper contextWrapper, HashSet set) {
        Context baseContext = contextWrapper.getBaseContext();
        if (baseContext instanceof Activity) {
            return (Activity) baseContext;
        }
        String name = contextWrapper.getClass().getName() + "@" + Integer.toHexString(contextWrapper.hashCode());
        if (set.contains(name)) {
            return null;
        }
        set.add(name);
        if (baseContext instanceof ContextWrapper) {
            return findActivity((ContextWrapper) baseContext, set);
        }
        return null;
    }

    public static void releaseMessage(Dialog dialog, String name) {
        Message msg;
        try {
            Field field = getDialogField(name);
            // Nothing is read when the field cannot be found or the dialog is null.
            if (field == null || dialog == null) {
                msg = null;
            } else {
                msg = (Message) field.get(dialog);
            }
        } catch (IllegalAccessException e) {
            TorviRiaLog.errorWithException("DialogLifecycle", "getMessage(), failed.", e);
            msg = null;
        }
        if (msg != null) {
            Object target = msg.obj;
            // Only proxies are cleared; with their listener nulled, later dismiss, cancel or show
            // events forward nothing.
            if (target instanceof DialogListenerProxy) {
                ((DialogListenerProxy) target).listener = null;
                TorviRiaLog.debug("DialogLifecycle", "releaseMsg(), name:" + name);
            }
        }
    }

    public final void release() {
        Dialog dialog;
        DialogController builder;
        TorviRiaLog.info("DialogLifecycle", "callDestroy(), for-release");
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.dialog.dismiss();
            TorviRiaLog.info("DialogLifecycle", "dismiss(), for-release");
        }
        Dialog dialog3 = this.dialog;
        // Button messages are released only when the dialog is a TouchEventHandler with a non-null
        // controller.
        if (dialog3 instanceof TouchEventHandler) {
            builder = ((TouchEventHandler) dialog3).controller;
        } else {
            builder = null;
        }
        if (builder != null) {
            DialogController.releaseDialogLifecycle(builder.positiveMessage);
            DialogController.releaseDialogLifecycle(builder.negativeMessage);
            DialogController.releaseDialogLifecycle(builder.neutralMessage);
        }
        boolean torviRia = DialogUtils.sTorviRiaEnabled;
        releaseMessage(this.dialog, "mDismissMessage");
        releaseMessage(this.dialog, "mCancelMessage");
        releaseMessage(this.dialog, "mShowMessage");
        TorviRiaLog.info("DialogLifecycle", "releaseMsg(), for-release");
        try {
            Field field = getDialogField("mListenersHandler");
            if (field == null || (dialog = this.dialog) == null) {
                // When the handler field or the dialog is absent the method returns here, before
                // the final log line.
                return;
            }
            field.setAccessible(true);
            Handler h = (Handler) field.get(dialog);
            if (h != null) {
                // A null token removes every pending callback and message of this handler.
                h.removeCallbacksAndMessages(null);
            }
        } catch (IllegalAccessException e) {
            TorviRiaLog.errorWithException("DialogLifecycle", "getListenerHandler(), failed.", e);
        }
        TorviRiaLog.info("DialogLifecycle", "clearHandler(), for-release");
    }
}
