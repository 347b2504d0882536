package app.base;

import android.view.View;
import android.view.WindowInsets;

import com.ElreVan.Api.Activity.ZWBaseActivity;

/**
 * Hands the root view's window insets to the activity, which pads its content by them, and
 * passes them on unchanged.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ZWBaseActivity activity;

    public WindowInsetsListener(ZWBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        this.activity.applyWindowInsets(insets);
        return view.onApplyWindowInsets(insets);
    }
}
