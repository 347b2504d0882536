package tips;

import android.content.Context;
import android.content.res.Resources;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torviria.widget.tipspopupwindow.VTipsContainer;
import com.torviria.widget.tipspopupwindow.VTipsLayout;

/**
 * A tips popup with an arrow towards its anchor: a VTipsContainer whose content group takes the
 * caller's views. gravity says where the popup sits relative to the anchor (80 above it), and the
 * caller places it with showAsDropDown.
 */
public class BottomDialog extends PopupWindow {
    /** Distance from the popup edge to the arrow for the corner gravities. */
    public static final int arrowEdgeOffset = dp(20);
    public final Context context;
    public final VTipsContainer tipsContainer;
    public final VTipsLayout tipsLayout;
    public final ViewGroup contentContainer;
    public TipsViewWrap viewWrap;
    public int tipType = -1;
    public int textMaxWidth = -1;
    public int gravity = 80;
    public int maxWidth;
    public int arrowOffset;
    public int tipsMargin = dp(4);
    public boolean followSystemColor = true;
    public boolean followSystemRadius = true;
    /** The view the show animation fades and scales in (the tips container). */
    public View contentView;
    /** Set while a hide animation runs; a new show clears it. */
    public boolean dismissing;
    /** Dismisses the popup once its anchor leaves the window. */
    public final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            dismiss();
        }
    };

    public BottomDialog(Context context) {
        super(context);
        this.context = context;
        this.tipsContainer = new VTipsContainer(context, null);
        this.tipsLayout = tipsContainer.getVTips();
        this.contentContainer = tipsContainer.getVTipsContent();
        this.maxWidth = context.getResources().getDisplayMetrics().widthPixels - dp(48);
        this.contentView = tipsContainer;
        setContentView(tipsContainer);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final int getArrowHeight() {
        return dp(8);
    }

    public final int getArrowWidth() {
        return dp(16);
    }

    /** The show animation has ended (or was skipped): the content stands at full size and alpha. */
    public final void onShown() {
        if (contentView != null) {
            contentView.setAlpha(1.0f);
            contentView.setScaleX(1.0f);
            contentView.setScaleY(1.0f);
        }
    }

    /** The measured size of the whole popup content, arrow included. */
    public final Size getContentSize() {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new Size(content.getMeasuredWidth(), content.getMeasuredHeight());
    }

    private static int dp(int value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
