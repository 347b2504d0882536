/*
 * Supplies the attribute editor's list with one row per attribute, up to the activity's
 * attributeCount, each showing a tag, a prompt and an editable value. getView opens the attribute
 * at the row's position through ZWDwgJni and then reads tag, prompt and editability from that
 * current attribute, so the open must come first. Values are read from the activity's currentTexts
 * and written back by the row's text watcher. focusedPosition names the one row whose value field
 * takes focus again after rebinding.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ElreVan.Api.Activity.ZWAttributeEditorActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

public final class AttributeRowAdapter extends BaseAdapter {
	public final ZWAttributeEditorActivity activity;
	
	/**
	 * -1 means no row takes focus back; any other value is the position whose value field requests
	 * focus when bound.
	 */
	public int focusedPosition = -1;

	public AttributeRowAdapter(ZWAttributeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.attributeCount;
	}

	@Override
	public Object getItem(int position) {
		// Row data lives in the activity's arrays, indexed by position, so no item objects are
		// returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A row whose value field has focus is not reused
		if(convertView != null) {
			AttributeRowHolder tagHolder = (AttributeRowHolder)convertView.getTag();
			if(tagHolder.valueEdit.hasFocus()) {
				convertView = null;
			}
		}
		
		AttributeRowHolder holder = null;
		
		if(convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.attributerow, parent, false);
			holder = new AttributeRowHolder();
			holder.tagText = (TextView)convertView.findViewById(R.id.attributeTag);
			holder.promptText = (TextView)convertView.findViewById(R.id.attributePromt);
			holder.valueEdit = (EditText)convertView.findViewById(R.id.attributeValue);

			convertView.setTag(holder);
			
			// INVISIBLE hides the prompt in edit mode but keeps its space in the row layout.
			if(activity.editAttribute) {
				holder.promptText.setVisibility(View.INVISIBLE);
			}
			
			// Listeners are attached once per inflated view; they find the row through the field's
			// tag, not a captured position.
			holder.valueEdit.setOnTouchListener(new ViewTouchListener(0, this));
			holder.valueEdit.addTextChangedListener(new AttributeTextWatcher(activity, holder.valueEdit));
			holder.valueEdit.setOnEditorActionListener(new EditorActionListener(0, this));
		} else {
			holder = (AttributeRowHolder) convertView.getTag();
		}
		// Must run before the getCurrentAttribute calls below, which read whichever attribute was
		// opened last.
		ZWDwgJni.openAttribute(position, activity.editAttribute);
		holder.tagText.setText(ZWDwgJni.getCurrentAttributeTag());
		if(activity.editAttribute) {
			holder.valueEdit.setHint(null);
		} else {
			holder.promptText.setText(ZWDwgJni.getCurrentAttributePrompt());
			holder.valueEdit.setHint(activity.defaultTexts[position]);
		}
		// The watcher reads this position to know which currentTexts slot to update.
		holder.valueEdit.setTag(position);
		// With flag raised, the watcher returns early, so filling the field is not taken as a user
		// edit.
		activity.flag = true;
		holder.valueEdit.setText(activity.currentTexts[position]);
		activity.flag = false;
		holder.valueEdit.setEnabled(ZWDwgJni.isCurrentAttributeEditable());
		// Focus is cleared on every bind and given back only to the row at focusedPosition.
		holder.valueEdit.clearFocus();
		
		if(focusedPosition != -1) {
			if(focusedPosition == position) {
				holder.valueEdit.requestFocus();
			}
		}
		
		return convertView;
	}
}
