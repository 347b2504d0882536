/*
 * Puts a blur material on a RelativeLayout and prepares children as they are added. Per-child
 * layout params read from XML let individual views keep their background tint. updateBlurEffect
 * hands mMaterial, mNightMode and mBlurEnabled to VBlurUtils.setBlurEffect with null params, and
 * runs on attach, from setBlurEnabled and after a uiMode change. Whatever mBlurResult holds when a
 * child is added decides whether that child's children are cleared and tinted transparent, or only
 * have their tint reset.
 */
package com.torviria.core.blur;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.StringLogHelpers;

import app.base.CallbackDispatcher;
import app.base.ClickDispatcher;
import app.blur.BlurResultListener;

import com.torviria.core.R;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.ViewUtils;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 内有模糊
 */

public class VBlurRelativeLayout extends RelativeLayout {
    /**毛玻璃开关*/
    public boolean mBlurEnabled = false;
    /**
     * Read once from XML, with -1 when the attribute is absent; it cannot change after
     * construction.
     */
    public final int blurShareGroupId;
    public final HashMap<View,Drawable> mChildBackgrounds = new HashMap<>();
    public int mUiMode = -1;
    public final Context mContext;
    public boolean mBlurResult;//模糊结果
    public float mBlurAlpha;

    public int mMaterial = 2;
    public int mNightMode = 0;
    public boolean mNeedClearAllChildBackground = false;

    /**
     * setBlurAlpha iterates a snapshot, so listeners added or removed during a notification do not
     * disturb the loop; onDetachedFromWindow empties it.
     */
    public final CopyOnWriteArrayList<BlurResultListener> mBlurResultListeners = new CopyOnWriteArrayList();

    public VBlurRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBlurRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle,0);
        VBlurUtils.isSystemBlurEnabled(getContext());
        mContext = context;
        mUiMode = context.getResources().getConfiguration().uiMode;
        ViewUtils.setClickListenerSafe(this, new ClickDispatcher(17, this));

        // Reads with the caller's defStyle and recycles the array immediately after the one value
        // is taken.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VBlurRelativeLayout, defStyle, 0);
        blurShareGroupId = a.getInteger(R.styleable.VBlurRelativeLayout_blurShareGroupId, -1);
        a.recycle();
    }

    @Override
    public final RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML therefore get params carrying blurEffect; a child added in
        // code with plain RelativeLayout params counts as not ignoring blur.
        return new VBlurRelativeLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * 设置模糊是否开启
     * @param enabled 是否开启模糊
     */
    public void setBlurEnabled(boolean enabled) {
        TorviRiaLog.debug("VBlurRelativeLayoutBase","setBlurEnabled:" + enabled);
        mBlurEnabled = enabled;
        updateBlurEffect();
    }

    /**
     * 强制设置模糊后的最终透明度
     * @param blurAlpha 强制设置的模糊后的最终透明度
     */
    public void setBlurAlpha(float blurAlpha) {
        mBlurAlpha = blurAlpha;
        // Every registered listener is passed to notifyListener before the children's alpha tags
        // are rewritten.
        for (Object callback : mBlurResultListeners) {
            StringLogHelpers.notifyListener(callback);
        }
        for (int i = 0; i < getChildCount(); i++) {
            //子view透明度需要设置
            ViewUtils.setTagValue(getChildAt(i), R.id.tag_child_view_material_blur_alpha, mBlurAlpha);
        }
    }

    public float getBlurAlpha() {
        return mBlurAlpha;
    }

    public final void updateBlurEffect() {
        TorviRiaLog.debug("VBlurRelativeLayoutBase","BlurRelativeLayout-blurBackground-blurEnabled:" + mBlurEnabled
                + ",global blur enabled:" + VBlurUtils.isSystemBlurEnabled(getContext())
                + ",view blur enabled:false");
        // Unlike the linear layout, no blur params are passed, and the result goes to a
        // CallbackDispatcher built with 13.
        VBlurUtils.setBlurEffect(this, mMaterial, null, false,
                mBlurEnabled, VGlobalThemeUtils.isAdaptedGlobalThemeWhole(mContext), false, mNightMode,
                new CallbackDispatcher(13, this));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        mChildBackgrounds.clear();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            mChildBackgrounds.put(child, child.getBackground());
        }
        updateBlurEffect();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mChildBackgrounds.clear();
        // Listeners are dropped along with the background snapshot, so any listener wanted after
        // reattaching has to be registered again.
        mBlurResultListeners.clear();
    }

    public void setMaterial(int material) {
        mMaterial = material;
    }

    public void setMaterialNightMode(int materialNightMode) {
        mNightMode = materialNightMode;
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Uses mBlurResult as it stands at this moment; children added earlier are not revisited
        // if it changes later.
        applyChildMaterial(child, mBlurResult);
        super.addView(child, index, params);
    }


    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TorviRiaLog.debug("VBlurRelativeLayoutBase","onConfigurationChanged");
        // Only an actual uiMode change clears and reapplies the material; other configuration
        // changes leave it untouched.
        if (newConfig.uiMode != mUiMode) {
            mUiMode = newConfig.uiMode;
            VBlurUtils.clearMaterial(this);
            updateBlurEffect();
        }
    }

    public boolean getBlurResult() {
        return mBlurResult;
    }

    public final void applyChildMaterial(View child, boolean isBlurOpen) {
        if (!(child instanceof ViewGroup)) {
            return;
        }

        ViewGroup layout = (ViewGroup) child;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View subChild = layout.getChildAt(i);
            if (isBlurOpen) {
                ViewUtils.setTagValue(subChild, R.id.tag_child_view_clear_material, true);
                VBlurUtils.clearMaterial(subChild);
            }

            ViewGroup.LayoutParams params = subChild.getLayoutParams();
            // blurEffect为1时该子view忽略模糊
            if (params instanceof LayoutParams && ((LayoutParams) params).blurEffect == 1) {
                TorviRiaLog.debug("VBlurRelativeLayoutBase", "child: " + subChild + " ignore blur");
            } else {
                ViewUtils.setBackgroundTint(subChild, isBlurOpen ? ColorStateList.valueOf(Color.TRANSPARENT) : null);
            }
            ViewUtils.setTagValue(subChild, R.id.tag_child_view_material_blur_alpha, mBlurAlpha);

            // Deeper levels are visited only when the flag is set.
            if (mNeedClearAllChildBackground && subChild instanceof ViewGroup) {
                applyChildMaterial(layout.getChildAt(i), isBlurOpen);
            }
        }
    }

    public void setNeedClearAllChildBackground(boolean needClearAllChildBackground) {
        mNeedClearAllChildBackground = needClearAllChildBackground;
    }

    /**
     * Built only from XML attributes; blurEffect defaults to 0 and is final, so a view's opt-out
     * is fixed at inflation.
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public final int blurEffect;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.VBlurRelativeLayout_Layout);
            blurEffect = ta.getInt(R.styleable.VBlurRelativeLayout_Layout_layout_os50_blur_effect, 0);
            ta.recycle();
        }
    }
}
