/*
 * Validates text typed into one unit editor field and forwards the number: a negative index sends
 * it to the viewer activity as coordinate input, while a non-negative index stores it in the
 * fragment's values array, passes it to ZWDwgJni.newReal and toggles that field's unit icon.
 */
package app.toolbar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWAbstractUnitEditorToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;

import java.util.regex.Pattern;

public final class UnitEditorTextWatcher implements TextWatcher {
    public final ZWAbstractUnitEditorToolsbarFragment fragment;
    public final int index;
    public EditText editText;

    public UnitEditorTextWatcher(ZWAbstractUnitEditorToolsbarFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final EditText getEditText() {
        // The field is fetched from the fragment on first use and then cached.
        if (editText == null) {
            editText = fragment.getEditText(index);
        }
        return editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (getEditText() == null) {
            return;
        }

        // Emptied text is replaced by 0.00 and recorded as exactly zero, skipping the substitution
        // below, then all text is selected so the next keystroke overwrites it.
        if (getEditText().getEditableText().toString().isEmpty()) {
            getEditText().setText("0.00");

            if (index < 0) {
                ((ZWDwgViewerActivity) fragment.getActivity()).
                        inputCoordinate(0d, index);
            } else {

                fragment.values[index] = 0d;
            }
            getEditText().setSelectAllOnFocus(true);
            getEditText().selectAll();
            return;
        }
        Pattern pattern;
        if (index < 0) {
            pattern = ZWAbstractUnitEditorToolsbarFragment.SIGNED_NUMBER_PATTERN;
        } else {
            final int unitType = fragment.unitTypes[index];
            // Unit types 1 and 3 are checked against NUMBER_PATTERN; other types and coordinate
            // input use SIGNED_NUMBER_PATTERN.
            if (unitType == 1 || unitType == 3) {
                pattern = ZWAbstractUnitEditorToolsbarFragment.NUMBER_PATTERN;
            } else {
                pattern = ZWAbstractUnitEditorToolsbarFragment.SIGNED_NUMBER_PATTERN;
            }
        }
        if (pattern.matcher(s).matches()) {
            // Partial entries such as ".", "-" or "-." that pass the pattern are not parsed and
            // count as 0.0.
            double value = !s.toString().equals(".") && !s.toString().equals("-") && !s.toString().equals("-.") && !s.toString().equals("") ? Double.parseDouble(s.toString()) : 0.0;
            if (value == 0.0) {
                // type 3 does not accept zero
                if (index < 0 || fragment.unitTypes[index] != 3) {
                    // Zero becomes 1e-08, so typing 0 stores 0.00000001 instead of 0.
                    value = 1e-08;
                } else {
                    fragment.unitIcons[index].setVisibility(View.VISIBLE);
                    return;
                }
            }
            if (index < 0) {
                ((ZWDwgViewerActivity) fragment.getActivity()).
                        inputCoordinate(value, index);
            } else {
                fragment.values[index] = value;
                ZWDwgJni.newReal(value, index);
                fragment.unitIcons[index].setVisibility(View.INVISIBLE);
            }
        } else {
            // Text failing the pattern leaves the stored value unchanged; a field shows its unit
            // icon, while coordinate input is simply ignored.
            if (index >= 0) {
                fragment.unitIcons[index].setVisibility(View.VISIBLE);
            }
        }
    }
}
