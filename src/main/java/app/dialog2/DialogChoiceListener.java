/*
 * Dialog button handler whose mode picks one action: return the chosen palette index to a target
 * fragment, close the WebDocActivity and end the process, or open one of three system settings
 * screens. Only mode 0 uses the clicked index i, and modes outside 0 to 4 do nothing.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ElreVan.Api.Fragment.Dialog.ZWPalettelistFragment;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int mode;

    public DialogChoiceListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent();
                // The clicked item index becomes the selectPaletteIndex extra; for example,
                // tapping the third entry sends 2, delivered with RESULT_OK and the fragment's own
                // request code.
                intent.putExtra("selectPaletteIndex", i);
                ZWPalettelistFragment fragment = (ZWPalettelistFragment) target;
                fragment.getTargetFragment().onActivityResult(
                        fragment.getTargetRequestCode(),
                        Activity.RESULT_OK,
                        intent
                );
                dialogInterface.dismiss();
                break;
            }
            case 1: {
                WebDocActivity activity = (WebDocActivity) target;
                activity.finishAndRemoveTask();
                // System.exit runs right after finishAndRemoveTask, ending the whole process
                // rather than only this activity.
                System.exit(0);
                break;
            }
            case 2: {
                Intent intent2 = new Intent("android.settings.SETTINGS");
                ((View) target).getContext().startActivity(intent2);
                break;
            }
            case 3: {
                Intent intent3 = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                Activity activity2 = (Activity) target;
                // The package extra tells the notification settings screen which app's settings to
                // show.
                intent3.putExtra("android.provider.extra.APP_PACKAGE", activity2.getPackageName());
                activity2.startActivity(intent3);
                break;
            }
            case 4: {
                Intent intent4 = new Intent("android.settings.WIRELESS_SETTINGS");
                ((Context) target).startActivity(intent4);
                break;
            }
        }
    }
}
