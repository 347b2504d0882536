/*
 * Holds one attribute row's three child views, stored as that row's tag.
 */
package app.base;

import android.widget.EditText;
import android.widget.TextView;

public final class AttributeRowHolder {
	public TextView tagText;
	public TextView promptText;
	public EditText valueEdit;
}
