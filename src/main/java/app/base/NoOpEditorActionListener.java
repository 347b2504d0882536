package app.base;

import android.view.KeyEvent;
import android.widget.TextView;

// Empty TextView.OnEditorActionListener — always returns false, so the default handling still runs
public final class NoOpEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
