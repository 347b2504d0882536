/*
 * Builds a toolbar whose own children are a title and subtitle block at the start, a menu layout
 * at the end and, once set, a navigation view inserted in front of both. Menu items are created
 * through MenuLayout.creatMenuItem, which keeps its item list in the same order as its child
 * views. Each item view's click goes to dispatchMenuItemClick, which forwards it to the listener
 * from setVMenuItemClickListener. The title and subtitle setters are overridden so that they write
 * into this class's own TextViews.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.view.VMenuItemImpl;

import java.util.ArrayList;

import app.layout.ScreenState;
import app.reflect.ReflectionUtils;

/**
 * The bar inside a VToolbar: an AppCompat Toolbar holding, as its own child views, the
 * navigation view (start), a title/subtitle block and the menu layout (end), whose items are
 * VMenuItemImpls drawn by VMenuItemViews.
 */
public class VToolbarInternal extends Toolbar {

    /**
     * The return value is what dispatchMenuItemClick reports: true when the click was handled.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public static class LayoutParams extends Toolbar.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }

    /** The menu items, right-aligned in the bar. */
    public class MenuLayout extends LinearLayout {
        /**
         * Kept in step with the layout's children: index i here is child view i, as long as only
         * creatMenuItem and removeItem add or remove views.
         */
        public final ArrayList<VMenuItemImpl> items = new ArrayList<>();

        public MenuLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        }

        /** Adds an item (id menuId, at position order) showing title; uiMode is its view mode. */
        public VMenuItemImpl creatMenuItem(int menuId, int order, CharSequence title, int uiMode) {
            VMenuItemImpl item = new VMenuItemImpl(getContext());
            // The item gets this toolbar as its owner, so the item's view is bound to the outer
            // bar rather than to the layout.
            item.initVMenuView(menuId, order, title, VToolbarInternal.this);
            item.setMenuViewUIMode(uiMode);
            View view = item.getVMenuView();
            // The lambda captures the item, so a click on its view reaches the toolbar's listener
            // with that item.
            view.setOnClickListener(v -> dispatchMenuItemClick(item));
            // Finds the insertion point by skipping every item whose order is less than or equal
            // to the new one, so items with equal order keep the order they were added in. For
            // example, orders [1, 3, 3, 5] and a new order of 3 give index 3, after both existing
            // 3s.
            int index = 0;
            while (index < items.size() && items.get(index).getOrder() <= order) {
                index++;
            }
            items.add(index, item);
            // The view is added at the same index as the item, which keeps child order matching
            // the items list.
            addView(view, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return item;
        }

        public VMenuItemImpl findItem(int menuId) {
            // Linear search that returns the first match, so with duplicate ids the item earliest
            // in order wins. It returns null when no item has the id.
            for (VMenuItemImpl item : items) {
                if (item.getItemId() == menuId) {
                    return item;
                }
            }
            return null;
        }

        public VMenuItemImpl getItemAt(int index) {
            // An out-of-range index gives null instead of throwing.
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }

        public void removeItem(VMenuItemImpl item) {
            // The view is removed only when the item was actually in the list, so null or unknown
            // items do nothing.
            if (item != null && items.remove(item)) {
                removeView(item.getVMenuView());
            }
        }
    }

    public ScreenState mResponsiveState = new ScreenState();
    private final float romVersion;
    private final MenuLayout menuLayout;
    private final LinearLayout titleBlock;
    private final TextView titleView;
    private final TextView subtitleView;
    private View navButtonView;
    private View logoView;
    private OnMenuItemClickListener menuItemClickListener;

    public VToolbarInternal(Context context) {
        this(context, null);
    }

    public VToolbarInternal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once at construction and fixed for the lifetime of the bar.
        romVersion = ReflectionUtils.getMergedRomVersion(context);
        // Zeroes Toolbar's default start and end content insets, so only the margins set here
        // position the children.
        setContentInsetsRelative(0, 0);
        titleBlock = new LinearLayout(context);
        titleBlock.setOrientation(LinearLayout.VERTICAL);
        titleBlock.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(18f);
        titleView.setTextColor(context.getColor(com.vivo.alldocuments.R.color.torviria_vtoolbar_title_text_color_rom13_5));
        subtitleView = new TextView(context);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextSize(12f);
        // Stays hidden until setSubtitle receives non-empty text.
        subtitleView.setVisibility(View.GONE);
        titleBlock.addView(titleView);
        titleBlock.addView(subtitleView);
        addView(titleBlock, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        menuLayout = new MenuLayout(context);
        addView(menuLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public float getRomVersion() {
        return romVersion;
    }

    public MenuLayout getMenuLayout() {
        return menuLayout;
    }

    /** Puts the navigation view at the start of the bar (before the title). */
    public void setNavButtonView(View view) {
        // Any previous navigation view is removed first, so at most one is attached; passing null
        // only removes it.
        if (navButtonView != null) {
            removeView(navButtonView);
        }
        navButtonView = view;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Keeps the view's own width and height when it already has layout params. Otherwise
            // it falls back to wrap-content width and match-parent height.
            LayoutParams params = new LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL);
            // off the screen's edge as far as the menu icons are from the other end (12 dp)
            params.setMarginStart(Math.round(12 * getResources().getDisplayMetrics().density));
            // Index 0 places the view before the title block in child order.
            addView(view, 0, params);
        }
    }

    public View getNavButtonView() {
        return navButtonView;
    }

    public View getLogoView() {
        return logoView;
    }

    public TextView getVTitleTextView() {
        return titleView;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes the own title TextView, not Toolbar's internal title, so getTitle reads back the
        // same text.
        titleView.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return titleView.getText();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        // A null or empty subtitle hides the view, so it takes no space in the title block.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    public void setTitleMarginStartPx(int px) {
        ViewGroup.LayoutParams lp = titleBlock.getLayoutParams();
        // The title block's params are set in the constructor as Toolbar.LayoutParams, which are
        // margin params, so this check passes for them.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMarginStart(px);
            // The params are set again so the new margin is laid out.
            titleBlock.setLayoutParams(lp);
        }
    }

    public void setVMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public boolean dispatchMenuItemClick(MenuItem item) {
        // Reports false when no listener is registered.
        return menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item);
    }
}
