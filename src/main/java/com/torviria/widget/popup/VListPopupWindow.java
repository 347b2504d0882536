/*
 * Extends ListPopupWindow with a PopupItemAdapter over DropDownListItems, created on the first
 * setItemInfo and refilled on later calls. show sizes the content to the widest row unless
 * fixedWidth is set, selects the anchor, listens on the list's parent for window focus loss and
 * notifies a PopupListenerDispatcher; closePopup dismisses and notifies it again. Callers' dismiss
 * listeners go into a set, while the window's own listener slot holds a PopupDismissListener
 * installed in the constructor and again by resetDismissListener. isDarkMode is read at
 * construction and on each configuration change.
 */
package com.torviria.widget.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.layout.ScreenState;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;
import popup.list.DropDownListItem;
import popup.list.DropDownViewHolder;
import popup.list.PopupDismissListener;
import popup.list.PopupItemAdapter;
import popup.list.PopupListenerDispatcher;

/**
 * The kit's drop-down list: a ListPopupWindow over DropDownListItems drawn by PopupItemAdapter,
 * that marks its anchor selected while it shows.
 */
public class VListPopupWindow extends ListPopupWindow implements android.view.ViewTreeObserver.OnWindowFocusChangeListener {
    public final Context context;
    public final float romVersion;
    public final boolean isRomSupported;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ScreenState screenInfo;
    public boolean isDarkMode;
    public boolean enableShadow = true;
    public int itemLayoutRes;
    public int fixedWidth = -1;
    public int fixedHeight = -1;
    public int[] dividerMargins = new int[2];
    public int dividerHeight = 1;
    public int placement;
    public int choiceMode;
    public int maxMenuItemWidth = -1;
    public int minMenuItemWidth = -1;
    public boolean alignWithMaxMenuItemWidthEnable;
    public boolean alignWithMinMenuItemWidthEnable;
    public boolean hasDismissed;
    public List<DropDownListItem> itemInfoList = new ArrayList<>();
    /** Listeners told when the popup is prepared and dismissed. */
    public HashSet<PopupListenerDispatcher> popupListeners = new HashSet<>();
    public final HashSet<PopupWindow.OnDismissListener> dismissListeners = new HashSet<>();
    public PopupDismissListener dismissListener;
    private PopupItemAdapter adapter;

    public VListPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.romVersion = ReflectionUtils.getMergedRomVersion(context);
        // ROM 13 or newer counts as supported: 12.5 does not, 13.0 does.
        this.isRomSupported = romVersion >= 13.0f;
        this.isDarkMode = VivoUiUtils.isDarkMode(context);
        // Modal, so the popup takes focus from the window beneath it.
        setModal(true);
        installDismissHook();
    }

    public void setItemInfo(List<DropDownListItem> items) {
        // A null list becomes an empty one, so the adapter is emptied.
        itemInfoList = items != null ? items : new ArrayList<DropDownListItem>();
        if (adapter == null) {
            adapter = new PopupItemAdapter(this);
            setAdapter(adapter);
        }
        // The adapter's items are replaced with the new list's contents, then its rows are
        // redrawn.
        adapter.items.clear();
        adapter.items.addAll(itemInfoList);
        adapter.notifyDataSetChanged();
    }

    /** Same as setItemInfo. */
    public void setItems(List<DropDownListItem> items) {
        setItemInfo(items);
    }

    /** Fills an item row from its item. */
    public void bindItemView(DropDownViewHolder holder, DropDownListItem item) {
        TextView title = holder.titleView;
        if (title != null) {
            title.setText(item.title);
            // A disabled item gets a disabled title as well as a disabled row.
            title.setEnabled(item.itemEnabled);
        }
        if (holder.leftIconView != null) {
            holder.leftIconView.setImageDrawable(item.leftIcon);
            // Items without a left icon set the icon view GONE, so the title moves into its place.
            holder.leftIconView.setVisibility(item.leftIcon != null ? View.VISIBLE : View.GONE);
        }
        if (holder.checkedIconView != null) {
            holder.checkedIconView.setVisibility(item.itemSelected ? View.VISIBLE : View.GONE);
        }
        holder.rootView.setEnabled(item.itemEnabled);
    }

    @Override
    public void show() {
        // Width is measured before super.show so the window opens at that size; any fixedWidth
        // other than -1 skips measuring.
        if (adapter != null && fixedWidth == -1) {
            setContentWidth(measureContentWidth());
        }
        super.show();
        // Cleared after showing so a later focus loss can close this showing.
        hasDismissed = false;
        animateAnchor(true);
        // The list view exists only once super.show has built the popup, so the listener is added
        // here.
        if (getListView() != null && getListView().getParent() instanceof View) {
            ((View) getListView().getParent()).getViewTreeObserver().addOnWindowFocusChangeListener(this);
        }
        new PopupListenerDispatcher(this).notifyPrepared();
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // Null is ignored and a listener already in the set is not added twice; the window's own
        // slot keeps the hook.
        if (listener != null) {
            dismissListeners.add(listener);
        }
    }

    private void installDismissHook() {
        dismissListener = new PopupDismissListener(this);
        // Uses super's setter, since this class's override only collects listeners into the set.
        super.setOnDismissListener(dismissListener);
    }

    /** The widest row, kept within minMenuItemWidth and maxMenuItemWidth where those are set. */
    private int measureContentWidth() {
        int widest = 0;
        android.view.View row = null;
        android.widget.FrameLayout parent = new android.widget.FrameLayout(context);
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A row is passed back as convertView only when its view type equals the previous
            // row's: for types 0, 0, 1, index 1 reuses row 0 and index 2 gets a new view.
            row = adapter.getView(i, adapter.getItemViewType(i) == (i > 0 ? adapter.getItemViewType(i - 1) : -1) ? row : null, parent);
            // UNSPECIFIED lets each row report its natural width.
            row.measure(spec, spec);
            widest = Math.max(widest, row.getMeasuredWidth());
        }
        // The minimum applies before the maximum, so with min 200 and max 150 a widest row of 100
        // becomes 200 and then 150; a bound of 0 or less is skipped.
        if (minMenuItemWidth > 0) {
            widest = Math.max(widest, minMenuItemWidth);
        }
        if (maxMenuItemWidth > 0) {
            widest = Math.min(widest, maxMenuItemWidth);
        }
        return widest;
    }

    /** Puts the window's own dismiss hook back after a dismissal. */
    public static void resetDismissListener(VListPopupWindow popup) {
        // Creates a new PopupDismissListener and puts it back in the window's listener slot.
        popup.installDismissHook();
    }

    /** Marks the anchor selected while the popup shows. */
    public void animateAnchor(boolean show) {
        View anchor = getAnchorView();
        if (anchor != null) {
            // Selected while shown so a state-list background on the anchor can reflect the open
            // popup; false clears it.
            anchor.setSelected(show);
        }
    }

    /** Closes the popup (at once; the ROM's closing animation is not available). */
    public void closePopup() {
        if (isShowing()) {
            // Set before dismissing so onWindowFocusChanged does not call closePopup again during
            // this dismissal.
            hasDismissed = true;
            dismiss();
        }
        // The dispatcher is told of dismissal even when the popup was not showing.
        new PopupListenerDispatcher(this).notifyDismissed();
    }

    /** Shows the popup again with its current items. */
    public void showAgain() {
        // Needs an anchor, and leaves an already showing popup as it is.
        if (getAnchorView() != null && !isShowing()) {
            show();
        }
    }

    public void dismissImmediately() {
        if (isShowing()) {
            // Unlike closePopup, this sets no hasDismissed flag and notifies no dispatcher.
            dismiss();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        isDarkMode = VivoUiUtils.isDarkMode(context);
        if (adapter != null) {
            // Rows are redrawn after the dark-mode flag is read again.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus closes a showing popup once; hasDismissed stops a repeat while closePopup
        // is already dismissing.
        if (!hasFocus && isShowing() && !hasDismissed) {
            closePopup();
        }
    }
}
