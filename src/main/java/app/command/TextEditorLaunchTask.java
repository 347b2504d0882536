/*
 * Builds an intent for the text editor activity that carries the default text and the
 * multiline-text flag, then starts it from the viewer activity.
 */
package app.command;

import android.app.Activity;
import android.content.Intent;

import com.ElreVan.Api.Activity.ZWTextEditorActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

/**
 * Opens the text editor with the given default value.
 */
public final class TextEditorLaunchTask extends ActionTask {
    public final String defValue;
    public final boolean isMText;

    public TextEditorLaunchTask(String defValue, boolean isMText) {
        super();
        this.defValue = defValue;
        this.isMText = isMText;
    }

    @Override
    public final void execute() {
        final Activity activity = ZWDwgJni.getActivity();
        Intent intent = new Intent(activity, ZWTextEditorActivity.class);
        // Extras are read back by their exact key, so a receiver must use defValue and isMtext
        // with this spelling.
        intent.putExtra("defValue", this.defValue);
        intent.putExtra("isMtext", this.isMText);
        activity.startActivity(intent);
    }
}
