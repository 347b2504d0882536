package okio;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;

/**
 * Outcome of the viewer's permission request screen: finishWithResult finishes it with the result, showPermissionDialog explains
 * the permission (request 1059) or, after a refusal, offers the settings screen (request 1060).
 * Also two small screen helpers: dpToPx converts dp to pixels, isRtl tells a right-to-left layout.
 */
public final class ViewerScreenHelper {
    public static void finishWithResult(Activity activity, boolean granted) {
        activity.setResult(granted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }

    public static void showPermissionDialog(int permissionRequestCode, Activity activity, boolean rejected) {
        int title;
        int desc;
        switch (permissionRequestCode) {
            case 10001:
                title = R.string.RecordAudio;
                desc = R.string.RecordPermissionPromt;
                break;
            case 10002:
                title = R.string.Camera;
                desc = R.string.CameraPermissionPromt;
                break;
            case 10005:
                title = R.string.Camera;
                desc = R.string.ScanQRPermissionPromt;
                break;
            case 10003:
                title = R.string.StorageSpace;
                desc = R.string.ViewLocalFilePermissionPromt;
                break;
            case 10006:
                title = R.string.StorageSpace;
                desc = R.string.PickPhotoPermissionPromt;
                break;
            default:
                title = R.string.StorageSpace;
                desc = R.string.SearchLocalFilesPermissionPromt;
                break;
        }
        ElreVan_Api_DialogUtility.showPermissionDialg(activity, title, desc, rejected, new Bundle());
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
