package app.dialog3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.widget.button.VButton;

import app.base.ViewTouchListener;

/**
 * The dialog that VigourAlertDialogBuilder creates. Its DialogController holds what the builder
 * set; onCreate lays it out: the controller's title on top, then the message, the custom view or
 * list, and the buttons in a row at the bottom. A button click goes through the controller's
 * ClickDispatcher, which sends the button's message and then the dismiss message.
 */
public class TouchEventHandler extends Dialog {
    /** Read by ViewTouchListener before it hands a touch to handleTouch. */
    public static int defaultAction = MotionEvent.ACTION_DOWN;
    public final DialogController controller;
    public final DialogLifecycle lifecycle;
    public final VDialogSlideHelper slideHelper;
    public boolean cancelOnOutside = false;

    public TouchEventHandler(Context context, int theme) {
        super(context, theme <= 0 ? DialogBuilder.getThemeStyle(theme) : theme);
        this.controller = new DialogController(getContext(), this, getWindow());
        this.lifecycle = new DialogLifecycle(this);
        this.slideHelper = new VDialogSlideHelper(this, getWindow(), getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogController c = this.controller;
        Context context = getContext();
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(0, pad / 2, 0, pad / 2);
        if (!TextUtils.isEmpty(c.title)) {
            c.titleTextView = addText(root, c.title, 18, pad);
        }
        // The message and the custom view scroll together; a custom view that scrolls by itself
        // (the builders' content ScrollView) goes in as it is, since scroll views do not nest.
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(c.message)) {
            c.messageView = addText(body, c.message, 15, pad);
        }
        View custom = c.customView;
        if (custom != null && custom.getParent() instanceof ViewGroup) {
            ((ViewGroup) custom.getParent()).removeView(custom);
        }
        if (custom != null && !(custom instanceof ScrollView)) {
            body.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (body.getChildCount() > 0) {
            ScrollView scroll = new ScrollView(context);
            scroll.addView(body);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        if (custom instanceof ScrollView) {
            root.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        // The list sits in the root itself, where it can measure all its rows.
        if (c.listView != null) {
            c.listView.setAdapter(c.listAdapter);
            if (c.checkedItem > -1) {
                c.listView.setItemChecked(c.checkedItem, true);
                c.listView.setSelection(c.checkedItem);
            }
            root.addView(c.listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(pad / 2, pad / 2, pad / 2, 0);
        c.negativeButton = addButton(buttons, c.negativeText, DialogInterface.BUTTON_NEGATIVE);
        c.neutralButton = addButton(buttons, c.neutralText, DialogInterface.BUTTON_NEUTRAL);
        c.positiveButton = addButton(buttons, c.positiveText, DialogInterface.BUTTON_POSITIVE);
        if (buttons.getChildCount() > 0) {
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        getWindow().setLayout(-1, -2);
        getWindow().getDecorView().setOnTouchListener(new ViewTouchListener(7, this));
    }

    private TextView addText(LinearLayout root, CharSequence text, int sp, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(0xDE000000);
        view.setPadding(pad, pad / 3, pad, pad / 3);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private VButton addButton(LinearLayout row, CharSequence text, int which) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        VButton button = new VButton(getContext());
        button.setText(text);
        button.setId(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1
                : which == DialogInterface.BUTTON_NEGATIVE ? android.R.id.button2 : android.R.id.button3);
        button.setOnClickListener(this.controller.clickDispatcher);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        return button;
    }

    /** The button for a DialogInterface id (-1 positive, -2 negative, -3 neutral), once shown. */
    public VButton getButton(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return this.controller.positiveButton;
            case DialogInterface.BUTTON_NEGATIVE:
                return this.controller.negativeButton;
            case DialogInterface.BUTTON_NEUTRAL:
                return this.controller.neutralButton;
            default:
                return null;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.cancelOnOutside = cancel;
    }

    /** A touch outside the window cancels the dialog when it may be canceled that way. */
    public boolean handleTouch(MotionEvent event) {
        if (event.getAction() == defaultAction && this.cancelOnOutside
                && this.slideHelper.isOutsideTouch(getContext(), event)) {
            cancel();
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        this.controller.isDialogClosing = true;
        super.dismiss();
    }
}
