/*
 * Backs a toolbar entry with either a caller-supplied action view or a VMenuItemView that this
 * item creates, and exposes it through the MenuItem interface. Setters store values in fields and
 * forward them to whichever of the two views exists. Getters prefer the VMenuItemView, then fall
 * back to stored fields or the action view. Icon and text are kept exclusive: a non-empty title or
 * a valid icon switches the display mode, and setMenuViewUIMode clears the other kind of content.
 * Submenus, shortcuts, action providers and expand listeners are accepted and ignored, and each
 * init method takes effect only until its view is set.
 */
package androidx.appcompat.widget.view;

import com.torviria.widget.toolbar.ToolbarIconUtils;

import app.util2.VivoUiUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VToolbarInternal;

import com.airbnb.lottie.LottieDrawable;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.R;


@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VMenuItemImpl implements MenuItem {
    /**
     * Last isNavigationView flag given to an icon setter or to updateIconInfoLandstyle; the
     * single-argument setIcon overloads reuse it.
     */
    private boolean canUseLandStyle;
    private final Context mContext;
    private CharSequence mTitle;
    private int mOrder;
    private int mItemId;
    private View mActionView;
    private boolean mCheckable;
    private boolean mChecked;
    private CharSequence mContentDescription;
    private ColorStateList mTextTintList = null;
    private ColorStateList mIconTintList = null;
    private PorterDuff.Mode mIconTintMode;
    private Intent mIntent = null;
    @DrawableRes
    private int mIconResId = -1;
    /**
     * Non-null only while the current icon was set through setIconLottieDrawable.
     */
    private String mLottieDrawableFileName = null;
    /**
     * Created only by initVMenuView; while it is null, view-facing calls act on mActionView alone
     * or only update fields.
     */
    private VMenuItemView mVMenuView;

    public VMenuItemImpl(Context context) {
        mContext = context;
    }

    public MenuItem initActionView(int itemId, int order, View actionView, CharSequence title) {
        return initActionView(itemId, order, actionView, title, null);
    }

    /**
     * Returns at once if an action view is already held, so a second call cannot swap views or
     * reset order and id. The view keeps any id it already has, for example one from layout XML,
     * and gets the item id only when it has none and the item id is positive.
     */
    public MenuItem initActionView(int itemId, int order, View actionView, CharSequence title, VToolbarInternal mVToolbarInternal) {
        if (mActionView != null) {
            return this;
        }
        mActionView = actionView;
        mOrder = order;
        mItemId = itemId;
        setTitle(title);
        // Tags the view with this item under a fixed key, as initVMenuView does for its own view.
        ViewUtils.setTagValue(mActionView, R.id.torviria_vtoolbar_vmenuItemview_itemdata_rom14_0, this);
        if (mActionView != null && mActionView.getId() == View.NO_ID && mItemId > 0) {
            mActionView.setId(mItemId);
        }
        return this;
    }

    @Override
    public MenuItem setActionView(View actionView) {
        // Unlike initActionView, this replaces any existing view and neither tags it nor changes
        // order or item id.
        if (actionView != null && actionView.getId() == View.NO_ID && mItemId > 0) {
            actionView.setId(mItemId);
        }
        mActionView = actionView;
        return this;
    }

    @Override
    public MenuItem setTitle(int i) {
        setTitle(VivoUiUtils.getStringSafe(mContext, i));
        return this;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        // The mode is refreshed before mTitle is stored, because entering text mode clears icon
        // state. For example, in mode 0 with an icon, setTitle("Save") gives mode 1, mIconResId
        // becomes -1 and the compound drawables are removed.
        refreshSetMenuUIModeText(title);
        mTitle = title;
        if (mVMenuView != null) {
            mVMenuView.setText(mTitle);
        }
        return this;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public View getActionView() {
        return mActionView;
    }

    public float getAlpha() {
        if (mVMenuView != null) {
            return mVMenuView.getAlpha();
        } else {
            // With neither view present, the alpha reads as 0.
            return mActionView == null ? 0 : mActionView.getAlpha();
        }
    }

    @Override
    public char getAlphabeticShortcut() {
        return 0;
    }

    @Override
    public CharSequence getContentDescription() {
        return getContentDescriptionCompat();
    }

    public CharSequence getContentDescriptionCompat() {
        return mContentDescription;
    }

    @Override
    public int getGroupId() {
        // Every item reports the same group id.
        return 1;
    }

    @Override
    public Drawable getIcon() {
        // Only the VMenuItemView's icon is visible here; an icon shown inside an action view is
        // not.
        return mVMenuView == null ? null : mVMenuView.getIcon();
    }

    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public ColorStateList getIconTintList() {
        return getIconTintListCompat();
    }

    public ColorStateList getIconTintListCompat() {
        return mIconTintList;
    }

    @Override
    public PorterDuff.Mode getIconTintMode() {
        return getIconTintModeCompat();
    }

    public PorterDuff.Mode getIconTintModeCompat() {
        return mIconTintMode;
    }

    @Override
    public Intent getIntent() {
        return mIntent;
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    public String getLottieDrawableFileName() {
        return mLottieDrawableFileName;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    // UI modes: -1 = not initialized, 0 = icon only, 1 = text only
    public int getMenuViewUIMode() {
        return mVMenuView == null ? -1 : mVMenuView.getCurMenuViewMode();
    }

    @Override
    public char getNumericShortcut() {
        return 0;
    }

    @Override
    public int getOrder() {
        return mOrder;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    public ColorStateList getTextTintListCompat() {
        return mTextTintList;
    }

    @Override
    public CharSequence getTitle() {
        // Reads the text back from the view when one exists, so view-side changes are reflected
        // instead of mTitle.
        return mVMenuView != null ? mVMenuView.getText() : mTitle;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return null;
    }

    @Override
    public CharSequence getTooltipText() {
        return null;
    }

    public View getVMenuView() {
        return mVMenuView;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    public boolean isCanUseLandStyle() {
        return canUseLandStyle;
    }

    @Override
    public boolean isCheckable() {
        return mCheckable;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public boolean isEnabled() {
        // Enabled and visible states are not stored in fields; they are read back from the
        // VMenuItemView, or from the action view when there is none.
        return mVMenuView != null ? ViewUtils.isInteractive(mVMenuView) : ViewUtils.isInteractive(mActionView);
    }

    public boolean isRunningMenuItemIconAnimation() {
        return mVMenuView == null ? false : mVMenuView.isRunningMenuItemIconAnimation();
    }

    @Override
    public boolean isVisible() {
        return mVMenuView != null ? ViewUtils.isVisible(mVMenuView) : ViewUtils.isVisible(mActionView);
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public void setShowAsAction(int i) {
    }

    @Override
    public MenuItem setActionView(@LayoutRes int i) {
        // Passing a throwaway LinearLayout with attachToRoot false lets the layout's root
        // LayoutParams be resolved without attaching the view anywhere.
        setActionView(LayoutInflater.from(mContext).inflate(i, new LinearLayout(mContext), false));
        return this;
    }

    public MenuItem setAlpha(float alpha) {
        // Clamps to [0, 1]; for example 1.5 becomes 1 and -0.2 becomes 0. The same value goes to
        // both views.
        final float finalAlpha = Math.min(Math.max(alpha, 0F), 1F);
        ViewUtils.setAlphaSafe(mVMenuView, finalAlpha);
        ViewUtils.setAlphaSafe(mActionView, finalAlpha);
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char c) {
        return this;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        mCheckable = checkable;
        return this;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        mChecked = checked;
        return this;
    }

    @Override
    public MenuItem setContentDescription(CharSequence contentDescription) {
        return setContentDescriptionCompat(contentDescription);
    }

    public MenuItem setContentDescriptionCompat(CharSequence contentDescription) {
        mContentDescription = contentDescription;
        if (mVMenuView != null) {
            mVMenuView.setContentDescription(mContentDescription);
        }
        if (mActionView != null) {
            mActionView.setContentDescription(mContentDescription);
        }
        return this;
    }

    public MenuItem setDefaultIconTint() {
        if (mVMenuView != null) {
            mVMenuView.seteDefaultIconTint();
        }
        return this;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        // Applied to both views at once, so they never diverge through this call.
        ViewUtils.setViewEnabled(mVMenuView, enabled);
        ViewUtils.setViewEnabled(mActionView, enabled);
        return this;
    }

    public MenuItem setGravity(int gravity) {
        if (mVMenuView != null) {
            mVMenuView.setGravity(gravity);
        }
        return this;
    }

    @Override
    public MenuItem setIcon(@DrawableRes int icon) {
        mIconResId = icon;
        // Reuses the last land-style flag instead of resetting it.
        setIcon(mIconResId, canUseLandStyle);
        return this;
    }

    /**
     * The mode refresh runs first, so a valid resource id moves the view to icon mode and clears
     * the title. Any running icon animation is stopped before the new drawable replaces it.
     */
    public MenuItem setIcon(@DrawableRes int icon, boolean isNavigationView) {
        canUseLandStyle = isNavigationView;
        refreshSetMenuUIModeIcon(icon);
        mIconResId = icon;
        mLottieDrawableFileName = null;
        if (mVMenuView != null) {
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setIcon(VivoUiUtils.getDrawableSafe(mContext, mIconResId), isNavigationView);
        }
        return this;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        setIcon(icon, canUseLandStyle);
        return this;
    }

    public MenuItem setIcon(Drawable icon, boolean isNavigationView) {
        canUseLandStyle = isNavigationView;
        refreshSetMenuUIModeIcon(icon);
        // A Drawable has no resource id, so -1 keeps updateIconInfoLandstyle from treating it as a
        // resource icon.
        mIconResId = -1;
        mLottieDrawableFileName = null;
        if (mVMenuView != null) {
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setIcon(icon, isNavigationView);
        }
        return this;
    }

    /**
     * Same ordering as the other icon setters, but the file name is kept and the resource id
     * cleared, so updateIconInfoLandstyle later takes its Lottie branch.
     */
    public MenuItem setIconLottieDrawable(String fileName, boolean isNavigationView) {
        canUseLandStyle = isNavigationView;
        refreshSetMenuUIModeIcon(fileName);
        mIconResId = -1;
        mLottieDrawableFileName = fileName;
        if (mVMenuView != null) {
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setIconLottieDrawable(mLottieDrawableFileName, isNavigationView);
        }
        return this;
    }

    @Override
    public MenuItem setIconTintList(@Nullable ColorStateList iconTintList) {
        return setIconTintListCompat(iconTintList);
    }

    public MenuItem setIconTintListCompat(@Nullable ColorStateList iconTintList) {
        mIconTintList = iconTintList;
        // Defaults the mode to SRC_IN so that setting a tint list alone still tints.
        if (mIconTintMode == null) {
            mIconTintMode = PorterDuff.Mode.SRC_IN;
        }
        return setIconTintListCompat(mIconTintList, mIconTintMode);
    }

    @Override
    public MenuItem setIconTintMode(PorterDuff.Mode iconTintMode) {
        return setIconTintModeCompat(iconTintMode);
    }

    public MenuItem setIconTintModeCompat(PorterDuff.Mode iconTintMode) {
        mIconTintMode = iconTintMode;
        setIconTintListCompat(mIconTintList, mIconTintMode);
        return this;
    }

    /**
     * Tints the VMenuItemView's current drawable and sets it again through setIcon(Drawable). That
     * also stops icon animation, resets mIconResId to -1 and drops any Lottie file name. Without a
     * VMenuItemView, the tint is only stored.
     */
    public MenuItem setIconTintListCompat(@Nullable ColorStateList iconTintList, PorterDuff.Mode iconTintMode) {
        mIconTintList = iconTintList;
        mIconTintMode = iconTintMode;
        Drawable icon = mVMenuView == null ? null : getIcon();
        ViewUtils.tintDrawable(icon, mIconTintList, mIconTintMode);
        setIcon(icon);
        return this;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    public void setMenuCustomIconSize(int iconSize) {
        if (mVMenuView != null) {
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setMenuCustomIconSize(iconSize);
        }
    }

    /**
     * Without a VMenuItemView nothing is reset, including the stored tint fields.
     */
    public MenuItem setMenuItemTintDefault() {
        if (mVMenuView != null) {
            mIconTintMode = null;
            mIconTintList = null;
            mTextTintList = null;
            mVMenuView.setDefaultTextColor();
            mVMenuView.seteDefaultIconTint();
        }
        return this;
    }

    public MenuItem setMenuTextFollowSystemColor(boolean openColor) {
        if (mVMenuView != null) {
            mVMenuView.setMenuTextFollowSystemColor(openColor);
        }
        return this;
    }

    /**
     * Any non-zero mode, including -1, discards icon state and drawables; mode 0 discards the
     * title. The mode is then recorded on the view, which getMenuViewUIMode reads back.
     */
    public void setMenuViewUIMode(int mode) {
        if (mode != 0) {
            mIconResId = -1;
            mLottieDrawableFileName = null;
            if (mVMenuView != null) {
                mVMenuView.setCompoundDrawablesRelative(null, null, null, null);
            }
        } else {
            mTitle = null;
            if (mVMenuView != null) {
                mVMenuView.setText(null);
            }
        }
        if (mVMenuView != null) {
            mVMenuView.setCurMenuViewUIMode(mode);
        }
    }

    /**
     * An icon counts as present when it is non-null, a String is also non-empty, and an Integer is
     * also a valid resource id; a Drawable only needs to be non-null. setMenuViewUIMode runs even
     * when the mode is unchanged. For example, in mode 1, setIcon with an invalid id keeps mode 1
     * and clears icon fields, and setIcon then stores the id again.
     */
    private void refreshSetMenuUIModeIcon(Object icon) {
        int curMode = getMenuViewUIMode();
        if (icon != null
                && (!(icon instanceof String) || !VivoUiUtils.isEmptyOrNull((String) icon))
                && (!(icon instanceof Integer) || VivoUiUtils.isValidResId(VivoUiUtils.toIntOr(-1, icon)))
                && curMode != 0) {
            curMode = 0;
        }
        setMenuViewUIMode(curMode);
    }

    private void refreshSetMenuUIModeText(CharSequence title) {
        int curMode = getMenuViewUIMode();
        // Text mode is entered only from -1 or 0; a title set while already in mode 1 leaves it
        // there.
        if (!VivoUiUtils.isEmptyOrNull(String.valueOf(title)) && (curMode == -1 || curMode == 0)) {
            curMode = 1;
        }
        setMenuViewUIMode(curMode);
    }

    @Override
    public MenuItem setNumericShortcut(char c) {
        return this;
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener onActionExpandListener) {
        return this;
    }

    public MenuItem setOnClickListener(View.OnClickListener onClickListener) {
        // Installed on both views; setOnMenuItemClickListener below does not register anything.
        ViewUtils.setClickListenerSafe(mVMenuView, onClickListener);
        ViewUtils.setClickListenerSafe(mActionView, onClickListener);
        return this;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        return this;
    }

    @Override
    public MenuItem setShortcut(char c, char c2) {
        return this;
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    public MenuItem setTextTintListCompat(@Nullable ColorStateList tintList) {
        mTextTintList = tintList;
        if (mVMenuView != null) {
            mVMenuView.setTextColor(mTextTintList);
        }
        return this;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        return this;
    }

    @Override
    public MenuItem setTooltipText(CharSequence tooltipText) {
        return this;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        // GONE rather than INVISIBLE frees the item's space, which is why the parent is asked to
        // lay out again.
        ViewUtils.setVisibilitySafe(visible ? View.VISIBLE : View.GONE, mVMenuView);
        ViewUtils.setVisibilitySafe(visible ? View.VISIBLE : View.GONE, mActionView);
        requestLayout();
        return this;
    }

    public MenuItem startMenuItemIconAnimation() {
        if (mVMenuView == null) {
            return this;
        }
        mVMenuView.startMenuItemIconAnimation();
        return this;
    }

    public MenuItem stopMenuItemIconAnimation() {
        if (mVMenuView == null) {
            return this;
        }
        mVMenuView.stopMenuItemIconAnimation();
        return this;
    }

    /**
     * Reapplies the current icon with a new style flag. A resource icon is re-set from the view's
     * drawable. A Lottie icon is loaded if the view does not yet hold a LottieDrawable, or
     * rescaled otherwise. With neither, only the flag is stored.
     */
    public MenuItem updateIconInfoLandstyle(boolean isNavigationVIew) {
        canUseLandStyle = isNavigationVIew;
        if (mVMenuView == null) {
            return this;
        } else {
            if (VivoUiUtils.isValidResId(getIconResId())) {
                mVMenuView.setIcon(mVMenuView.getIcon(), isNavigationVIew);
            } else if (!VivoUiUtils.isEmptyOrNull(mLottieDrawableFileName)) {
                String lottieDrawableFileName = getLottieDrawableFileName();
                boolean landStyle = isCanUseLandStyle();
                if (!(mVMenuView.getIcon() instanceof LottieDrawable)) {
                    ToolbarIconUtils.loadLottieIcon(mVMenuView, lottieDrawableFileName, landStyle);
                } else {
                    // rescale the existing lottie icon when it exceeds the size limit
                    LottieDrawable icon = (LottieDrawable) mVMenuView.getIcon();
                    int width = icon.getBounds().width();
                    int height = icon.getBounds().height();
                    int realIconSizeLimited = mVMenuView.getRealIconSizeLimited(landStyle, width, height);
                    // For example, bounds of 96x48 with a limit of 48 give scaleX 0.5 and scaleY
                    // 1. The smaller one, 0.5, fits both sides and keeps the aspect ratio. Scaling
                    // applies only when a side exceeds the limit, so icons are never enlarged.
                    float scaleX = (float) realIconSizeLimited / width;
                    float scaleY = (float) realIconSizeLimited / height;
                    if (width > realIconSizeLimited || height > realIconSizeLimited) {
                        icon.setScale(Math.min(scaleX, scaleY));
                        icon.invalidateSelf();
                    }
                    mVMenuView.setIcon(icon, landStyle);
                }
            }
            return this;
        }
    }

    private void requestLayout() {
        // The VMenuItemView's parent is preferred; the action view's parent is used only when the
        // VMenuItemView is absent or detached.
        if (mVMenuView != null && mVMenuView.getParent() != null) {
            mVMenuView.getParent().requestLayout();
        } else if (mActionView != null && mActionView.getParent() != null) {
            mActionView.getParent().requestLayout();
        }
    }

    /**
     * Returns at once if the view already exists. The title is applied after the view is created
     * and tagged, so setTitle both writes the text into the new view and, for a non-empty title,
     * switches it to text mode.
     */
    public MenuItem initVMenuView(int menuId, int order, CharSequence title, VToolbarInternal mVToolbarInternal) {
        if (mVMenuView != null) {
            return this;
        }
        mVMenuView = new VMenuItemView(mContext, mVToolbarInternal, this);
        mOrder = order;
        mItemId = menuId;
        ViewUtils.setTagValue(mVMenuView, R.id.torviria_vtoolbar_vmenuItemview_itemdata_rom14_0, this);
        setTitle(title);
        if (mVMenuView != null && mVMenuView.getId() == View.NO_ID && mItemId > 0) {
            mVMenuView.setId(mItemId);
        }
        return this;
    }
}
