/*
 * The drag handle of a bottom sheet, presented to accessibility services as a scrollable slider.
 * setState records the sheet state (3 expanded, 4 collapsed, 6 half-expanded) and announces
 * changes. onInitializeAccessibilityNodeInfo describes that state, and performAccessibilityAction
 * turns scroll gestures into state requests on the VBottomSheetBehavior set through setBehavior.
 * That behavior must be set before a scroll action arrives in states 3, 4 or 6, because it is used
 * without a null check.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.reflect.ReflectionUtils;

public class VSheetHandleBar extends RelativeLayout {
    public final Context context;
    // 3 展开，4 收起，6 半展开，5 初始状态
    public int state = 5;
    public ImageView handleBarIcon;
    public VBottomSheetBehavior behavior;

    public VSheetHandleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public VSheetHandleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.torviria_sheet_handle_bar_rom14_0, this);
        handleBarIcon = view.findViewById(R.id.sheet_bar_icon);
        ReflectionUtils.setViewNightMode(0, handleBarIcon);
        handleBarIcon.setForceDarkAllowed(false);
    }

    public ImageView getHandleBarIcon() {
        return handleBarIcon;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // A custom role description goes into the node extras so the handle is described as a drag
        // view.
        Bundle bundle = info.getExtras();
        bundle.putCharSequence(
            "AccessibilityNodeInfo.roleDescription",
            getResources().getString(R.string.torviria_sheet_drag_view_roledescription_rom14_0));

        // 在TalkBack中应告知用户为可上下滑动拖动的窗口
        info.setScrollable(true);
        // The SeekBar class name together with both scroll actions lets screen readers offer up
        // and down adjustment.
        info.setClassName(SeekBar.class.getName());
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);

        // Only states 3, 6 and 4 get a state description; 5 and any other value leave it empty.
        switch (state) {
            case 3:
                info.setStateDescription(getResources().getString(R.string.torviria_sheet_expand_state_rom14_0));
                break;
            case 6:
                info.setStateDescription(getResources().getString(R.string.torviria_sheet_half_expand_state_rom14_0));
                break;
            case 4:
                info.setStateDescription(getResources().getString(R.string.torviria_sheet_collapse_state_rom14_0));
                break;
            default:
        }
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        // Scroll backward moves toward collapsed. From 3 it goes to 4 when skipCollapsed is set,
        // otherwise to 6; from 6 it goes to 4. Other states do nothing but still report the action
        // as handled.
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
            switch (state) {
                case 3:
                    if (behavior.skipCollapsed) {
                        behavior.setState(4);
                    } else {
                        behavior.setState(6);
                    }
                    break;
                case 6:
                    behavior.setState(4);
                    break;
            }
            return true;
        } else if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            // The stored state is not changed here; it updates only when setState is called.
            switch (state) {
                case 4:
                    if (behavior.skipCollapsed) {
                        behavior.setState(6);
                    } else {
                        behavior.setState(6);
                    }
                    break;
                case 6:
                    behavior.setState(3);
                    break;
            }
            return true;
        }

        return super.performAccessibilityAction(action, arguments);
    }

    @Override
    public void setBackground(Drawable background) {
        handleBarIcon.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        handleBarIcon.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        handleBarIcon.setBackgroundResource(resid);
    }

    public void setBehavior(VBottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void setState(int el) {
        int visibility = getVisibility();
        // While hidden, updates are dropped, so state can be stale when the handle becomes visible
        // again.
        if (visibility != VISIBLE) {
            return;
        }
        // 拖动中(1)和放置中(2)不更新状态
        if (el == 1 || el == 2) {
            return;
        }
        // Example: 5 to 3 is stored silently, 3 to 3 does nothing visible, and 3 to 6 falls
        // through and announces.
        if (state == 5 || state == el) {
            state = el;
            return;
        }
        state = el;
        Resources resources = getResources();
        String changedText = resources.getString(R.string.torviria_sheet_state_changed_rom14_0);
        // The announcement is the state-changed text with the new state's name appended; states
        // other than 3, 6 and 4 are stored without an announcement.
        switch (state) {
            case 3:
                announceForAccessibility(androidx.activity.result.StringLogHelpers.builderOf(changedText).append(resources.getString(R.string.torviria_sheet_expand_state_rom14_0)).toString());
                break;
            case 6:
                announceForAccessibility(androidx.activity.result.StringLogHelpers.builderOf(changedText).append(resources.getString(R.string.torviria_sheet_half_expand_state_rom14_0)).toString());
                break;
            case 4:
                announceForAccessibility(androidx.activity.result.StringLogHelpers.builderOf(changedText).append(resources.getString(R.string.torviria_sheet_collapse_state_rom14_0)).toString());
                break;
            default:
                break;
        }
    }
}
