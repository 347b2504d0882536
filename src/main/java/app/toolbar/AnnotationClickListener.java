/*
 * Click handler for an annotation toolbar, with behaviour chosen by the type given at
 * construction; every click ends the fragment's current mode, resets it to 0 and asks the main
 * toolbar to queue bar 0.
 */
package app.toolbar;

import android.view.View;

import com.ElreVan.Api.Fragment.ToolsBar.ZWAnnotationToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;

public final class AnnotationClickListener implements View.OnClickListener {
    public final int type;
    public final ZWAnnotationToolsbarFragment fragment;

    public AnnotationClickListener(ZWAnnotationToolsbarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 finishes an active mode with done() while any other type calls cancel();
        // selectedMode must be read before setSelectedMode(0) clears it.
        switch (type) {
            case 0:
                int mode = fragment.selectedMode;
                if (mode != 0) {
                    ZWDwgJni.done();
                }

                fragment.setSelectedMode(0);
                fragment.mainToolsbar.enqueueBar(0, null);

                return;
            default:
                mode = fragment.selectedMode;
                if (mode != 0) {
                    ZWDwgJni.cancel();
                }
                fragment.setSelectedMode(0);
                fragment.mainToolsbar.enqueueBar(0, null);
        }
    }
}
