/*
 * Holds the settings a dialog is built from: title, message, icon, button texts and listeners, a
 * custom view, a list adapter and an item listener. The constructor fixes the context and
 * inflater, and the dialog starts out cancelable.
 */
package app.dialog3;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    /**
     * Set only here, always to -1.
     */
    public final int defaultIndex;
    public boolean cancelable;
    public final Context context;
    public Drawable icon;
    public final LayoutInflater inflater;
    public ListAdapter adapter;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public View view;
    public int theme = 0;
    public DialogInterface.OnClickListener listItemListener;

    public AlertParams(ContextThemeWrapper context) {
        this.defaultIndex = -1;
        this.context = context;
        this.cancelable = true;
        // The inflater comes from the themed context passed in, so views it inflates pick up that
        // theme.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
