/*
 * Holds the title, title gravity, content view and its params until initViews.
 */
package sheet;

import android.view.View;
import android.view.ViewGroup;

public final class DialogContent {
    public int gravity;
    public String title;
    public View content;
    public ViewGroup.LayoutParams layoutParams;
}
