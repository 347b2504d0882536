package com.ElreVan.Api.View;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.base.UiTaskRunnable;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;

public final class EditTextTouchListener implements View.OnTouchListener {
    public final int id;

    public EditTextTouchListener(int id) {
        this.id = id;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        // Acts only on the up event, yet every event is consumed, so the EditText's own touch
        // handling never runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            EditText editText = (EditText) view;
            // setInputType(TYPE_NULL) must come before requestFocus, and the saved type is put back
            // afterwards so typing still works.
            int realInputType = editText.getInputType();
            // Suppress the soft keyboard while focusing, then restore the input type
            editText.setInputType(InputType.TYPE_NULL);
            editText.requestFocus();
            ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new UiTaskRunnable(11, this));
            editText.setInputType(realInputType);
            return true;
        }
        return true;
    }
}
