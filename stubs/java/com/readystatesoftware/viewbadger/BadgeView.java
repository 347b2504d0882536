// Stand-in for android-viewbadger's BadgeView (a jar no registry serves), with the app's additions
// (feature badges: setFeatureName, addBadge, addBadgeById, handleClick). Written from its callers:
// a small text badge laid over a target view, which it wraps in a FrameLayout in the target's
// place.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ElreVan.Api.publicApi.ElreVan_Api_FeatureManager;

public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;
    /** Beside the target, at its right end, vertically centred. */
    public static final int POSITION_RIGHT_CENTER = 6;
    /** The id the app gives an attached feature badge. */
    public static final int BADGE_ID = 99;

    public final View target;
    public String featureName;
    private int position = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setTextColor(Color.WHITE);
        setTextSize(10.0F);
        setPadding(6, 1, 6, 1);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16.0F);
        background.setColor(0xFFE53935);
        setBackground(background);
        setVisibility(GONE);
        attach();
    }

    private void attach() {
        ViewParent parent = target == null ? null : target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        group.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(-2, -2));
        container.addView(this, new FrameLayout.LayoutParams(-2, -2));
        applyPosition();
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyPosition();
    }

    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        switch (position) {
            case POSITION_TOP_LEFT: params.gravity = Gravity.TOP | Gravity.START; break;
            case POSITION_BOTTOM_LEFT: params.gravity = Gravity.BOTTOM | Gravity.START; break;
            case POSITION_BOTTOM_RIGHT: params.gravity = Gravity.BOTTOM | Gravity.END; break;
            case POSITION_CENTER: params.gravity = Gravity.CENTER; break;
            case POSITION_RIGHT_CENTER: params.gravity = Gravity.CENTER_VERTICAL | Gravity.END; break;
            default: params.gravity = Gravity.TOP | Gravity.END; break;
        }
        setLayoutParams(params);
    }

    /** Shows "PRO" for a feature shown as premium, "NEW" for a new one, and nothing otherwise. */
    public void setFeatureName(String featureName) {
        this.featureName = featureName;
        ElreVan_Api_FeatureManager features = ElreVan_Api_FeatureManager.shareInstance();
        if (features.isShowProFeature(featureName)) {
            setText("PRO");
            setVisibility(VISIBLE);
        } else if (features.isNewFeature(featureName)) {
            setText("NEW");
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /** A feature badge on target, when the feature is premium or new. */
    public static void addBadge(Context context, View target, String featureName) {
        if (target == null) {
            return;
        }
        ElreVan_Api_FeatureManager features = ElreVan_Api_FeatureManager.shareInstance();
        if (!features.isShowProFeature(featureName) && !features.isNewFeature(featureName)) {
            return;
        }
        BadgeView badge = new BadgeView(context, target);
        badge.setId(BADGE_ID);
        badge.setFeatureName(featureName);
    }

    public static void addBadgeById(int id, Context context, View parent, String featureName) {
        addBadge(context, parent.findViewById(id), featureName);
    }

    /** A tap on a badged view marks its new feature as seen, then runs the view's action. */
    public static void handleClick(View view, Runnable action) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            View badge = ((ViewGroup) parent).findViewById(BADGE_ID);
            if (badge instanceof BadgeView && ((BadgeView) badge).target == view) {
                BadgeView badgeView = (BadgeView) badge;
                ElreVan_Api_FeatureManager features = ElreVan_Api_FeatureManager.shareInstance();
                if (badgeView.featureName != null && features.isNewFeature(badgeView.featureName)) {
                    features.removeNewFeature(badgeView.featureName);
                    badgeView.setFeatureName(badgeView.featureName);
                }
            }
        }
        if (action != null) {
            action.run();
        }
    }
}
