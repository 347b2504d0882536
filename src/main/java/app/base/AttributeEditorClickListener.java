/*
 * Handles the attribute editor's button clicks. Action 0 behaves like the back key. Any other
 * action passes the edited attribute strings to the native drawing layer, or goes back when
 * existing attributes were opened and left unchanged.
 */
package app.base;

import android.view.View;

import com.ElreVan.Api.Activity.ZWAttributeEditorActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

public final class AttributeEditorClickListener implements View.OnClickListener {

    public final ZWAttributeEditorActivity activity;
    public final int action;

    public AttributeEditorClickListener(ZWAttributeEditorActivity zWAttributeEditorActivity, int i) {
        action = i;
        activity = zWAttributeEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        ZWAttributeEditorActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // Strings are committed when the texts changed or when new attributes are being
                // entered. For example, editAttribute true with hasChanged false skips to
                // onBackPressed below.
                if (activity.hasChanged || !activity.editAttribute) {
                    // empty texts fall back to the defaults unless editing existing attributes
                    String[] strArr = new String[activity.attributeCount];
                    // In new-attribute mode an empty entry becomes defaultTexts[i2], while a typed
                    // entry is kept as typed.
                    for (int i2 = 0; i2 < activity.attributeCount; i2++) {
                        if (activity.editAttribute
                                || !activity.currentTexts[i2].equalsIgnoreCase("")) {
                            strArr[i2] = activity.currentTexts[i2];
                        } else {
                            strArr[i2] = activity.defaultTexts[i2];
                        }
                    }
                    // The keyboard is hidden and the activity finished before the strings reach
                    // the native layer.
                    activity.hideKeyboard();
                    activity.finish();
                    ZWDwgJni.newAttributeStrings(strArr);
                    return;
                }
                activity.onBackPressed();
        }
    }
}
