/*
 * Copies each user edit of one attribute value field into the activity's currentTexts and marks
 * the activity as changed. The slot is the row position the adapter stores in the field's tag.
 * Changes made while the activity's flag is set, as when the adapter fills the field, are ignored.
 */
package app.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ElreVan.Api.Activity.ZWAttributeEditorActivity;

public final class AttributeTextWatcher implements TextWatcher {
	
	public final ZWAttributeEditorActivity activity;
	public final EditText editText;
	
	public AttributeTextWatcher(ZWAttributeEditorActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (s == null) {
			return;
		}
		
		if(activity.flag) {
			return;
		}

		
		Integer tag = (Integer) editText.getTag();
		// Positions outside the checked range are dropped without recording a change.
		if (tag < 0 || tag > activity.attributeCount) {
			return;
		}
		
		activity.hasChanged  =true;
		activity.currentTexts[tag] = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
