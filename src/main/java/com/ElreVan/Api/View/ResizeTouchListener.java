/*
 * Drag handling shared by an inserted image and its four corner handles in a
 * ZWInsertImageViewGroup. Dragging the image moves it, and dragging a handle resizes the image
 * while the opposite corner stays fixed. Positions are RelativeLayout margins computed from raw
 * screen coordinates. Only one view drags at a time, and a second finger stops dragging until the
 * next fresh touch. A handle's move is snapped to the group's aspect ratio and a minimum size,
 * then the handle's params and the image's params are rewritten before the group stores the image
 * info and lays out the handles.
 */
package com.ElreVan.Api.View;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

public final class ResizeTouchListener implements View.OnTouchListener {
    /**
     * Offset from the finger's raw position to the dragged view's top-left margins, taken on
     * ACTION_DOWN, so the grabbed point stays under the finger. For example, a margin of 100 with
     * the finger at 130 gives 30, and moving the finger to 180 then places the view at 150.
     */
    public final Point downPoint;
    public final ZWInsertImageViewGroup parentGroup;
    /**
     * Set only by ACTION_DOWN and cleared by a second pointer, so moves after a multi-touch are
     * ignored until a new gesture starts.
     */
    public boolean dragging;
    /**
     * View that owns the current gesture. A down on another view is refused until ACTION_UP or
     * ACTION_CANCEL releases this one.
     */
    public View draggedView;

    public ResizeTouchListener(ZWInsertImageViewGroup parentGroup) {
        this.parentGroup = parentGroup;
        this.downPoint = new Point();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are used because the view moves under the finger, and coordinates
        // relative to the view would shift with it.
        int rawX = (int)event.getRawX();
        int rawY = (int)event.getRawY();
        int action = event.getAction();
        Point downPoint = this.downPoint;
        // Masking drops the pointer index.
        int maskedAction = action & MotionEvent.ACTION_MASK;
        switch(maskedAction) {
            case MotionEvent.ACTION_DOWN:
                if (this.draggedView != null && this.draggedView != view) {
                    // Returning false declines the whole gesture for this second view.
                    return false;
                }

                this.draggedView = view;
                this.dragging = true;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
                downPoint.x = rawX - params.leftMargin;
                downPoint.y = rawY - params.topMargin;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.draggedView = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging) {
                    break;
                }

                // Proposed new top-left margins for the dragged view.
                Point target = new Point(rawX - downPoint.x, rawY - downPoint.y);
                int viewId = view.getId();
                ZWInsertImageViewGroup group = this.parentGroup;
                PointF corner = null;
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)group.imageView.getLayoutParams();
                float imageWidth = imageParams.width;
                // The image itself, or an image with a non-positive layout width such as
                // MATCH_PARENT or WRAP_CONTENT, skips the constraint below, and the view simply
                // follows the finger.
                float imageHeight = imageParams.height;
                // Corner handles keep the image's aspect ratio and a minimum handle size
                if (imageWidth > 0.0F && viewId != R.id.insert_Image) {
                    // aspectRatio acts as height over width here, since y is set to x * ratio.
                    float ratio = group.aspectRatio;
                    if (viewId == R.id.ltPoint) {
                        // Offset from the fixed bottom-right corner. A drag that grows or shrinks
                        // the image normally gives negative x and y.
                        corner = new PointF(target.x - imageParams.leftMargin - imageWidth, target.y - imageParams.topMargin - imageHeight);
                        // If the drag is at or past the fixed corner's x, y is zeroed and the
                        // minimum-size step below decides the size. This also avoids dividing by a
                        // zero x.
                        if (corner.x >= 0.0F) {
                            corner.y = 0.0F;
                        } else {
                            // This keeps the smaller extent so the result fits inside the dragged
                            // box. Example: ratio 0.5, image at (100,100) sized 200x100, target
                            // (50,80). The corner is (-250,-120), and the slope 0.48 is below 0.5,
                            // so x becomes -240. Adding back (300,200) gives (60,80), an image of
                            // 240x120.
                            if (corner.y / corner.x > ratio) {
                                corner.y = corner.x * ratio;
                            } else {
                                corner.x = corner.y / ratio;
                            }

                        }

                        // The shorter side may not drop below handleSizePx: the width when ratio
                        // >= 1, the height otherwise. The other side follows from the ratio.
                        if ((double)ratio >= 1.0D) {
                            if (corner.x > (float)(-ZWInsertImageViewGroup.handleSizePx)) {
                                corner.x = (float)(-ZWInsertImageViewGroup.handleSizePx);
                                corner.y = (float)(-ZWInsertImageViewGroup.handleSizePx) * ratio;
                            }
                        }

                        if ((double)ratio < 1.0D && corner.y > (float)(-ZWInsertImageViewGroup.handleSizePx)) {
                            corner.y = (float)(-ZWInsertImageViewGroup.handleSizePx);
                            corner.x = corner.y / ratio;
                        }

                        // Converts back to absolute margins by adding the fixed corner's position.
                        corner.x += (float)imageParams.leftMargin + imageWidth;
                        corner.y += (float)imageParams.topMargin + imageHeight;
                    } else if (viewId == R.id.rtPoint) {
                        // The fixed corner is bottom-left, so valid drags have positive x and
                        // negative y, and the slope is compared with -ratio. The clamping mirrors
                        // the top-left case.
                        float negRatio = -ratio;
                        corner = new PointF(target.x - imageParams.leftMargin, target.y - imageParams.topMargin - imageHeight);
                        if (corner.x <= 0.0F) {
                            corner.y = 0.0F;
                        } else {
                            if (corner.y / corner.x < negRatio) {
                                corner.y = corner.x * negRatio;
                            } else {
                                corner.x = corner.y / negRatio;
                            }

                        }

                        if ((double)negRatio <= -1.0D) {
                            if (corner.x < (float)ZWInsertImageViewGroup.handleSizePx) {
                                corner.x = (float)ZWInsertImageViewGroup.handleSizePx;
                                corner.y = (float)ZWInsertImageViewGroup.handleSizePx * negRatio;
                            }
                        }

                        if ((double)negRatio > -1.0D && corner.y > (float)(-ZWInsertImageViewGroup.handleSizePx)) {
                            corner.y = (float)(-ZWInsertImageViewGroup.handleSizePx);
                            corner.x = corner.y / negRatio;
                        }

                        corner.x += (float)imageParams.leftMargin;
                        corner.y += (float)imageParams.topMargin + imageHeight;
                    } else if (viewId == R.id.lbPoint) {
                        // The fixed corner is top-right, so valid drags have negative x and
                        // positive y.
                        float negRatio = -ratio;
                        corner = new PointF(target.x - imageParams.leftMargin - imageWidth, target.y - imageParams.topMargin);
                        if (corner.x >= 0.0F) {
                            corner.y = 0.0F;
                        } else {
                            if (corner.y / corner.x < negRatio) {
                                corner.y = corner.x * negRatio;
                            } else {
                                corner.x = corner.y / negRatio;
                            }

                        }

                        if ((double)negRatio <= -1.0D) {
                            if (corner.x > (float)(-ZWInsertImageViewGroup.handleSizePx)) {
                                corner.x = (float)(-ZWInsertImageViewGroup.handleSizePx);
                                corner.y = (float)(-ZWInsertImageViewGroup.handleSizePx) * negRatio;
                            }
                        }

                        if ((double)negRatio > -1.0D && corner.y < (float)ZWInsertImageViewGroup.handleSizePx) {
                            corner.y = (float)ZWInsertImageViewGroup.handleSizePx;
                            corner.x = corner.y / negRatio;
                        }

                        corner.x += (float)imageParams.leftMargin + imageWidth;
                        corner.y += (float)imageParams.topMargin;
                    } else if (viewId == R.id.rbPoint) {
                        // The fixed corner is the image's top-left margin, so both offsets are
                        // positive.
                        corner = new PointF(target.x - imageParams.leftMargin, target.y - imageParams.topMargin);
                        if (corner.x <= 0.0F) {
                            corner.y = 0.0F;
                        } else {
                            if (corner.y / corner.x > ratio) {
                                corner.y = corner.x * ratio;
                            } else {
                                corner.x = corner.y / ratio;
                            }

                        }

                        if ((double)ratio >= 1.0D) {
                            if (corner.x < (float)ZWInsertImageViewGroup.handleSizePx) {
                                corner.x = (float)ZWInsertImageViewGroup.handleSizePx;
                                corner.y = (float)ZWInsertImageViewGroup.handleSizePx * ratio;
                            }
                        }

                        if ((double)ratio < 1.0D && corner.y < (float)ZWInsertImageViewGroup.handleSizePx) {
                            corner.y = (float)ZWInsertImageViewGroup.handleSizePx;
                            corner.x = corner.y / ratio;
                        }

                        corner.x += (float)imageParams.leftMargin;
                        corner.y += (float)imageParams.topMargin;
                    }

                    // Casting to int truncates, so the resulting size can be a pixel off the exact
                    // ratio.
                    target = new Point((int)corner.x, (int)corner.y);
                }

                RelativeLayout.LayoutParams handleParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
                handleParams.leftMargin = target.x;
                handleParams.topMargin = target.y;
                // When the handle would pass the surface's right edge, rightMargin becomes the
                // negative overflow, so left margin + width + right margin equals the surface
                // width. Otherwise rightMargin is 0.
                if (handleParams.leftMargin + handleParams.width > ElreVan_Api_Utility.getSurfaceWidth()) {
                    handleParams.rightMargin = ElreVan_Api_Utility.getSurfaceWidth() - target.x - handleParams.width;
                } else {
                    handleParams.rightMargin = 0;
                }

                // The same rule applies vertically against the surface height.
                if (handleParams.topMargin + handleParams.height > ElreVan_Api_Utility.getSurfaceHeight()) {
                    handleParams.bottomMargin = ElreVan_Api_Utility.getSurfaceHeight() - target.y - handleParams.height;
                } else {
                    handleParams.bottomMargin = 0;
                }

                view.setLayoutParams(handleParams);
                // Each handle's target is the image corner it stands for. The image edges on that
                // handle's sides move to the target while the opposite edges keep their positions.
                // The image view matches no branch and keeps only the new margins set above.
                viewId = view.getId();
                ZWInsertImageViewGroup imageGroup = this.parentGroup;
                RelativeLayout.LayoutParams resizedParams = (RelativeLayout.LayoutParams)imageGroup.imageView.getLayoutParams();
                if (viewId == R.id.ltPoint) {
                    // The right edge, leftMargin + width, stays put, so the new width is that edge
                    // minus the new left margin. The same holds for the height against the bottom
                    // edge.
                    resizedParams.width = resizedParams.leftMargin + resizedParams.width - target.x;
                    resizedParams.height = resizedParams.topMargin + resizedParams.height - target.y;
                    resizedParams.leftMargin = target.x;
                    resizedParams.topMargin = target.y;
                } else if (viewId == R.id.rtPoint) {
                    resizedParams.width = target.x - resizedParams.leftMargin;
                    resizedParams.height = resizedParams.topMargin + resizedParams.height - target.y;
                    resizedParams.topMargin = target.y;
                } else if (viewId == R.id.lbPoint) {
                    resizedParams.width = resizedParams.leftMargin + resizedParams.width - target.x;
                    resizedParams.height = target.y - resizedParams.topMargin;
                    resizedParams.leftMargin = target.x;
                } else if (viewId == R.id.rbPoint) {
                    resizedParams.width = target.x - resizedParams.leftMargin;
                    resizedParams.height = target.y - resizedParams.topMargin;
                }

                imageGroup.imageView.setLayoutParams(resizedParams);
                imageGroup.storeImageInfo(false);
                imageGroup.layoutHandles();
        }

        // Every event is consumed, except a down refused above.
        return true;
    }
}
