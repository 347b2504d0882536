/*
 * Holds a layer row's image button and title text view.
 */
package app.toolbar;

import android.widget.TextView;

import com.ElreVan.Api.View.ZWImageButton;

public final class LayerItemHolder {
    public ZWImageButton button;
    public TextView title;
}
