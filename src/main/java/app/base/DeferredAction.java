package app.base;

import com.ElreVan.Api.Activity.ZWTextEditorActivity;

/**
 * Work an editor listener posts to run after its key event: kind 0 closes the keyboard of the
 * attribute editor (Enter on an attribute row), kind 3 submits the text editor as its Done button
 * does.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final EditorActionListener listener;

    public DeferredAction(int kind, EditorActionListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ((AttributeRowAdapter) this.listener.target).activity.hideKeyboard();
        } else if (this.kind == 3) {
            new TextEditorClickListener((ZWTextEditorActivity) this.listener.target, 1).onClick(null);
        }
    }
}
