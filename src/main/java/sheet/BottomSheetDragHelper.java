/*
 * Limits where a dragged bottom-sheet view may move and passes the resulting position on to the
 * VBottomSheetBehavior. clampViewPosition damps motion past the behavior's limits and bounds the
 * result. onPositionChanged reports the slide and then either lays the view out itself or hands
 * the offset to the behavior.
 */
package sheet;

import android.view.View;

import androidx.core.math.MathUtils;

import com.torviria.widget.sheet.VBottomSheetBehavior;

public final class BottomSheetDragHelper {

	public final VBottomSheetBehavior behavior;

	public BottomSheetDragHelper(VBottomSheetBehavior vBottomSheetBehavior) {
		this.behavior = vBottomSheetBehavior;
	}

	public final int clampViewPosition(View view, int top, int dy) {
		VBottomSheetBehavior behavior = this.behavior;
		behavior.getClass();
		int currentTop = view.getTop();
		int expandedOffset = behavior.getExpandedOffset();
		if (currentTop > expandedOffset) {
			if (!behavior.q) {
				int currentTop2 = view.getTop();
				int contentLimit = behavior.p;
				if (currentTop2 >= contentLimit) {
					// top − dy is the position before this move; a damped share of dy is then
					// added back.
					int calculatedA = top - dy;
					int diff2 = view.getTop() - behavior.p;
					float motionRatio = dy;
					float calculatedB = 0.0f;
					// Damping fades linearly over 350 px. With dy 20 and the view 175 px past p,
					// the extra is 20·0.5·0.3 = 3, so the result is top − 17; at 350 px or more
					// the extra is 0.
					if (diff2 == 0.0f) {
						calculatedB = motionRatio * 0.3f;
					} else if (Math.abs((float) diff2) < 350f) {
						calculatedB = ((1.0f - (Math.abs((float) diff2) / 350f)) * motionRatio) * 0.3f;
					}
					int finalVelocityHint = calculatedA + (int) calculatedB;
					return MathUtils.clamp(finalVelocityHint, behavior.getExpandedOffset() - (behavior.X ? 350 : 0), behavior.p + 350);
				}
				return MathUtils.clamp(top, behavior.getExpandedOffset() - (behavior.X ? 35 : 0), behavior.p + 35);
			}
			return MathUtils.clamp(top, behavior.getExpandedOffset() - (behavior.X ? 35 : 0), behavior.C);
		} else {
			// Above the expanded offset the divisor grows with distance. With expanded offset 100
			// and top 60, it is 40/4 + 5 = 15, so dy −30 adds −2 to top − dy = 90, giving 88.
			int diff = Math.abs(behavior.getExpandedOffset() - top) / 4 + 5;
			int finalVelocityHint = dy / diff + (top - dy);
			return MathUtils.clamp(finalVelocityHint, behavior.getExpandedOffset() - (behavior.X ? 35 : 0), behavior.q ? behavior.C : behavior.p);
		}
	}

	public final void onPositionChanged(View view, int i) {
		int topOffset;
		VBottomSheetBehavior behavior = this.behavior;
		// The slide is dispatched before any layout change, for every position.
		behavior.dispatchOnSlide(i);
		if (i < behavior.getExpandedOffset()) {
			if (behavior.Q) {
				topOffset = behavior.getExpandedOffset();
			} else {
				view.layout(view.getLeft(), view.getTop(), view.getRight(), behavior.C);
				return;
			}
		} else {
			if (behavior.Z) {
				return;
			}
			topOffset = i;
		}
		behavior.c(topOffset, view);
	}
}
