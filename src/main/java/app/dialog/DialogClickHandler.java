/*
 * Routes a dialog button press to one of two actions on the document screen that owns the holder.
 * The handler's own kind picks the action, and the holder's kind picks the class its owner is cast
 * to. That owner must really be an instance of the chosen class, or the cast throws
 * ClassCastException.
 */
package app.dialog;

import app.document.FileUtils;

import android.app.Activity;
import android.content.DialogInterface;

import com.vivo.alldocuments.activity.markdown.MarkDownActivity;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;

import app.dialog3.PopupItemClickListener;

/**
 * Dialog button listener. Kind 0 opens the current document in another app and any other kind
 * saves it as the original. The holder's kind picks the activity: 1 means MarkDownActivity and any
 * other value means FenbevoActivity.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The holder's kind and owner are read on every click rather than copied here, so the values
     * it has at click time decide the outcome.
     */
    public final PopupItemClickListener holder;

    public DialogClickHandler(PopupItemClickListener listener, int i) {
        this.kind = i;
        this.holder = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The which argument naming the pressed button is ignored; only the kind fixed at
        // construction decides the action.
        int i2 = this.kind;
        PopupItemClickListener popupItemClickListener = this.holder;
        switch (i2) {
            case 0:
                int i3 = popupItemClickListener.kind;
                Object obj = popupItemClickListener.owner;
                switch (i3) {
                    case 1:
                        Activity markDownActivity = (MarkDownActivity) obj;
                        // The target is the data URI of the intent that launched the activity,
                        // passed through unchanged.
                        FileUtils.openWithOtherApps(markDownActivity, markDownActivity.getIntent().getData());
                        break;
                    default:
                        Activity fenbevoActivity = (FenbevoActivity) obj;
                        FileUtils.openWithOtherApps(fenbevoActivity, fenbevoActivity.getIntent().getData());
                        break;
                }
                break;
            default:
                int i4 = popupItemClickListener.kind;
                Object obj2 = popupItemClickListener.owner;
                switch (i4) {
                    case 1:
                        // Both save branches call the activity class's static saveAsOrigin with
                        // the owner as its argument.
                        MarkDownActivity.saveAsOrigin((MarkDownActivity) obj2);
                        break;
                    default:
                        FenbevoActivity.saveAsOrigin((FenbevoActivity) obj2);
                        break;
                }
                break;
        }
    }
}
