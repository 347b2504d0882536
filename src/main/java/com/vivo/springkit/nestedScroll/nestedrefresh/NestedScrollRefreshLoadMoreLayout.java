package com.vivo.springkit.nestedScroll.nestedrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.springkit.R;

/**
 * A layout of three children, picked by index from its rl_ attributes: the refresh header, the
 * swipe target and the load-more footer. state is 0 idle, 1 refreshing, 2 loading more, 3
 * ready to load more; scrollOffset is the offset the target has been scrolled by while its header or footer
 * shows. The header and footer views get the layout's progress through RefreshHeaderProxy and
 * LoadMoreFooterProxy.
 */
public class NestedScrollRefreshLoadMoreLayout extends LinearLayout {
    /** Read by scroll listeners before they look at a refresh layout. */
    public static int loadCheck = 0;
    public boolean refreshEnabled;
    public boolean loadMoreEnabled;
    public boolean touchEnable;
    public boolean nestedScrollingEnable;
    public boolean disallowInterceptEnable;
    public final int refreshHeaderIndex;
    public final int swipeTargetIndex;
    public final int loadMoreFooterIndex;
    public final float refreshHeaderMaxOffset;
    public final float loadMoreFooterMaxOffset;
    public View refreshHeaderView;
    public View loadMoreFooterView;
    /** The swipe target, the view the header and footer are shown around. */
    public View swipeTarget;
    /** The target's scrolling container, scrolled back by scrollOffset when a fade-out ends. */
    public View scrollContainer;
    public float scrollOffset;
    public int state = 0;
    public boolean fadeOutOnComplete = true;

    public NestedScrollRefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollRefreshLoadMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollRefreshLoadMoreLayout, defStyleAttr, 0);
        this.refreshEnabled = a.getBoolean(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_refresh_enabled, true);
        this.loadMoreEnabled = a.getBoolean(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_load_more_enabled, true);
        this.touchEnable = a.getBoolean(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_touch_enable, true);
        this.nestedScrollingEnable = a.getBoolean(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_nested_scrolling_enable, true);
        this.disallowInterceptEnable = a.getBoolean(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_disallow_intercept_enable, false);
        this.refreshHeaderIndex = a.getInt(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_refresh_header_index, -1);
        this.swipeTargetIndex = a.getInt(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_swipe_target_index, -1);
        this.loadMoreFooterIndex = a.getInt(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_index, -1);
        this.refreshHeaderMaxOffset = a.getDimension(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_refresh_header_max_offset, -1.0f);
        this.loadMoreFooterMaxOffset = a.getDimension(R.styleable.NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_max_offset, -1.0f);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.refreshHeaderView = childAt(this.refreshHeaderIndex);
        this.swipeTarget = childAt(this.swipeTargetIndex);
        this.scrollContainer = this.swipeTarget;
        this.loadMoreFooterView = childAt(this.loadMoreFooterIndex);
    }

    private View childAt(int index) {
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    public boolean isRefreshEnabled() {
        return this.refreshEnabled && this.refreshHeaderView != null;
    }

    public boolean isLoadMoreEnabled() {
        return this.loadMoreEnabled && this.loadMoreFooterView != null;
    }

    /** Whether the target fades out and back when a refresh or load completes. */
    public boolean shouldFadeOutOnComplete() {
        return this.fadeOutOnComplete && this.swipeTarget != null;
    }

    /** True when the layout pulls vertically. */
    public boolean isVertical() {
        return getOrientation() == VERTICAL;
    }
}
