package tips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one tips popup's content: its text, its close button and the scroll view around
 * the text, with the horizontal padding the text width leaves for the rest.
 */
public final class TipsViewWrap {
    public TextView textView;
    public ImageView closeButton;
    public View scrollView;
    public int horizontalPadding;
}
