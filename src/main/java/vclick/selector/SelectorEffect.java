/*
 * Base for effects a SelectorDrawable draws: owner is the drawable to refresh, startTime the press
 * time, and finished marks an effect ready to drop.
 */
package vclick.selector;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 效果动画，用来标识该动画的状态是否完成
 *
 */
public abstract class SelectorEffect {

    public SelectorDrawable owner;

    public long startTime;
    public boolean finished;

    /**
     * 根据需要在给定的canvas上绘制出本类型对应的效果
     */
    public abstract void drawEffect(int cornerType, Canvas canvas, Paint paint);

    public abstract void finish();

}
