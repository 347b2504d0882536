/*
 * OK and Cancel handler for the create-palette dialog. Both hide the soft keyboard and dismiss the
 * dialog. OK then builds an Intent with the palette name and source path and hands it to the block
 * picker activity. When no name is typed, it takes one from the file instead.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Fragment.Dialog.ZWCreatePaletteFragment;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;

public final class PaletteConfirmListener implements View.OnClickListener {

    public final int mode;
    public final ZWCreatePaletteFragment fragment;

    public PaletteConfirmListener(ZWCreatePaletteFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // mode 0: OK/Confirm
        // other modes: Cancel
        switch (mode) {
             case 0: {
                InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view2 = fragment.inputField;
                if (view2 != null) {
                    // The keyboard is hidden before dismissing, while the input field still has a
                    // window token.
                    inputMethodManager.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                fragment.getDialog().dismiss();
                String name = fragment.inputField.getEditableText().toString();
                // Null or empty input counts as no name.
                if (name == null || name.isEmpty()) {
                    // For example, a filePath of dir/plan.dwg yields the name plan; a null
                    // filePath returns without creating a palette.
                    String sourcePath = fragment.filePath;
                    if (sourcePath == null) {
                        return;
                    }
                    // fall back to the file name without its extension
                    name = ZWString.deletePathExtension(ZWString.lastPathComponent(sourcePath));
                }
                String sourcePath = fragment.filePath;
                // getDwtFilePath(2) supplies the path only when no file path is set, which at this
                // point means a name was typed.
                String path = sourcePath == null ? ElreVan_Api_FileManager.getDwtFilePath(2) : sourcePath;
                Intent intent = new Intent();
                intent.putExtra("InputFieldData", name);
                intent.putExtra("FilePath", path);
                ((ZWBlockPickerActivity) fragment.getActivity()).createPaletteFromIntent(intent);
                break;
            }
            default: {
                InputMethodManager inputMethodManager2 = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view3 = fragment.inputField;
                if (view3 != null) {
                    inputMethodManager2.hideSoftInputFromWindow(view3.getWindowToken(), 0);
                }
                fragment.getDialog().dismiss();
                break;
            }
        }
    }
}
