/*
 * Sets up the window of a dialog, placed at the bottom on phones and centered on tablets and
 * secondary displays, and holds fields for its title, message, list and buttons. The constructor
 * removes the title feature first, then reads layout ids and sizes from the dialog style and sets
 * dim amount, gravity and window animation. setButton stores each button's text and a handler
 * Message that wraps the listener in a ClickDelegate, and releaseDialogLifecycle clears that
 * listener from such a Message. setButtonScrollViewHeight keeps the button area height between
 * minButtonScrollHeight and maxButtonScrollHeight.
 */
package app.dialog3;

import android.view.Gravity;
import com.torviria.core.utils.ThemeIconUtils;

import app.layout.DisplayUtils;


import com.torviria.core.utils.TorviRiaLog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ElreVan.Api.View.WeakRefHandler;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.R;
import com.torviria.widget.dialog.RecycleListView;
import com.torviria.widget.dialog.VBoundsCoverView;
import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.torviria.widget.dialog.VCustomScrollView;

import app.base.ClickDispatcher;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;

public final class DialogController {
    public final ClickDispatcher clickDispatcher;
    public final ContextBridge contextBridge;
    public VBoundsCoverView boundsCoverView;
    public final int buttonIconDimen;
    public final int buttonPanelTopStub;
    public final int smallSpacing;
    public boolean hasTopPadding = false;
    public boolean hasBottomPadding = false;
    public boolean hasFullList = false;
    public boolean hasIcon = false;
    public int iconResId;
    public int iconId;
    public CharSequence message;
    public View customView;
    public final Window window;
    public TextView messageView;
    public VCustomScrollView scrollView;
    public boolean titleContentScrollable = false;
    public boolean buttonScrollable = false;
    public VButton positiveButton;
    public CharSequence positiveText;
    public Message positiveMessage;
    public Drawable positiveIcon;
    public VButton negativeButton;
    public CharSequence negativeText;
    public Message negativeMessage;
    public Drawable negativeIcon;
    public VButton neutralButton;
    public CharSequence neutralText;
    public Message neutralMessage;
    public Drawable neutralIcon;
    public final int listLayoutId;
    public int checkedItem = -1;
    public boolean hasButtonPadding = false;
    public ListAdapter listAdapter;
    public RecycleListView listView;
    public Drawable icon;
    public ImageView iconView;
    public TextView titleTextView;
    public View topView;
    public View bottomView;
    public VCustomScrollView buttonScrollView;
    public VCustomRoundRectLayout roundRectLayout;
    public final Dialog dialog;
    /**
     * Starts at -1, below minButtonScrollHeight, so setButtonScrollViewHeight pins the height to
     * the minimum until a real maximum is stored.
     */
    public int maxButtonScrollHeight = -1;
    /**
     * 60dp converted to pixels once, when the controller is built.
     */
    public final int minButtonScrollHeight = DisplayUtils.dpToPx(60.0f);

    public boolean isShowing;
    public boolean hasListPadding = false;
    public final int layoutId;
    public boolean isDialogClosing = false;
    public final WeakRefHandler handler;
    public int listItemLayoutId;
    public final boolean showTitle;
    public CharSequence title;
    public TextView titleView;

    public DialogController(Context context, Dialog mDialog, Window mWindow) {
        this.clickDispatcher = new ClickDispatcher(18, this);
        this.contextBridge = ResMapManager.byRomVer(context);
        this.dialog = mDialog;
        this.window = mWindow;
        this.handler = new WeakRefHandler(mDialog);
        // Feature id 1 is Window.FEATURE_NO_TITLE; requestFeature must be called before any
        // content is set on the window, so it comes first.
        mWindow.requestFeature(1);
        // Values come from the alertDialogStyle theme attribute, falling back to the
        // Vigour_VDialog_Alert style; a missing attribute reads as 0, or true for showTitle.
        TypedArray obtainTypedArray = ResMapManager.obtainTypedArray(this.contextBridge, null, R.styleable.VDialog, R.attr.alertDialogStyle, R.style.Vigour_VDialog_Alert);
        int i = R.styleable.VDialog_android_layout;
        this.layoutId = obtainTypedArray.getResourceId(i, 0);
        this.listLayoutId = obtainTypedArray.getResourceId(R.styleable.VDialog_listLayout, 0);
        obtainTypedArray.getResourceId(R.styleable.VDialog_multiChoiceItemLayout, 0);
        obtainTypedArray.getResourceId(R.styleable.VDialog_singleChoiceItemLayout, 0);
        this.listItemLayoutId = obtainTypedArray.getResourceId(R.styleable.VDialog_listItemLayout, 0);
        // On merged ROM version 15 and above the fixed single-line item layout replaces whatever
        // the style gave.
        if (ReflectionUtils.getMergedRomVersion(this.contextBridge) >= 15.0f) {
            this.listItemLayoutId = R.layout.torviria_dialog_list_item_singleline_rom15_0;
        }
        this.showTitle = obtainTypedArray.getBoolean(R.styleable.VDialog_showTitle, true);
        this.buttonIconDimen = obtainTypedArray.getDimensionPixelSize(R.styleable.VDialog_buttonIconDimen, 0);
        this.smallSpacing = DisplayUtils.dpToPx(4);
        this.buttonPanelTopStub = obtainTypedArray.getDimensionPixelSize(R.styleable.VDialog_dialogButtonPanelTopStub, 0);
        // The TypedArray must be recycled once every read is done; nothing may be read from it
        // after this.
        obtainTypedArray.recycle();
        boolean coreUtilsFlag = ThemeIconUtils.dayNightSupported;
        // The scrim is darker in dark mode: 0.6 against 0.3.
        mWindow.setDimAmount(VivoUiUtils.isDarkMode(this.contextBridge) ? 0.6f : 0.3f);
        // Called by name through reflection, with 300 passed for its single long parameter.
        ReflectionUtils.invokeMethod(mWindow, "setDimEnterDuration", new Class[]{Long.TYPE}, new Object[]{300});
        // Phones on the primary display get bottom gravity. Tablets and secondary displays
        // fall through to the centered setup below.
        if (!ReflectionUtils.isTablet() && !DialogUtils.isSecondaryDisplay(this.contextBridge)) {
            mWindow.setGravity(Gravity.BOTTOM);
            // product version "2236" gets its own animation; the lookup result is cached in DialogUtils
            boolean specialProduct;
            // sOverrideFlag marks that the product check has already run, so later dialogs reuse
            // the cached answer instead of reading the property again.
            if (DialogUtils.sOverrideFlag) {
                specialProduct = DialogUtils.sEnabledFlag;
            } else {
                try {
                    // Only the part before the first underscore is searched: "AB2236_01" gives
                    // "AB2236", which matches; an empty property gives "", which does not.
                    specialProduct = ReflectionUtils.getSystemProperty("ro.vivo.product.version", "").split("_")[0].contains("2236");
                    DialogUtils.sEnabledFlag = specialProduct;
                    DialogUtils.sOverrideFlag = true;
                } catch (Exception e) {
                    // The cache flags stay unset on failure, so the next dialog retries the
                    // lookup.
                    specialProduct = false;
                }
            }
            if (specialProduct) {
                mWindow.setWindowAnimations(R.style.VAnimation_Dialog_Menu_Special);
                // These returns skip the centered setup below; a phone on ROM below 14 without the
                // special product keeps bottom gravity and whatever animations the window already
                // has.
                return;
            } else if (ReflectionUtils.getMergedRomVersion(this.contextBridge) >= 14.0f) {
                this.window.setWindowAnimations(R.style.VAnimation_Dialog_Menu_Rom14);
                return;
            } else {
                return;
            }
        }
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.VAnimation_Dialog_Center);
    }

    public static void releaseDialogLifecycle(Message message) {
        Object obj = message != null ? message.obj : null;
        // A null message, or one whose obj is not a ClickDelegate, is ignored.
        if (obj instanceof ClickDelegate) {
            ClickDelegate clickDelegate = (ClickDelegate) obj;
            if (clickDelegate.delegate != null) {
                TorviRiaLog.info("VDialog/VController", "release(), [DialogLifecycle], base:" + clickDelegate.delegate);
            }
            // Dropping the reference lets the listener and what it holds be collected even while
            // the Message itself is still referenced.
            clickDelegate.delegate = null;
        }
    }

    /**
     * Picks the panel to use: when view is null, view2 is returned, inflated first if it is a
     * ViewStub; otherwise view2 is removed from its parent and view is returned, again inflated if
     * it is a stub. A ViewStub can be inflated only once, so each stub may pass through here only
     * once.
     */
    public static ViewGroup resolveViewGroup(View view, View view2) {
        ViewParent parent;
        if (view == null) {
            return view2 instanceof ViewStub ? (ViewGroup) ((ViewStub) view2).inflate() : (ViewGroup) view2;
        } else if (view2 != null && (parent = view2.getParent()) != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(view2);
        }
        return view instanceof ViewStub ? (ViewGroup) ((ViewStub) view).inflate() : (ViewGroup) view;
    }

    public final void setButtonScrollViewHeight(int i) {
        View mButtonScrollView = this.buttonScrollView;
        if (mButtonScrollView == null) {
            return;
        }
        // Max is applied before min, so the minimum wins when they cross: with
        // maxButtonScrollHeight still -1, a request of 500 becomes -1, then 60dp.
        if (i > this.maxButtonScrollHeight) {
            i = this.maxButtonScrollHeight;
        }
        if (i < this.minButtonScrollHeight) {
            i = this.minButtonScrollHeight;
        }
        ViewGroup.LayoutParams layoutParams2 = mButtonScrollView.getLayoutParams();
        // Layout params are rewritten only on a real change; the round-rect container is then
        // asked to lay out again so it fits the new button area.
        if (layoutParams2.height != i) {
            if (TorviRiaLog.debugEnabled) {
                TorviRiaLog.debug("VDialog/VController", "resetButtonScrollViewHeight height = " + i);
            }
            layoutParams2.height = i;
            this.buttonScrollView.setLayoutParams(layoutParams2);
            if (this.roundRectLayout != null) {
                this.roundRectLayout.requestLayout();
            }
        }
    }

    /**
     * i is a DialogInterface button id: -1 positive, -2 negative, -3 neutral, and any other id
     * throws IllegalArgumentException. The listener rides in a ClickDelegate as the obj of a
     * handler Message whose what is the id; a null listener stores a null Message. Each call also
     * clears that button's icon.
     */
    public final void setButton(int i, CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        Message message;
        WeakRefHandler weakRefHandler = this.handler;
        if (onClickListener != null) {
            ClickDelegate clickDelegate = new ClickDelegate();
            clickDelegate.delegate = onClickListener;
            message = weakRefHandler.obtainMessage(i, clickDelegate);
        } else {
            message = null;
        }
        if (i != -3) {
            if (i != -2) {
                if (i == -1) {
                    this.positiveText = charSequence;
                    this.positiveMessage = message;
                    this.positiveIcon = null;
                    return;
                }
                throw new IllegalArgumentException("Button does not exist");
            }
            this.negativeText = charSequence;
            this.negativeMessage = message;
            this.negativeIcon = null;
            return;
        }
        this.neutralText = charSequence;
        this.neutralMessage = message;
        this.neutralIcon = null;
    }
}
