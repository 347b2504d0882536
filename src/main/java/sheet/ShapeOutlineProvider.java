/*
 * Builds a view's outline for one of three owners, picked by kind. Kind 0 gives a rounded
 * rectangle pushed below the view's bottom, so only its top corners fall inside the view. The
 * other kinds draw a body with smooth corners, shrunk by the arrow height on the side named by a
 * gravity value. They add a triangle whose apex is the arrow tip and merge the two with a path
 * union into the outline. The gravity value decides both where the body leaves room and where the
 * triangle sits; unmatched values leave the paths empty.
 */
package sheet;

import com.torviria.core.utils.SmoothCornerPath;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.torviria.widget.tipspopupwindow.VTipsContainer;

import tips.BottomDialog;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    // 0: bottom sheet, 1: tips container, otherwise: popup dialog with arrow
    public final int kind;
    /**
     * Cast per kind to VBottomSheetBehavior, VTipsContainer or BottomDialog; a mismatched kind and
     * owner throw ClassCastException.
     */
    public final Object owner;
    /**
     * Corner radius for every shape; in kind 0 it is also the extra height added below the view.
     */
    public final int radius;
    public ShapeOutlineProvider(Object owner, int radius, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int kind = this.kind;
        int radius = this.radius;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                int width = view.getWidth();
                VBottomSheetBehavior vBottomSheetBehavior = (VBottomSheetBehavior) owner;
                // Example: a 1080x600 view with radius 24 gets the rect (0,0)-(1080,624). Its
                // lower rounded corners start curving only at y 600, so within the view the bottom
                // stays square.
                outline.setRoundRect(0, 0, width, view.getHeight() + radius, radius);
                return;
            case 1:
                VTipsContainer vTipsContainer = (VTipsContainer) owner;
                // The tip point comes from tipsLayout and becomes the triangle's apex in every
                // branch below.
                PointF arrowTopPoint = vTipsContainer.tipsLayout.getArrowTopPoint();
                Path tipPath = new Path();
                Path tipArrowPath = new Path();
                // Each branch trims the body by the arrow height on the arrow's side and lays the
                // triangle's base, one arrow width long, centred on the tip. The bottom branch
                // measures its base from the tip's y instead of from the view edge.
                switch (vTipsContainer.tipsLayout.getArrowGravity()) {
                    case 3:
                        tipPath.set(SmoothCornerPath.createG2RoundCornerPath(vTipsContainer.tipsLayout.getArrowHeight(), 0.0f, view.getWidth(), view.getHeight(), radius));
                        // Example for the left arrow: arrow height 10, width 20 and tip (0,50)
                        // give the triangle (10,40), (0,50), (10,60), next to a body starting at x
                        // 10.
                        tipArrowPath.moveTo(vTipsContainer.tipsLayout.getArrowHeight(), arrowTopPoint.y - (vTipsContainer.tipsLayout.getArrowWidth() / 2.0f));
                        tipArrowPath.lineTo(arrowTopPoint.x, arrowTopPoint.y);
                        tipArrowPath.lineTo(vTipsContainer.tipsLayout.getArrowHeight(), arrowTopPoint.y + (vTipsContainer.tipsLayout.getArrowWidth() / 2.0f));
                        break;
                    case 5:
                        // Mirror of the left case: the body ends arrow height short of the right
                        // edge, and the base sits on that line.
                        tipPath.set(SmoothCornerPath.createG2RoundCornerPath(0.0f, 0.0f, view.getWidth() - vTipsContainer.tipsLayout.getArrowHeight(), view.getHeight(), radius));
                        tipArrowPath.moveTo(view.getWidth() - vTipsContainer.tipsLayout.getArrowHeight(), arrowTopPoint.y - (vTipsContainer.tipsLayout.getArrowWidth() / 2.0f));
                        tipArrowPath.lineTo(arrowTopPoint.x, arrowTopPoint.y);
                        tipArrowPath.lineTo(view.getWidth() - vTipsContainer.tipsLayout.getArrowHeight(), arrowTopPoint.y + (vTipsContainer.tipsLayout.getArrowWidth() / 2.0f));
                        break;
                    case 48:
                    case 51:
                    case 53:
                        // Top arrows, whether centred or at a corner, share one shape: the body
                        // starts arrow height down, and the base lies at y equal to the arrow
                        // height.
                        tipPath.set(SmoothCornerPath.createG2RoundCornerPath(0.0f, vTipsContainer.tipsLayout.getArrowHeight(), view.getWidth(), view.getHeight(), radius));
                        tipArrowPath.moveTo(arrowTopPoint.x - (vTipsContainer.tipsLayout.getArrowWidth() / 2.0f), vTipsContainer.tipsLayout.getArrowHeight());
                        tipArrowPath.lineTo(arrowTopPoint.x, arrowTopPoint.y);
                        tipArrowPath.lineTo(arrowTopPoint.x + (vTipsContainer.tipsLayout.getArrowWidth() / 2.0f), vTipsContainer.tipsLayout.getArrowHeight());
                        break;
                    case 80:
                    case 83:
                    case 85:
                        // Bottom arrows place the base arrow height above the tip's y; the body's
                        // bottom edge is at view height minus arrow height.
                        tipPath.set(SmoothCornerPath.createG2RoundCornerPath(0.0f, 0.0f, view.getWidth(), view.getHeight() - vTipsContainer.tipsLayout.getArrowHeight(), radius));
                        tipArrowPath.moveTo(arrowTopPoint.x - (vTipsContainer.tipsLayout.getArrowWidth() / 2.0f), arrowTopPoint.y - vTipsContainer.tipsLayout.getArrowHeight());
                        tipArrowPath.lineTo(arrowTopPoint.x, arrowTopPoint.y);
                        tipArrowPath.lineTo(arrowTopPoint.x + (vTipsContainer.tipsLayout.getArrowWidth() / 2.0f), arrowTopPoint.y - vTipsContainer.tipsLayout.getArrowHeight());
                        break;
                }
                tipArrowPath.close();
                // op works in place, so after the union tipPath holds body and arrow as one shape;
                // with unmatched gravity both paths are empty.
                tipPath.op(tipArrowPath, Path.Op.UNION);
                outline.setPath(tipPath);
                return;
            default:
                BottomDialog bottomDialog = (BottomDialog) owner;
                int inset = BottomDialog.arrowEdgeOffset;
                // The tip is placed on the edge named by gravity. For the plain sides it sits at
                // the middle of the edge; for the corner cases it sits arrowEdgeOffset in from the
                // left or right corner. Unmatched gravity leaves it at (0,0).
                PointF arrowPoint = new PointF(0.0f, 0.0f);
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                switch (bottomDialog.gravity) {
                    case 3:
                        arrowPoint.x = 0.0f;
                        // Example: a 300-high view puts a left arrow's tip at (0,150).
                        arrowPoint.y = viewHeight / 2.0f;
                        break;
                    case 5:
                        arrowPoint.x = viewWidth;
                        arrowPoint.y = viewHeight / 2.0f;
                        break;
                    case 48:
                        arrowPoint.x = viewWidth / 2.0f;
                        arrowPoint.y = 0.0f;
                        break;
                    case 51:
                        int topLeftInset = BottomDialog.arrowEdgeOffset;
                        arrowPoint.x = topLeftInset;
                        arrowPoint.y = 0.0f;
                        break;
                    case 53:
                        int topRightInset = BottomDialog.arrowEdgeOffset;
                        // Example: width 600 and arrowEdgeOffset 40 put the tip at x 560 on the
                        // top edge.
                        arrowPoint.x = viewWidth - topRightInset;
                        arrowPoint.y = 0.0f;
                        break;
                    case 80:
                        arrowPoint.x = viewWidth / 2.0f;
                        arrowPoint.y = viewHeight;
                        break;
                    case 83:
                        int bottomLeftInset = BottomDialog.arrowEdgeOffset;
                        arrowPoint.x = bottomLeftInset;
                        arrowPoint.y = viewHeight;
                        break;
                    case 85:
                        int bottomRightInset = BottomDialog.arrowEdgeOffset;
                        arrowPoint.x = viewWidth - bottomRightInset;
                        arrowPoint.y = viewHeight;
                        break;
                }
                // arrowOffset then slides the tip along its edge: vertically for side arrows,
                // horizontally for top and bottom ones. Example: a centred top arrow on a 600-wide
                // view with arrowOffset -50 ends at x 250.
                switch (bottomDialog.gravity) {
                    case 3:
                    case 5:
                        arrowPoint.y += bottomDialog.arrowOffset;
                        break;
                    case 48:
                    case 51:
                    case 53:
                    case 80:
                    case 83:
                    case 85:
                        arrowPoint.x += bottomDialog.arrowOffset;
                        break;
                }
                Path dialogPath = new Path();
                Path dialogArrowPath = new Path();
                switch (bottomDialog.gravity) {
                    case 3:
                        // Same construction as the tips case, except the triangle's base is set 3
                        // units inside the body instead of on its edge, so the two shapes overlap
                        // before the union.
                        Path leftCornerPath = SmoothCornerPath.createG2RoundCornerPath(bottomDialog.getArrowHeight(), 0.0f, (float) view.getWidth(), (float) view.getHeight(), (float) radius);
                        // If SmoothCornerPath.a returns null, a plain rounded rectangle with the same bounds is
                        // used instead.
                        if (leftCornerPath != null) {
                            dialogPath.set(leftCornerPath);
                        } else {
                            dialogPath.addRoundRect(new RectF((float) bottomDialog.getArrowHeight(), 0.0f, (float) view.getWidth(), (float) view.getHeight()), (float) radius, (float) radius, Path.Direction.CW);
                        }
                        // Example: arrow height 12, width 24 and tip (0,150) give base points
                        // (15,138) and (15,162) against a body starting at x 12.
                        dialogArrowPath.moveTo(bottomDialog.getArrowHeight() + 3, arrowPoint.y - (bottomDialog.getArrowWidth() / 2.0f));
                        dialogArrowPath.lineTo(arrowPoint.x, arrowPoint.y);
                        dialogArrowPath.lineTo(bottomDialog.getArrowHeight() + 3, arrowPoint.y + (bottomDialog.getArrowWidth() / 2.0f));
                        break;
                    case 5:
                        Path rightCornerPath = SmoothCornerPath.createG2RoundCornerPath(0.0f, 0.0f, (float) (view.getWidth() - bottomDialog.getArrowHeight()), (float) view.getHeight(), (float) radius);
                        if (rightCornerPath != null) {
                            dialogPath.set(rightCornerPath);
                        } else {
                            dialogPath.addRoundRect(new RectF(0.0f, 0.0f, (float) (view.getWidth() - bottomDialog.getArrowHeight()), (float) view.getHeight()), (float) radius, (float) radius, Path.Direction.CW);
                        }
                        // Right-side mirror: the base is at width minus arrow height minus 3,
                        // again 3 units inside the body.
                        dialogArrowPath.moveTo(view.getWidth() - bottomDialog.getArrowHeight() - 3, arrowPoint.y - (bottomDialog.getArrowWidth() / 2.0f));
                        dialogArrowPath.lineTo(arrowPoint.x, arrowPoint.y);
                        dialogArrowPath.lineTo(view.getWidth() - bottomDialog.getArrowHeight() - 3, arrowPoint.y + (bottomDialog.getArrowWidth() / 2.0f));
                        break;
                    case 48:
                    case 51:
                    case 53:
                        Path topCornerPath = SmoothCornerPath.createG2RoundCornerPath(0.0f, (float) bottomDialog.getArrowHeight(), (float) view.getWidth(), (float) view.getHeight(), (float) radius);
                        if (topCornerPath != null) {
                            dialogPath.set(topCornerPath);
                        } else {
                            dialogPath.addRoundRect(new RectF(0.0f, (float) bottomDialog.getArrowHeight(), (float) view.getWidth(), (float) view.getHeight()), (float) radius, (float) radius, Path.Direction.CW);
                        }
                        // The base lies at y arrow height plus 3, just below the body's top edge.
                        dialogArrowPath.moveTo(arrowPoint.x - (bottomDialog.getArrowWidth() / 2.0f), bottomDialog.getArrowHeight() + 3);
                        dialogArrowPath.lineTo(arrowPoint.x, arrowPoint.y);
                        dialogArrowPath.lineTo(arrowPoint.x + (bottomDialog.getArrowWidth() / 2.0f), bottomDialog.getArrowHeight() + 3);
                        break;
                    case 80:
                    case 83:
                    case 85:
                        Path bottomCornerPath = SmoothCornerPath.createG2RoundCornerPath(0.0f, 0.0f, (float) view.getWidth(), (float) (view.getHeight() - bottomDialog.getArrowHeight()), (float) radius);
                        if (bottomCornerPath != null) {
                            dialogPath.set(bottomCornerPath);
                        } else {
                            dialogPath.addRoundRect(new RectF(0.0f, 0.0f, (float) view.getWidth(), (float) (view.getHeight() - bottomDialog.getArrowHeight())), (float) radius, (float) radius, Path.Direction.CW);
                        }
                        // With the tip at y equal to the view height, the base is 3 units above
                        // the body's bottom. For example, height 300 and arrow height 12 give a
                        // body bottom of 288 and a base at 285.
                        dialogArrowPath.moveTo(arrowPoint.x - (bottomDialog.getArrowWidth() / 2.0f), arrowPoint.y - bottomDialog.getArrowHeight() - 3.0f);
                        dialogArrowPath.lineTo(arrowPoint.x, arrowPoint.y);
                        dialogArrowPath.lineTo(arrowPoint.x + (bottomDialog.getArrowWidth() / 2.0f), arrowPoint.y - bottomDialog.getArrowHeight() - 3.0f);
                        break;
                }
                dialogArrowPath.close();
                // The union is stored in dialogPath, which becomes the outline; unmatched gravity
                // leaves it empty.
                dialogPath.op(dialogArrowPath, Path.Op.UNION);
                outline.setPath(dialogPath);
                return;
        }
    }
}
