/*
 * Plain holder pairing a TextView with a View, both set by callers.
 */
package app.toolbar;

import android.view.View;
import android.widget.TextView;

public final class ViewHolder {
    public TextView textView;
    public View view;
}
