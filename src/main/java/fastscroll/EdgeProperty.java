/*
 * Exposes one edge of a View (top, right, bottom or left) as an integer animation property. The
 * int edge fixed at construction picks the side: 0 is top, 1 right, 2 bottom, and any other value
 * left. get and setValue forward to getEdge and setEdge, which switch on that code to call the
 * matching View getter or setter.
 */
package fastscroll;

import android.util.IntProperty;
import android.view.View;

/**
 * Implements edges as a bindable animation property
 */
public final class EdgeProperty extends IntProperty<View> {
    /**
     * Fixed at construction and used to choose the side for every read and write.
     */
    public final int edge;

    public EdgeProperty(String name, int edge) {
        super(name);
        this.edge = edge;
    }

    /**
     * Returns the selected edge's coordinate in the parent's space; e.g. edge 2 returns
     * getBottom().
     */
    public Integer getEdge(View target) {
        switch (edge) {
            case 0:
                return target.getTop();
            case 1:
                return target.getRight();
            case 2:
                return target.getBottom();
            default:
                return target.getLeft();
        }
    }

    /**
     * Moves only the chosen edge, so the view's size changes rather than its position; e.g. edge 0
     * with value 10 sets top to 10, and the height becomes bottom minus 10.
     */
    public void setEdge(int value, View target) {
        switch (edge) {
            case 0:
                target.setTop(value);
                break;
            case 1:
                target.setRight(value);
                break;
            case 2:
                target.setBottom(value);
                break;
            default:
                target.setLeft(value);
                break;
        }
    }

    @Override
    public Integer get(View target) {
        switch (edge) {
            case 0:
                return getEdge(target);
            case 1:
                return getEdge(target);
            case 2:
                return getEdge(target);
            default:
                return getEdge(target);
        }
    }


    /**
     * Called by animators with each frame's value; every branch forwards to setEdge, which does
     * the edge dispatch.
     */
    @Override
    public void setValue(View target, int value) {
        switch (edge) {
            case 0:
                setEdge(value, target);
                break;
            case 1:
                setEdge(value, target);
                break;
            case 2:
                setEdge(value, target);
                break;
            default:
                setEdge(value, target);
                break;
        }
    }
}
