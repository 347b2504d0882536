/*
 * Handles the IME action of a text field in one of three modes, chosen by actionType, and returns
 * true only when it consumes the action. Mode 0 serves an attribute row and mode 1 a text editor
 * screen; both post their follow-up work to the text view as a DeferredAction, so it runs after
 * this callback returns. Any other mode runs a drawing search from the search box.
 */
package app.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ElreVan.Api.Activity.ZWTextEditorActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.View.ZWDwgFloatView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Mode 0 casts target to AttributeRowAdapter, mode 1 to ZWTextEditorActivity, and any other
     * value to ZWDwgFloatView, so a target of the wrong type throws ClassCastException.
     */
    public final int actionType;
    public final Object target;

    public EditorActionListener(int i, Object obj) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // z starts true and each branch clears it when the action should pass through; z4 stays
        // false when the row index is out of range.
        boolean z = true;
        boolean z4 = false;
        int i2 = this.actionType;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // The tag must be an Integer row index; only 0..attributeCount-1 is handled. With
                // 3 attributes, tags 0 to 2 qualify and tag 3 returns false.
                Integer num = (Integer) textView.getTag();
                if (num.intValue() >= 0) {
                    AttributeRowAdapter attributeEditor = (AttributeRowAdapter) obj;
                    if (num.intValue() <= attributeEditor.activity.attributeCount - 1) {
                        // Multiline text attributes never consume the action, so Enter reaches the
                        // field; other rows consume an Enter key event or the Done action.
                        if (ZWDwgJni.isMtextAttribute(num, attributeEditor.activity.editAttribute)
                                || (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) && i != EditorInfo.IME_ACTION_DONE) {
                            z = false;
                        }
                        if (z) {
                            textView.post(new DeferredAction(0, this));
                        }
                        z4 = z;
                    }
                }
                return z4;
            case 1:
                // Only an Enter KeyEvent outside MText mode is consumed; the IME action code i is
                // not checked here.
                if (((ZWTextEditorActivity) obj).isMTextMode || keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    z = false;
                }
                if (z) {
                    textView.post(new DeferredAction(3, this));
                }
                return z;
            default:
                // 3 is IME_ACTION_SEARCH
                if (i == 3) {
                    ZWDwgFloatView zWDwgFloatView = (ZWDwgFloatView) obj;
                    String str = zWDwgFloatView.searchEditText.getEditableText().toString();
                    if (str.isEmpty()) {
                        z = false;
                    } else {
                        zWDwgFloatView.hideKeyboard();
                        zWDwgFloatView.searchEditText.clearFocus();
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(zWDwgFloatView.getContext());
                        // Both match options come from default shared preferences and are false
                        // when unset.
                        ZWDwgJni.search(str, defaultSharedPreferences.getBoolean("SearchText_FullMatch", false), defaultSharedPreferences.getBoolean("SearchText_MatchCase", false));
                    }
                }
                return z;
        }
    }
}
