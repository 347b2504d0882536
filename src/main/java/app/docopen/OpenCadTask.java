/*
 * Callback that LaunchManager hands to CadSoManager.initLicense to continue a CAD open. On mode 2,
 * onModeChanged posts a_2 with code 4 and the activity to the main thread; other modes do nothing.
 * onFinish saves the URI's path as the CAD parameter, opens that path through the library's
 * application context, finishes the launching activity, and shows the third-party file tip using
 * the application object.
 */
package app.docopen;

import android.app.Activity;
import android.net.Uri;

import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.zw.ZWLoadingActivity;

import app.cad.CadSoManager;

import app.cad.CadLoadCallback;

import alldocs.logging.AllDocsLog;

public final class OpenCadTask extends CadLoadCallback {
    public final Uri uri;
    public final Activity activity;

    public OpenCadTask(Uri uri, Activity activity) {
        this.uri = uri;
        this.activity = activity;
    }

    @Override
    public final void onModeChanged(int i) {
        if (i == 2) {
            OfficeApplication.mainHandler.post(new androidx.appcompat.widget.a_2(4, this.activity));
        }
    }

    @Override
    public final void onFinish() {
        String path = this.uri.getPath();
        AllDocsLog.debug("LaunchManager", "openCad getPath:" + this.uri.getPath());
        CadSoManager.saveCadParam(path);
        ElreVan_Api_ApplicationContext.getInstance().openFile(this.activity, this.uri.getPath(), 0, "app.cad.CadApplicationContext");
        this.activity.finish();
        ZWLoadingActivity.showThirdFileTip(OfficeApplication.instance);
    }
}
