/*
 * Shows a small dialog activity whose layout, texts and buttons all come from intent extras.
 * DialogStyle picks a plain layout, an input layout or a bottom-anchored white layout. Keys such
 * as TitleText, MessageText, OkString and DefaultValue fill the views. Clicks go to
 * DialogClickListener and ActionClickListener, and back press hides the soft keyboard and finishes
 * with RESULT_CANCELED.
 */
package com.ElreVan.Api.Activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.ActionClickListener;
import app.base.DialogClickListener;
import app.base.UiTaskRunnable;

import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWImageButton;

public class ZWDialogActivity extends ZWBaseActivity {
    public static final int DEFAULT_STYLE;
    public TextView titleText;
    public TextView messageText;
    public EditText inputField;
    public Button cancelButton;
    public Button okButton;
    public ZWImageButton clearButton;

    static {
        DEFAULT_STYLE = 0;
    }

    public ZWDialogActivity() {
        super();
        // Stays null until onCreate looks it up, and remains null on layouts without an input
        // field; hideSoftInput and the clear-button wiring check for this.
        this.inputField = null;
    }

    /**
     * A null or empty value hides the view only when hideWhenNotExist is set. Otherwise the
     * layout's own text stays.
     */
    public static void setTextFromBundle(TextView textView, Bundle bundle, String key, boolean hideWhenNotExist) {
        String text = bundle.getString(key);
        if (text == null || text.equalsIgnoreCase("")) {
            if (hideWhenNotExist) {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideSoftInput() {
        if (this.inputField != null) {
            ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
        }
    }

    @Override  // android.app.Activity
    public final void onBackPressed() {
        this.hideSoftInput();
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    @Override  // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is FEATURE_NO_TITLE, which has to be requested before setContentView.
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.zw_color_transparent)));
        int dialogStyle = this.getIntent().getExtras().getInt("DialogStyle");
        this.getTheme().applyStyle(R.style.ZWDialogStyle, true);
        // Style 1 is the plain layout, 2 the input layout and 3 the white layout anchored to the
        // bottom of the screen.
        switch (dialogStyle) {
            case 1: {
                this.setContentView(R.layout.dialog_normal1);
                break;
            }
            case 2: {
                this.setContentView(R.layout.dialog_input);
                break;
            }
            case 3: {
                this.setContentView(R.layout.dialog_white);
                this.getWindow().setGravity(Gravity.BOTTOM);
                break;
            }
        }

        // Checked after the layout is set; with no current drawing path, the dialog closes.
        if (ZWDwgViewerActivity.currentFilePath == null) {
            this.finish();
            return;
        }

        this.titleText = (TextView) this.findViewById(R.id.titleText);
        this.messageText = (TextView) this.findViewById(R.id.messageText);
        this.inputField = (EditText) this.findViewById(R.id.inputField);
        this.cancelButton = (Button) this.findViewById(R.id.cancelBtn);
        this.okButton = (Button) this.findViewById(R.id.okBtn);
        this.clearButton = (ZWImageButton) this.findViewById(R.id.clearBtn);
        // Title and message are hidden when their extras are empty, while the button labels below
        // keep the layout text instead.
        ZWDialogActivity.setTextFromBundle(this.titleText, this.getIntent().getExtras(), "TitleText", true);
        ZWDialogActivity.setTextFromBundle(this.messageText, this.getIntent().getExtras(), "MessageText", true);
        // TextStyle defaults to 1.
        switch (this.getIntent().getExtras().getInt("TextStyle", 1)) {
            case 0: {
                this.messageText.setGravity(Gravity.LEFT);
                break;
            }
            case 1: {
                this.messageText.setGravity(Gravity.CENTER);
                break;
            }
            case 2: {
                this.messageText.setGravity(Gravity.RIGHT);
                break;
            }
        }

        ZWDialogActivity.setTextFromBundle(this.cancelButton, this.getIntent().getExtras(), "CancelString", false);
        this.cancelButton.setOnClickListener(new DialogClickListener(this, 0));
        ZWDialogActivity.setTextFromBundle(this.okButton, this.getIntent().getExtras(), "OkString", false);
        // The OK listener is given dialogStyle along with the activity.
        this.okButton.setOnClickListener(new ActionClickListener(this, dialogStyle, 0));
        if (this.clearButton != null && this.inputField != null) {
            this.clearButton.setOnClickListener(new DialogClickListener(this, 1));
        }

        // Both buttons show unless ShowCancelButton or ShowOkButton is false.
        if (!this.getIntent().getExtras().getBoolean("ShowCancelButton", true)) {
            this.findViewById(R.id.cancelBtn).setVisibility(View.GONE);
        }

        if (!this.getIntent().getExtras().getBoolean("ShowOkButton", true)) {
            this.findViewById(R.id.okBtn).setVisibility(View.GONE);
        }

        // Input style only: fills DefaultValue, applies a non-empty hint, puts the cursor at the
        // end and focuses the field. The runnable is posted 100 ms later.
        if (dialogStyle == 2) {
            ZWDialogActivity.setTextFromBundle(this.inputField, this.getIntent().getExtras(), "DefaultValue", false);
            String hint = this.getIntent().getExtras().getString("InputFieldHint");
            if (hint != null && !hint.equalsIgnoreCase("")) {
                this.inputField.setHint(hint);
            }

            this.inputField.setSelection(this.inputField.getText().length());
            this.inputField.requestFocus();
            this.inputField.postDelayed(new UiTaskRunnable(1, this), 100);
        }

        // NeutralStyle takes precedence; when it is set, NoramlStyle is not checked.
        if (this.getIntent().getExtras().getBoolean("NeutralStyle", false)) {
            this.okButton.setTextColor(this.getResources().getColor(R.color.zw_orange1));
        } else if (this.getIntent().getExtras().getBoolean("NoramlStyle", false)) {
            this.okButton.setTextColor(this.getResources().getColor(R.color.zw5_textcolor1));
            this.cancelButton.setTextColor(this.getResources().getColor(R.color.zw5_textcolor1));
        }
    }
}
