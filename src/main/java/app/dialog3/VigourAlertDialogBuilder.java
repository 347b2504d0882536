/*
 * Gathers alert settings into an AlertParams object kept in params.target, and records in flags
 * which kinds of content were given: 1 for a message, 2 for an icon, 16 for a title, 0x80000 for a
 * custom view, and 0x100000 and 0x200000 for the two buttons. create() builds a TouchEventHandler
 * with the themed context and copies each non-null setting into its DialogController. It then
 * applies the base window style and, when a scroll view exists, picks that view's paddings from
 * flags. create() reads params only while it runs, so settings made after it returns do not reach
 * the dialog it built.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;

import app.toolbar.MultiTargetCallback;

import com.torviria.resmap.ConfigMonitor;
import com.torviria.resmap.attr.ParserUtil;
import com.torviria.widget.dialog.R;
import com.torviria.widget.dialog.RecycleListView;

import dialog.PrivacyClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VigourAlertDialogBuilder extends DialogBuilder {
  /**
   * Holder whose target is the AlertParams and whose index is the theme id later passed to the
   * dialog; the constructor fills it, so it is non-null once construction ends.
   */
  public MultiTargetCallback params = null; // AlertParams

  public VigourAlertDialogBuilder(final Context context, int themeResId) {
    super(context, themeResId);

    // A zero or negative id is turned into a concrete style by DialogBuilder.getThemeStyle before
    // any lookup.
    if (themeResId <= 0) themeResId = DialogBuilder.getThemeStyle(themeResId);

    final Context c = this.context;

    final MultiTargetCallback p = new MultiTargetCallback();

    int r = themeResId;
    // The top byte of a resource id is its package id. When that byte is 0, as for any id below
    // 0x01000000, the theme's alertDialogTheme attribute is resolved instead; 0x7f0f0001 has top
    // byte 0x7f and is used as is.
    if (((r >>> 24) & 0xff) < 1) {
      TypedValue tv = new TypedValue();
      c.getTheme().resolveAttribute(R.attr.alertDialogTheme, tv, true);
      r = tv.resourceId;
    }

    // AlertParams gets a context wrapped in the resolved theme r, so text lookups in the setters
    // and later inflation use that theme, while p.index keeps the unresolved id.
    final ContextThemeWrapper tc = new ContextThemeWrapper(c, r);
    p.target = new AlertParams(tc);
    p.index = themeResId;
    this.params = p;
  }

  @Override
  public final DialogBuilder setCancelable(final boolean cancelable) {
    setCancelableImpl(cancelable);
    return this;
  }

  @Override
  public final DialogBuilder setIconRes(final int iconRes) {
    flags |= 2;
    MultiTargetCallback p = this.params;
    ((AlertParams) p.target).theme = iconRes;
    this.params = p;
    return this;
  }

  @Override
  public final DialogBuilder setIcon(final Drawable icon) {
    flags |= 2;
    MultiTargetCallback p = this.params;
    ((AlertParams) p.target).icon = icon;
    this.params = p;
    return this;
  }

  @Override
  public final DialogBuilder setTitleRes(final int titleRes) {
    flags |= 16;
    MultiTargetCallback p = this.params;
    AlertParams d = (AlertParams) p.target;
    d.message = d.context.getText(titleRes);
    this.params = p;
    return this;
  }

  @Override
  public final DialogBuilder setTitle(final String title) {
    flags |= 16;
    MultiTargetCallback p = this.params;
    ((AlertParams) p.target).message = title;
    this.params = p;
    return this;
  }

  @Override
  public final DialogBuilder setPositiveButtonRes(
      final int resId, final DialogInterface.OnClickListener listener) {
    setPositiveButtonImpl(resId, listener);
    return this;
  }

  @Override
  public final DialogBuilder setPositiveButton(
      final CharSequence text, final PrivacyClickListener listener) {
    flags |= 0x200000;
    MultiTargetCallback p = this.params;
    AlertParams d = (AlertParams) p.target;
    d.negativeText = text;
    d.negativeListener = listener;
    this.params = p;
    return this;
  }

  @Override
  public final DialogBuilder setNegativeButtonRes(
      final int resId, final DialogInterface.OnClickListener listener) {
    setNegativeButtonImpl(resId, listener);
    return this;
  }

  @Override
  public final DialogBuilder setNegativeButton(
      final CharSequence text, final PrivacyClickListener listener) {
    flags |= 0x100000;
    MultiTargetCallback p = this.params;
    AlertParams d = (AlertParams) p.target;
    d.positiveText = text;
    d.positiveListener = listener;
    this.params = p;
    return this;
  }

  @Override
  public final DialogBuilder setMessageRes(final int resId) {
    setMessageImpl(resId);
    return this;
  }

  @Override
  public final DialogBuilder setMessage(final CharSequence message) {
    flags |= 1;
    MultiTargetCallback p = this.params;
    ((AlertParams) p.target).title = message;
    this.params = p;
    return this;
  }

  @Override
  public final DialogBuilder setCustomView(final View view) {
    flags |= 0x80000;
    MultiTargetCallback p = this.params;
    ((AlertParams) p.target).view = view;
    this.params = p;
    return this;
  }

  @Override
  public final DialogBuilder setLoadingMessage(final String message) {
    // The cast needs the base method to return this builder itself; any other instance would throw
    // ClassCastException.
    return (VigourAlertDialogBuilder) super.setLoadingMessage(message);
  }

  @Override
  public final DialogBuilder setTransportMessage(final CharSequence message) {
    return (VigourAlertDialogBuilder) super.setTransportMessage(message);
  }

  /**
   * Left empty, so for this builder the kind-0 show listener only forwards to the caller's
   * showListener.
   */
  @Override
  public final void show(final Dialog dialog) {}

  @Override
  public final TouchEventHandler create() {
    final MultiTargetCallback p = this.params;
    // Each call builds a fresh dialog from the current params; the AlertParams is not reset, so a
    // second call applies the same settings again.
    final TouchEventHandler dialog =
        new TouchEventHandler(((AlertParams) p.target).context, p.index);

    final AlertParams b = (AlertParams) p.target;
    final DialogController c = dialog.controller;

    if (b.title != null) {
      c.title = b.title;
      // The text view is updated only when the controller already holds it; otherwise only the
      // stored field changes.
      if (c.titleTextView != null) c.titleTextView.setText(b.title);
    }

    if (b.icon != null) {
      c.icon = b.icon;
      c.iconResId = 0;
      if (c.iconView != null) {
        c.iconView.setVisibility(View.VISIBLE);
        c.iconView.setImageDrawable(b.icon);
      }
    }
    // This runs after the drawable branch, so when both an icon resource and a drawable are set,
    // the resource wins and the drawable is dropped.
    if (b.theme != 0) {
      c.icon = null;
      c.iconResId = b.theme;
      if (c.iconView != null) {
        if (c.iconResId != 0) {
          c.iconView.setVisibility(View.VISIBLE);
          c.iconView.setImageResource(c.iconResId);
        } else {
          c.iconView.setVisibility(View.GONE);
        }
      }
    }

    if (b.message != null) {
      c.message = b.message;
      if (c.messageView != null) c.messageView.setText(b.message);
    }

    if (b.positiveText != null) {
      c.setButton(DialogInterface.BUTTON_POSITIVE, b.positiveText, b.positiveListener);
    }

    if (b.negativeText != null) {
      c.setButton(DialogInterface.BUTTON_NEGATIVE, b.negativeText, b.negativeListener);
    }

    // A list is built only when an adapter was supplied. The list view is inflated from the
    // controller's layout, the checked item comes from defaultIndex, and item clicks are wired
    // only when a listItemListener exists.
    if (b.adapter != null) {

      RecycleListView l = (RecycleListView) b.inflater.inflate(c.listLayoutId, null);
      AlertParams alertParams = b;
      ListAdapter a = alertParams.adapter;
      if (a == null) {
        List list = Arrays.asList((Object[]) null);
        ArrayList arrayList = new ArrayList(list);
        a = new ArrayItemAdapter(b, alertParams.context, c.listItemLayoutId, arrayList, l, c);
      }
      c.listAdapter = a;
      AlertParams alertParams2 = b;
      c.checkedItem = alertParams2.defaultIndex;
      if (alertParams2.listItemListener != null) {
        l.setOnItemClickListener(new PopupItemClickListener(0, b, c));
      }
      c.listView = l;
    }

    // A custom view also clears the controller's icon id and its hasIcon flag.
    if (b.view != null) {
      c.customView = b.view;
      c.iconId = 0;
      c.hasIcon = false;
    }

    dialog.setCancelable(((AlertParams) p.target).cancelable);

    // Outside-touch cancelling is switched on only for cancelable dialogs and is never explicitly
    // switched off here.
    if (((AlertParams) p.target).cancelable) dialog.setCanceledOnTouchOutside(true);

    dialog.setOnCancelListener(null);

    dialog.setOnDismissListener(null);

    super.applyWindowStyle(dialog);

    if (this.scrollView != null) {
      // For non-negative flags, flags % 524288 keeps the low 19 bits, so the button and
      // custom-view bits are ignored here. The test passes while the kept bits total at most
      // 32768: 0x200011 leaves 17 and passes, while 0x10000 leaves 65536 and skips.
      if (this.flags % 524288 <= 32768) {
        // The attributes come from the VDialog styleable with Vigour_VDialog_Alert as default
        // style. getResourceId yields dimension resource ids, falling back to the named dimens,
        // and these ids rather than pixel sizes are passed on.
        final TypedArray a =
            this.context.obtainStyledAttributes(
                null, R.styleable.VDialog, 0, R.style.Vigour_VDialog_Alert);
        int contentPaddingTop = 0;
        int contentPaddingBottom = 0;
        // Bit 0x2000 chooses the loading paddings; without it the centered-content paddings are
        // used.
        if ((this.flags & 0x2000) == 8192) {
          contentPaddingTop =
              a.getResourceId(
                  R.styleable.VDialog_dialogLoadingTopPaddingNoTitle,
                  R.dimen.torviria_dialog_loading_padding_top_no_title);
          contentPaddingBottom =
              a.getResourceId(
                  R.styleable.VDialog_dialogLoadingBottomPaddingNoButton,
                  R.dimen.torviria_dialog_loading_content_padding_bottom_no_button);
        } else {
          contentPaddingTop =
              a.getResourceId(
                  R.styleable.VDialog_dialogContentTopPaddingNoTitle,
                  R.dimen.torviria_dialog_center_content_padding_top_no_title);
          contentPaddingBottom =
              a.getResourceId(
                  R.styleable.VDialog_dialogContentBottomPaddingNoButton,
                  R.dimen.torviria_dialog_center_content_padding_bottom_no_button);
        }
        // The TypedArray is recycled once both ids have been read and before the padding is
        // applied.
        a.recycle();
        // Any of the low four flag bits (1 from a message, 2 from an icon) drops the top padding
        // to torviria_dialog_no_dp. The bottom test is strict: 0x100000 alone keeps the bottom
        // padding, while 0x100001 or the 0x200000 bit drops it.
        ParserUtil.setViewPadding(
            this.scrollView,
            R.dimen.torviria_dialog_no_dp,
            this.flags % 16 > 0 ? R.dimen.torviria_dialog_no_dp : contentPaddingTop,
            R.dimen.torviria_dialog_no_dp,
            this.flags > 1048576 ? R.dimen.torviria_dialog_no_dp : contentPaddingBottom);
      }
    }
    // The builder's dialogShowListener is attached last, after all other setup on the dialog.
    dialog.setOnShowListener(this.dialogShowListener);
    final DialogListAdapter listAdapter = this.listAdapter;
    // The adapter gets only a weak reference, so it does not keep the dialog reachable.
    if (listAdapter != null) listAdapter.hostRef = new WeakReference<>(dialog);

    // ConfigMonitor is told of each dialog just before it is returned.
    ConfigMonitor.get().onDialogCreate(dialog);
    return dialog;
  }

  /**
   * Stores the flag only in params; create() uses it both for setCancelable and for outside-touch
   * cancelling.
   */
  public final void setCancelableImpl(final boolean cancelable) {
    MultiTargetCallback p = this.params;
    ((AlertParams) p.target).cancelable = cancelable;
    this.params = p;
  }

  /**
   * Resolves the text once, through the themed params context at call time, and also sets flag
   * 0x200000.
   */
  public final void setPositiveButtonImpl(
      final int resId, final DialogInterface.OnClickListener listener) {
    flags |= 0x200000;

    MultiTargetCallback p = this.params;
    AlertParams d = (AlertParams) p.target;
    d.negativeText = d.context.getText(resId);
    ((AlertParams) p.target).negativeListener = listener;
    this.params = p;
  }

  public final void setNegativeButtonImpl(
      final int resId, final DialogInterface.OnClickListener listener) {
    flags |= 0x100000;
    MultiTargetCallback p = this.params;
    AlertParams d = (AlertParams) p.target;
    d.positiveText = d.context.getText(resId);
    ((AlertParams) p.target).positiveListener = listener;
    this.params = p;
  }

  /**
   * Resolves the text once at call time through the themed context and sets flag 1.
   */
  public final void setMessageImpl(final int resId) {
    flags |= 1;
    MultiTargetCallback p = this.params;
    AlertParams d = (AlertParams) p.target;
    d.title = d.context.getText(resId);
    this.params = p;
  }
}
