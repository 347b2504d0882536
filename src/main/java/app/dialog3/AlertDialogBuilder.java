/*
 * Adapts the DialogBuilder calls onto a platform AlertDialog.Builder. It records in the inherited
 * flags which parts were set, so that create and show can style the result. Text and icon setters
 * fill the wrapped builder as they are called. The title view is inflated lazily on the first icon
 * call, and any stored title text is copied into it. create builds the dialog, pads the scroll
 * view from theme attributes when the flags allow, sets a dim amount if the theme gave none, and
 * links the list adapter to the dialog. show restyles the buttons that getButton returns and sets
 * the list choice mode, so it needs a dialog whose buttons already exist.
 */
package app.dialog3;

import android.view.ViewGroup;
import com.torviria.core.utils.VGlobalThemeUtils;

import com.torviria.core.utils.ThemeIconUtils;

import com.torviria.core.utils.TextWeightUtils;

import com.torviria.core.utils.TorviRiaLog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.resmap.ConfigMonitor;
import com.torviria.resmap.attr.ParserUtil;
import com.torviria.widget.dialog.R;

import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;
import dialog.PrivacyClickListener;

import java.lang.ref.WeakReference;

public final class AlertDialogBuilder extends DialogBuilder {

    /**
     * Wrapped platform builder; every setter reassigns it from the builder's return value and
     * hands back this wrapper for chaining.
     */
    public AlertDialog.Builder builder = null;

    /**
     * Set by the constructor for style codes -3 and -6; show then gives the positive button the
     * delete colour, and on ROM 13 and later also the delete background.
     */
    public boolean isDeleteStyle = false;
    /**
     * Set for style codes -2 and -5; on ROM 13 and later show gives the positive button the ok
     * colour and background instead of medium text weight.
     */
    public boolean isPrimaryStyle = false;
    /**
     * Last text passed to setTitleText, kept so that an icon call which inflates the title view
     * afterwards can copy it in.
     */
    public CharSequence titleText = null;
    /**
     * Custom title layout holding the icon and title text; it stays null, and plain builder titles
     * are used, until setIcon or setIconRes inflates it.
     */
    public View titleView = null;
    
    /**
     * A styleId of zero or below is a code rather than a resource. It picks delete or primary
     * styling, then the named alert theme is looked up by name in another package. getIdentifier
     * returns 0 when that theme is missing, so the second test then falls back to the context's
     * default dialog theme. Example: styleId -3 sets isDeleteStyle and resolves the theme, while a
     * positive id is used as is. The superclass receives the original code.
     */
    public AlertDialogBuilder(Context context, int styleId) {
        super(context, styleId);
        if (styleId <= 0) {
            isDeleteStyle = (styleId == -3 || styleId == -6);
            isPrimaryStyle = (styleId == -2 || styleId == -5);
            boolean torviRiaEnabled = DialogUtils.sTorviRiaEnabled;
            styleId = this.context.getResources().getIdentifier("Theme.Vigour.Light.Dialog.Alert", "style", "vivo");
        }
        if (styleId > 0) {
            builder = new AlertDialog.Builder(this.context, styleId);
        } else {
            builder = new AlertDialog.Builder(this.context);
        }
    }
    
    @Override
    public Dialog create() {
        // Everything set on the wrapped builder so far goes into this dialog; setter calls made
        // after create do not change it.
        Dialog dialog = builder.create();
        applyWindowStyle(dialog);
        
        // The remainder drops every flag bit from 0x80000 upward, such as the custom-view and
        // button bits, and what is left must be at most 0x8000. Example: a loading dialog with a
        // positive button has flags 0x2000 | 0x200000; 0x200000 % 524288 is 0, so 8192 remains and
        // the padding is applied.
        if (scrollView != null && (flags % 524288) <= 32768) {
            // getResourceId yields dimension resource ids, not pixels. setViewPadding receives
            // ids, like torviria_dialog_no_dp.
            TypedArray ta = context.obtainStyledAttributes(null, R.styleable.VDialog, 0, R.style.Vigour_VDialog_Alert);
            int contentTopPadding, contentBottomPadding;
            // Bit 0x2000 selects the loading paddings; other dialogs use the no-title and
            // no-button content paddings. Both fall back to the named dimensions when the theme
            // leaves the attribute unset.
            if ((flags & 0x2000) == 0x2000) {
                contentTopPadding = ta.getResourceId(R.styleable.VDialog_dialogLoadingTopPaddingNoTitle, R.dimen.torviria_dialog_loading_padding_top_no_title);
                contentBottomPadding = ta.getResourceId(R.styleable.VDialog_dialogLoadingBottomPaddingNoButton, R.dimen.torviria_dialog_loading_content_padding_bottom_no_button);
            } else {
                contentTopPadding = ta.getResourceId(R.styleable.VDialog_dialogContentTopPaddingNoTitle, R.dimen.torviria_dialog_center_content_padding_top_no_title);
                contentBottomPadding = ta.getResourceId(R.styleable.VDialog_dialogContentBottomPaddingNoButton, R.dimen.torviria_dialog_center_content_padding_bottom_no_button);
            }
            // Recycled as soon as the two ids are read, because TypedArray instances are pooled
            // and must not be used after recycle.
            ta.recycle();

            int sidePadding = R.dimen.torviria_dialog_no_dp;
            // Any of the four lowest bits (1 from a title or message, 2 from an icon) means a
            // header sits above the content, so the no-title top padding is replaced by the zero
            // dimension.
            if ((flags % 16) > 0) {
                contentTopPadding = sidePadding;
            }
            ParserUtil.setViewPadding(this.scrollView, sidePadding, contentTopPadding, sidePadding, contentBottomPadding);
        }
        // Only a dim of exactly 0 from the theme is overridden, with 0.6 in dark mode and 0.3
        // otherwise; any other themed value stays.
        if (dialog.getWindow().getAttributes().dimAmount == 0.0f) {
            boolean themeFlag = ThemeIconUtils.dayNightSupported;
            dialog.getWindow().setDimAmount(VivoUiUtils.isDarkMode(context) ? 0.6f : 0.3f);
        }
        dialog.setOnShowListener(showListener);
        if (listAdapter != null) {
            // The adapter keeps only a weak reference, so it can pass the dialog to its item click
            // listener without keeping a dismissed dialog reachable; RadioItemClickListener reads
            // it back with get().
            listAdapter.hostRef = new WeakReference<>(dialog);
        }
        ConfigMonitor.get().onDialogCreate(dialog);
        return dialog;
    }
    
    @Override
    public DialogBuilder setCancelable(boolean cancelable) {
        builder = builder.setCancelable(cancelable);
        return this;
    }
    
    /**
     * Marks the icon bit, which create uses to drop the no-title top padding, then switches the
     * wrapped builder to the custom title view. On the first icon call the view is inflated and
     * any text already stored by setTitleText is copied into it, so title and icon can be set in
     * either order.
     */
    @Override
    public DialogBuilder setIconRes(int iconRes) {
        flags |= 2;
        if (titleView == null) {
            inflateTitleView();
            if (titleText != null) {
                setTitleText(titleText);
            }
        }
        ((ImageView) titleView.findViewById(android.R.id.icon)).setImageResource(iconRes);
        titleView.findViewById(android.R.id.icon).setVisibility(View.VISIBLE);
        builder = builder.setCustomTitle(titleView);
        return this;
    }
    
    /**
     * Same steps as setIconRes, with a drawable instead of a resource id.
     */
    @Override
    public DialogBuilder setIcon(Drawable drawable) {
        flags |= 2;
        if (titleView == null) {
            inflateTitleView();
            if (titleText != null) {
                setTitleText(titleText);
            }
        }
        ((ImageView) titleView.findViewById(android.R.id.icon)).setImageDrawable(drawable);
        titleView.findViewById(android.R.id.icon).setVisibility(View.VISIBLE);
        builder = builder.setCustomTitle(titleView);
        return this;
    }
    
    @Override
    public DialogBuilder setTitleRes(int textRes) {
        // Bit 0x10 lies outside the low four bits tested in create, so this text leaves the
        // content top padding unchanged; the text goes into the builder's message area.
        flags |= 0x10;
        builder = builder.setMessage(textRes);
        return this;
    }
    
    @Override
    public DialogBuilder setTitle(String title) {
        flags |= 0x10;
        builder = builder.setMessage(title);
        return this;
    }
    
    @Override
    public DialogBuilder setPositiveButtonRes(int textRes, DialogInterface.OnClickListener listener) {
        // Records the positive-button bit but places the text and listener in the AlertDialog
        // negative slot, so show styles this button through BUTTON_NEGATIVE.
        flags |= 0x200000;
        builder = builder.setNegativeButton(textRes, listener);
        return this;
    }
    
    @Override
    public DialogBuilder setPositiveButton(CharSequence text, PrivacyClickListener listener) {
        flags |= 0x200000;
        builder = builder.setNegativeButton(text, listener);
        return this;
    }
    
    @Override
    public DialogBuilder setNegativeButtonRes(int textRes, DialogInterface.OnClickListener listener) {
        // Records the negative-button bit and fills the AlertDialog positive slot, which is the
        // slot that show gives the delete, ok or medium-weight styling.
        flags |= 0x100000;
        builder = builder.setPositiveButton(textRes, listener);
        return this;
    }
    
    @Override
    public DialogBuilder setNegativeButton(CharSequence text, PrivacyClickListener listener) {
        flags |= 0x100000;
        builder = builder.setPositiveButton(text, listener);
        return this;
    }
    
    @Override
    public DialogBuilder setMessageRes(int textRes) {
        // Bit 1 is set here and again inside setTitleText; the text is shown as the dialog title,
        // not as the message.
        flags |= 1;
        setTitleText(context.getText(textRes));
        return this;
    }
    
    @Override
    public DialogBuilder setMessage(CharSequence text) {
        // Routes to the title like setMessageRes, and bit 1 is still set inside setTitleText.
        setTitleText(text);
        return this;
    }
    
    @Override
    public DialogBuilder setCustomView(View contentView) {
        // Marks the custom-view bit, which the remainder test in create ignores. The inherited
        // scrollView is passed straight through. Any other view is wrapped in a full-width
        // vertical layout with zero side and top padding and the button-panel stub dimension
        // below, which keeps a gap above the buttons.
        flags |= 0x80000;
        if (scrollView != contentView) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            ParserUtil.setViewPadding(layout, R.dimen.torviria_dialog_no_dp, R.dimen.torviria_dialog_no_dp, R.dimen.torviria_dialog_no_dp, R.dimen.torviria_dialog_button_panel_top_stub);
            layout.addView(contentView);
            builder = builder.setView(layout);
        } else {
            builder = builder.setView(contentView);
        }
        return this;
    }
    
    @Override
    public void show(Dialog dialog) {
        // Only AlertDialog exposes getButton and getListView, so other dialogs are left untouched.
        if (!(dialog instanceof AlertDialog)) return;
        // Every styling step sits inside one catch. getButton returns null for a button the dialog
        // lacks; the resulting exception is logged and the remaining steps are skipped.
        try {
            int overrideColorRes = 0;
            // In pad mode the negative and neutral buttons take a theme colour looked up by name.
            // A value of 0 means either not found or not pad mode, and the icon colour is used
            // instead. Only the branch for ROM below 13 reads it.
            if (DialogUtils.isPadMode(context)) {
                overrideColorRes = VGlobalThemeUtils.getResourceId(context, "dialog_btn_text_normal_light", "color", "vivo");
            }
            // ROM version compared as a float; for example 12.5 takes the icon-colour branch
            // below, and 13.0 or above takes the styled-button branch.
            float romVersion = ReflectionUtils.getMergedRomVersion(context);
            if (romVersion >= 13) {
                boolean themeFlag = ThemeIconUtils.dayNightSupported;
                // On ROM 13+, the default style passes the positive button to TextWeightUtils.j, while the
                // delete and primary styles set explicit colors and backgrounds.
                if (!isPrimaryStyle && !isDeleteStyle) {
                    TextWeightUtils.setTextWeightMedium(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
                } else {
                    if (isDeleteStyle) {
                        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.vigour_alert_dialog_btn_del));
                        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setBackground(context.getResources().getDrawable(R.drawable.vigour_alert_dialog_btn_background_del));
                    } else {
                        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.vigour_alert_dialog_btn_ok));
                        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setBackground(context.getResources().getDrawable(R.drawable.vigour_alert_dialog_btn_background_ok));
                    }
                    // Weight 70 applies only to the delete and primary positive buttons, while the
                    // negative and neutral buttons get the cancel colour.
                    TextWeightUtils.applyTextWeight(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE), 70);
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.vigour_alert_dialog_btn_cancel));
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(context.getResources().getColor(R.color.vigour_alert_dialog_btn_cancel));
                }
            } else {
                // Below ROM 13 the theme icon colour tints the positive button, unless the delete
                // style asks for the delete colour.
                int iconColor = ThemeIconUtils.getThemeIconColor(context);
                if (isDeleteStyle) {
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.vigour_alert_dialog_btn_del));
                } else {
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(iconColor);
                }
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(overrideColorRes != 0 ? context.getResources().getColor(overrideColorRes) : iconColor);
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(overrideColorRes != 0 ? context.getResources().getColor(overrideColorRes) : iconColor);
            }
            // Bit 0x20000 switches the dialog's list to multiple choice.
            if ((flags & 0x20000) == 0x20000) {
                ((AlertDialog) dialog).getListView().setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                throw null;
            }
            // Bit 0x40000 switches the dialog's list to single choice.
            if ((flags & 0x40000) == 0x40000) {
                ((AlertDialog) dialog).getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            }
        } catch (Throwable e) {
            TorviRiaLog.errorWithCaller("error = " + e.toString());
        }
    }

    /**
     * Reads the title layout id from the alert dialog style, falling back to the ROM 12.0 title
     * layout. It inflates the layout with no parent, so the view is not attached and the root
     * layout params from the file are not applied; setCustomTitle adds it later. It overwrites any
     * existing titleView, and both shown callers invoke it only while titleView is null.
     */
    public void inflateTitleView() {
        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.VDialog, 0, R.style.Vigour_VDialog_Alert);
        int titleViewId = ta.getResourceId(R.styleable.VDialog_frameworkDialogTitleLayout, R.layout.torviria_dialog_title_view_rom12_0);
        ta.recycle();
        titleView = LayoutInflater.from(context).inflate(titleViewId, null);
    }

    /**
     * Bit 1 makes create replace the no-title top padding. The text is stored for later icon
     * calls. Once the custom title view exists, the text goes into its alertTitle view, which is
     * made visible and semi-bold, and the custom title is applied again; otherwise the builder's
     * plain title is used.
     */
    public void setTitleText(CharSequence text) {
        flags |= 1;
        titleText = text;
        if (titleView != null) {
            ((TextView) titleView.findViewById(R.id.alertTitle)).setText(titleText);
            titleView.findViewById(R.id.alertTitle).setVisibility(View.VISIBLE);
            TextWeightUtils.setTextWeightSemiBold((TextView) titleView.findViewById(R.id.alertTitle));
            builder = builder.setCustomTitle(titleView);
        } else {
            builder = builder.setTitle(text);
        }
    }
}
