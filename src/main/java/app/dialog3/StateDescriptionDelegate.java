/*
 * Accessibility delegate that copies the state description computed for its host's node onto a
 * separate RelativeLayout each time that node is initialized.
 */
package app.dialog3;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

public final class StateDescriptionDelegate extends View.AccessibilityDelegate {
  public final RelativeLayout layout;

  public StateDescriptionDelegate(final RelativeLayout layout) {
    super();
    this.layout = layout;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(
      final View host, final AccessibilityNodeInfo info) {
    // super runs first so that info already holds the host's state description when it is copied
    // below.
    super.onInitializeAccessibilityNodeInfo(host, info);
    layout.setStateDescription(info.getStateDescription());
  }
}
