/*
 * Acts only after text changes, on one of two screens chosen by mode. Mode 0 turns the color
 * picker's index field into a color index, mapping unparsable or out-of-range input to a fallback
 * before applying it. Other modes rebuild the target path from the file explorer's directory, name
 * and extension fields. The two buttons are enabled only for a non-blank name whose file does not
 * exist.
 */
package app.base;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util2.VivoUiUtils;

import com.ElreVan.Api.Activity.ZWColorPickerActivity;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import java.io.File;

// TextWatcher shared by two screens.
// mode 0: ZWColorPickerActivity color index field → apply the typed index (0-256 or 1-255, else a fallback)
// other modes: FileExplorerActivity file name field → enable the buttons only for a non-blank name of a file that doesn't exist yet
public final class InputTextWatcher implements TextWatcher {
    public final int mode;
    public final Activity activity;

    public InputTextWatcher(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                ZWColorPickerActivity a = (ZWColorPickerActivity) activity;
                if (editable.toString().isEmpty()) {
                    // Empty text is applied as -1 without being parsed.
                    ZWColorPickerActivity.applyPickedColor(a, -1);
                } else {
                    int colorIndex;
                    try {
                        colorIndex = Integer.parseInt(editable.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Non-numeric text such as "abc", or a number beyond int range, becomes -1
                        // here, before the range check below.
                        colorIndex = -1;
                    }
                    if (a.pickForEntity) {
                        // Entity picks keep 0 to 256 and turn anything else into -1; for example,
                        // 256 is kept and 300 becomes -1.
                        if (colorIndex < 0 || colorIndex > 256) {
                            colorIndex = -1;
                        }
                    } else {
                        // Other picks keep 1 to 255 and map the rest to 0, so both a typed 0 and a
                        // parse failure's -1 end up as 0.
                        if (colorIndex < 1 || colorIndex > 255) {
                            colorIndex = 0;
                        }
                    }
                    ZWColorPickerActivity.applyPickedColor(a, colorIndex);
                }
                break;
            }
            default: {
                FileExplorerActivity a = (FileExplorerActivity) activity;
                // If any field is null, the buttons and hint are left as they were.
                if (editable != null && a.mCurDir != null && a.mFileNameEdit != null && a.mExtensionText != null) {
                    // Name and extension are joined with no separator, so name "plan" and
                    // extension ".dwg" give <dir>/plan.dwg.
                    File file = new File(a.mCurDir.getPath() + File.separator + a.mFileNameEdit.getText().toString() + a.mExtensionText.getText().toString());
                    boolean isEmpty = editable.toString().trim().isEmpty();
                    // The trimmed-empty check also covers the first two tests, so a name made only
                    // of spaces disables both buttons.
                    if (editable.length() <= 0 || editable.toString().equals("") || isEmpty) {
                        VivoUiUtils.setButtonEnabled(a.leftButton, false);
                        VivoUiUtils.setButtonEnabled(a.rightButton, false);
                    } else if (file.exists()) {
                        VivoUiUtils.setButtonEnabled(a.leftButton, false);
                        VivoUiUtils.setButtonEnabled(a.rightButton, false);
                        // The hint is shown only when the target file already exists.
                        a.mHintText.setVisibility(View.VISIBLE);
                        a.mHintText.setText(R.string.save_as_tip);
                    } else {
                        // INVISIBLE keeps the hint's layout space.
                        a.mHintText.setVisibility(View.INVISIBLE);
                        VivoUiUtils.setButtonEnabled(a.leftButton, true);
                        VivoUiUtils.setButtonEnabled(a.rightButton, true);
                    }
                }
                break;
            }
        }
    }
}
