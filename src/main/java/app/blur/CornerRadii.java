/*
 * Immutable corner radii; the one-value form gives four equal corners.
 */
package app.blur;

/**
 *  圆角半径配置类
 */
public final class CornerRadii {
    public final float topLeft;
    public final float topRight;
    public final float bottomLeft;
    public final float bottomRight;

    public CornerRadii(float val) {
        bottomLeft = val;
        bottomRight = val;
        topRight = val;
        topLeft = val;
    }

    /**
     * Only the top corners get radii; both bottom radii stay zero.
     */
    public CornerRadii(float topLeft, float topRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        bottomLeft = 0;
        bottomRight = 0;
    }

}
