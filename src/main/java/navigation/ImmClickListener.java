package navigation;

import android.app.Activity;
import android.view.View;

import com.vivo.ic.multiwebview.immersive.ImmNavigationBarView;

/**
 * Clicks on the immersive title bar. Kind 0 is the bar itself, which takes the click so that it
 * does not reach the page below; kind 1 is the back icon, which presses back in the host activity.
 */
public final class ImmClickListener implements View.OnClickListener {
    public final ImmNavigationBarView barView;
    public final int kind;

    public ImmClickListener(ImmNavigationBarView barView, int kind) {
        this.barView = barView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 1 || barView.getCommonWebView() == null) {
            return;
        }
        Activity activity = barView.getCommonWebView().getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
