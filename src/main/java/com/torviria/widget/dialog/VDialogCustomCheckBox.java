package com.torviria.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.selection.VCheckBox;

/** The check box of the kit's dialogs (a VCheckBox). */
public class VDialogCustomCheckBox extends VCheckBox {
    public VDialogCustomCheckBox(Context context) {
        super(context, (AttributeSet) null);
    }

    public VDialogCustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
