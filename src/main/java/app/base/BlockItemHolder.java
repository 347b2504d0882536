/*
 * Holds one block grid cell's views and the position it currently shows.
 */
package app.base;

import android.widget.ImageView;
import android.widget.TextView;

public final class BlockItemHolder {
    public int position;
    public ImageView preview;
    public TextView name;
}
