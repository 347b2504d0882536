/*
 * Adapts a ListAdapter for a swipe-menu list. Count, item, id, type, enabled and observer calls
 * pass straight through to the wrapped adapter. getView wraps each row in a SwipeMenuLayout that
 * pairs the wrapped adapter's row with a row of menu buttons. New rows get their content, menu and
 * gesture handling built once, while recycled rows are reset and rebound. The wrapper sets itself
 * as the menu's item click listener. Observers registered here attach to the wrapped adapter, so
 * its change notices reach the list directly.
 */
package app.ui2;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.ScrollerCompat;

import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import app.base.ViewTouchListener;
import app.config.DocumentHelper;
import app.toolbar.LayerSwipeListener;

import java.util.List;

public final class SwipeMenuAdapterWrapper
        implements WrapperListAdapter, SwipeStateHolder
{
    public final Context context;
    public final SwipeMenuListView listView;
    public final ListAdapter wrappedAdapter;

    public SwipeMenuAdapterWrapper(SwipeMenuListView swipemenulistview, Context context1, ListAdapter listadapter)
    {
        listView = swipemenulistview;
        wrappedAdapter = listadapter;
        context = context1;
    }

    public final boolean areAllItemsEnabled()
    {
        return wrappedAdapter.areAllItemsEnabled();
    }

    /**
     * Expects the parent to be a SwipeMenuListView and any non-null convert view to be a
     * SwipeMenuLayout built here, since both are cast without checks.
     */
    public final View buildItemView(int i, View view, ViewGroup viewgroup)
    {
        com.baoyz.swipemenulistview.SwipeMenuLayout layout;
        if (view == null)
        {
            // With no convert view, the wrapped adapter creates a fresh row, which later becomes
            // the layout's content.
            View contentView = wrappedAdapter.getView(i, view, viewgroup);
            DocumentHelper menu = new DocumentHelper(context);
            wrappedAdapter.getItemViewType(i);
            // Menu items come only from the list's field i. When it is null the menu stays empty,
            // but the layout still gets a menu view. Otherwise it is cast to LayerSwipeListener,
            // and its fragment adds three items in order: two on the round background and the last
            // on the red one.
            Object creator = listView.i;
            if (creator != null)
            {
                LayerSwipeListener layerswipelistener = (LayerSwipeListener)creator;
                int k = R.drawable.dwg_layer_round8_bg;
                int l = R.drawable.icon_edit_layers_switch;
                ZWLayerListToolsbarFragment fragment = layerswipelistener.fragment;
                ((List) menu.owner).add(fragment.createMenuItem(k, l));
                ((List) menu.owner).add(fragment.createMenuItem(k, R.drawable.icon_edit_layers_rename));
                ((List) menu.owner).add(fragment.createMenuItem(R.drawable.dwg_layer_red_round8_bg, R.drawable.icon_edit_layers_delete));
            }
            SwipeMenuListView swipemenulistview = (SwipeMenuListView)viewgroup;
            Context menuContext = (Context)menu.value;
            com.baoyz.swipemenulistview.SwipeMenuView menuView = new com.baoyz.swipemenulistview.SwipeMenuView(menuContext);
            menuView.c = null;
            int i1 = 0;
            // Each item becomes a centered vertical LinearLayout whose id is its index, starting
            // at 0. It is wrap-content wide at the item's height, with margins of 2dp left, 1dp
            // top, 1dp bottom and none on the right.
            for (SwipeMenuItem swipemenuitem : (List<SwipeMenuItem>)menu.owner)
            {
                int k1 = i1 + 1;
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, swipemenuitem.height);
                int k2 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, menuView.getContext().getResources().getDisplayMetrics());
                int l2 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, menuView.getContext().getResources().getDisplayMetrics());
                int i3 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, menuView.getContext().getResources().getDisplayMetrics());
                params.setMargins(k2, l2, 0, i3);
                LinearLayout linearlayout = new LinearLayout(menuView.getContext());
                linearlayout.setId(i1);
                linearlayout.setGravity(Gravity.CENTER);
                linearlayout.setOrientation(LinearLayout.VERTICAL);
                linearlayout.setLayoutParams(params);
                linearlayout.setBackgroundDrawable(swipemenuitem.background);
                linearlayout.setOnTouchListener(new ViewTouchListener(5, menuView));
                menuView.addView(linearlayout);
                // The icon view takes the item's own width and height; an item without an icon
                // shows only its background.
                if (swipemenuitem.icon != null)
                {
                    ImageView imageview = new ImageView(menuView.getContext());
                    imageview.setTag("ItemImageView");
                    imageview.setScaleType(ImageView.ScaleType.CENTER);
                    imageview.setLayoutParams(new LinearLayout.LayoutParams(swipemenuitem.width, swipemenuitem.height));
                    imageview.setImageDrawable(swipemenuitem.icon);
                    linearlayout.addView(imageview);
                }
                if (!TextUtils.isEmpty(null))
                {
                    TextView textview = new TextView(menuView.getContext());
                    textview.setText(null);
                    textview.setGravity(Gravity.CENTER);
                    textview.setTextSize(0);
                    textview.setTextColor(0);
                    linearlayout.addView(textview);
                }
                i1 = k1;
            }
            menuView.setOnSwipeItemClickListener(this);
            Interpolator closeInterpolator = swipemenulistview.getCloseInterpolator();
            Interpolator openInterpolator = swipemenulistview.getOpenInterpolator();
            layout = new com.baoyz.swipemenulistview.SwipeMenuLayout(contentView.getContext());
            layout.d = 0;
            // h is 15dp and i is -500dp. ViewGestureListener's onFling compares the leftward drag
            // distance with h and the X velocity with i. At density 2 that is 30 px and -1000 px
            // per second.
            layout.h = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, layout.getContext().getResources().getDisplayMetrics());
            layout.i = -(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, layout.getContext().getResources().getDisplayMetrics());
            layout.a = contentView;
            layout.b = menuView;
            menuView.setLayout(layout);
            // The content view must already have layout params. Its height is copied to the
            // wrapper, the content and the wrap-content-wide menu.
            int height = contentView.getLayoutParams().height;
            layout.setLayoutParams(new AbsListView.LayoutParams(-1, height));
            // Mode 0 makes the listener treat its view as this SwipeMenuLayout.
            layout.f = new ViewGestureListener(0, layout);
            ViewGestureListener gesturelistener = layout.f;
            layout.e = new GestureDetectorCompat(layout.getContext(), gesturelistener);
            // k uses the list's close interpolator and j its open one, each falling back to a
            // default scroller when the list returns none.
            if (closeInterpolator != null)
            {
                layout.k = ScrollerCompat.create(layout.getContext(), closeInterpolator);
            } else
            {
                layout.k = ScrollerCompat.create(layout.getContext());
            }
            if (openInterpolator != null)
            {
                layout.j = ScrollerCompat.create(layout.getContext(), openInterpolator);
            } else
            {
                layout.j = ScrollerCompat.create(layout.getContext());
            }
            contentView.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
            // A content view without a positive id gets id 1, and the menu gets id 2.
            if (contentView.getId() < 1)
            {
                contentView.setId(1);
            }
            menuView.setId(2);
            menuView.setLayoutParams(new FrameLayout.LayoutParams(-2, height));
            layout.addView(contentView);
            layout.addView(menuView);
            layout.setPosition(i);
        } else
        {
            // A recycled row stops any running k scroll. When d is 1, it sets d back to 0 and
            // calls b(0), matching the d = 0 that new rows start with.
            layout = (com.baoyz.swipemenulistview.SwipeMenuLayout)view;
            if (layout.k.computeScrollOffset())
            {
                layout.k.abortAnimation();
            }
            if (layout.d == 1)
            {
                layout.d = 0;
                layout.b(0);
            }
            layout.setPosition(i);
            // The return value is ignored, so the wrapped adapter must rebind into the content
            // view it is given rather than return a new one.
            wrappedAdapter.getView(i, layout.getContentView(), viewgroup);
        }
        return layout;
    }

    public final void registerWrappedObserver(DataSetObserver datasetobserver)
    {
        wrappedAdapter.registerDataSetObserver(datasetobserver);
    }

    public final void unregisterWrappedObserver(DataSetObserver datasetobserver)
    {
        wrappedAdapter.unregisterDataSetObserver(datasetobserver);
    }

    public final int getCount()
    {
        return wrappedAdapter.getCount();
    }

    public final Object getItem(int i)
    {
        return wrappedAdapter.getItem(i);
    }

    public final long getItemId(int i)
    {
        return wrappedAdapter.getItemId(i);
    }

    public final int getItemViewType(int i)
    {
        return wrappedAdapter.getItemViewType(i);
    }

    /**
     * Every row, new or recycled, goes through buildItemView.
     */
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        return buildItemView(i, view, viewgroup);
    }

    public final int getViewTypeCount()
    {
        return wrappedAdapter.getViewTypeCount();
    }

    public final ListAdapter getWrappedAdapter()
    {
        return wrappedAdapter;
    }

    public final boolean hasStableIds()
    {
        return wrappedAdapter.hasStableIds();
    }

    public final boolean isEmpty()
    {
        return wrappedAdapter.isEmpty();
    }

    public final boolean isEnabled(int i)
    {
        return wrappedAdapter.isEnabled(i);
    }

    public final void registerDataSetObserver(DataSetObserver datasetobserver)
    {
        registerWrappedObserver(datasetobserver);
    }

    public final void unregisterDataSetObserver(DataSetObserver datasetobserver)
    {
        unregisterWrappedObserver(datasetobserver);
    }
}
