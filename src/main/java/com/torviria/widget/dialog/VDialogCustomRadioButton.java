/*
 * Radio button for dialogs that keeps an optional text color override applied after a text
 * appearance change or a UI mode change. On a pad-mode context, the attribute-taking constructor
 * looks up a color resource by name. It records the starting UI mode, so that
 * onConfigurationChanged can notice a mode switch, reset the default colors and reapply the
 * override.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.widget.selection.VRadioButton;

import app.dialog3.DialogUtils;

/**
 * 提供适配originUi视觉设计标准的RadioButton控件
 */
public class VDialogCustomRadioButton extends VRadioButton {
    /**
     * Last UI mode seen. It stays 0 when the single-argument constructor is used, because only the
     * three-argument constructor reads it.
     */
    public int uiMode = 0;
    /**
     * Override color resource id, where 0 means no override.
     */
    public int textColorResId = 0;

    public VDialogCustomRadioButton(Context context) {
        super(context);
    }

    public VDialogCustomRadioButton(Context context,
                                    AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDialogCustomRadioButton(Context context,
                                    AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Saved so that onConfigurationChanged reacts only when the mode actually differs, such as
        // a day/night switch.
        uiMode = context.getResources().getConfiguration().uiMode;
        if (DialogUtils.isPadMode(context)) {
            textColorResId = VGlobalThemeUtils.getResourceId(context, "dialog_text_color", "color", "vivo");
            if (textColorResId != 0) {
                setTextColor(context.getResources().getColor(textColorResId));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Colors are refreshed on a mode change only while this global flag is set.
        if (DialogUtils.sTorviRiaEnabled) {
            int uiModeNew = newConfig.uiMode;
            if (uiMode != uiModeNew) {
                uiMode = uiModeNew;
                // Defaults are reset before the override is applied, so the override is the color
                // left in place.
                resetDefaultColor(getContext());
                if (textColorResId != 0) {
                    setTextColor(getResources().getColor(textColorResId));
                }
            }
        }
    }

    @Override
    public final void setTextAppearance(Context context, int textAppearanceResId) {
        // The appearance style can replace the text color, so the override is applied again
        // afterwards.
        super.setTextAppearance(context, textAppearanceResId);
        if (textColorResId != 0) {
            setTextColor(context.getResources().getColor(textColorResId));
        }
    }

    /**
     * Only stores the id. The color shows at the next setTextAppearance call or UI mode change.
     */
    public void setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
    }
}
