package app.toolbar;

import android.view.View;
import android.widget.TextView;

import com.ElreVan.Api.View.ZWImageButton;
import com.ElreVan.Api.View.ZWLayerColorButton;

/**
 * Views and edit rights of one layer list row, kept as the tag of its swipe content view. The
 * layer list adapter fills it on bind; the toolbar tasks mark the row and read the rights.
 */
public final class LayerItemTag {
    public View bgView;
    public ZWLayerColorButton colorButton;
    public ZWImageButton stateButton;
    public TextView nameText;
    public View moreButton;
    public boolean canRename;
    public boolean canDelete;
    public boolean canSetCurrent;
}
