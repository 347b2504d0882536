/*
 * Stores the stroke width and which sides are hidden. A hidden side's offset is the negative
 * stroke width, and StrokeDrawable uses it to push that edge outward. toString prints these
 * offsets; for example, width 3 with hideTop gives top=-3.
 */
package widget.edittext.stroke;

/**
 * 容器偏移
 */
public final class StrokeRect {

    public int strokeWidth;

    public boolean hideLeft;
    public boolean hideTop;
    public boolean hideRight;
    public boolean hideBottom;

    @Override
    public String toString() {
        return "StrokeRect{" +
                "strokeWidth=" + strokeWidth +
                ", hideLeft=" + hideLeft +
                ", hideTop=" + hideTop +
                ", hideRight=" + hideRight +
                ", hideBottom=" + hideBottom +
                ",\n" +
                " left=" + (hideLeft ? -strokeWidth : 0) +
                ", top=" + (hideTop ? -strokeWidth : 0) +
                ", right=" + (hideRight ? -strokeWidth : 0) +
                ", bottom=" + (hideBottom ? -strokeWidth : 0) +
                '}';
    }
}
