package navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Back icon of the immersive title bar: a "<" chevron drawn with paint inside the padding. The bar
 * sets the paint's colour and the view's alpha.
 */
public class ImmCloseButton extends View {
    public Paint paint;

    public ImmCloseButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float half = Math.min(right - left, bottom - top) / 2f;
        float centerY = (top + bottom) / 2f;
        float tipX = left + half / 2f;
        canvas.drawLine(tipX + half, centerY - half, tipX, centerY, paint);
        canvas.drawLine(tipX, centerY, tipX + half, centerY + half, paint);
    }
}
