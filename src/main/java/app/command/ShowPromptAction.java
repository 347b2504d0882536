/*
 * Refreshes the coordinate prompt of the drawing activity from a point passed in. The prompt is
 * always activated and its done button shown or hidden. The point is written into
 * posState.currentPoint and the coordinate texts refreshed only while neither coordinate edit has
 * focus. When text watchers exist, the unit editor's activeInputIndex is then moved from -1 or -2
 * to -200.
 */
package app.command;

import android.graphics.PointF;
import android.view.View;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWAbstractUnitEditorToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.View.ZWDwgPromtView;

/**
 * 更新绘图界面的坐标提示面板。
 * 该动作显示提示面板、设置完成按钮的可见性，并在坐标输入框无焦点时同步传入的坐标值。
 */
public final class ShowPromptAction extends ActionTask {
    public final double pointX;
    public final double pointY;
    public final boolean visible;

    /**
     * 构造函数。
     *
     * @param x        目标点的 X 坐标值
     * @param y        目标点的 Y 坐标值
     * @param visible  是否显示完成按钮
     */
    public ShowPromptAction(double x, double y, boolean visible) {
        this.pointX = x;
        this.pointY = y;
        this.visible = visible;
    }

    @Override
    public final void execute() {
        ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
        ZWDwgPromtView promptView = activity.dwgPromtView;

        // 设置提示视图的显示标志
        promptView.posState.active = true;
        promptView.updateRelativePosVisibility();
        promptView.posState.doneVisible = visible;
        // GONE rather than INVISIBLE, so a hidden done button takes no layout space.
        promptView.doneBtn.setVisibility(visible ? View.VISIBLE : View.GONE);

        ZWMainToolsbarFragment mainToolsbarFragment = activity.getMainToolsbarFragment();
        // 坐标输入框有焦点时不覆盖其内容
        if (promptView.xPosEdit.isFocused() || promptView.yPosEdit.isFocused()) {
            return;
        }
        // 更新位置
        PointF point = promptView.posState.currentPoint;
        // Coordinates are narrowed from double to float to fit PointF.
        point.x = (float) pointX;
        point.y = (float) pointY;
        promptView.updateCoordinateTexts();
        // Without text watchers the method stops after refreshing the texts and leaves the unit
        // editor untouched.
        if (promptView.textWatchers == null) {
            return;
        }

        ZWAbstractUnitEditorToolsbarFragment unitEditorToolsbar = mainToolsbarFragment.unitEditorToolsbar;
        if (unitEditorToolsbar != null) {
            int currentInputPos = unitEditorToolsbar.activeInputIndex;
            // Only -1 and -2 are replaced; any other index is kept.
            if (currentInputPos == -1 || currentInputPos == -2) {
                int firstInputPos = -200;
                unitEditorToolsbar.activeInputIndex = firstInputPos;
            }
        }
    }
}
