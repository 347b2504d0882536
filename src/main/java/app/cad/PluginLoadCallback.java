/*
 * Continues once license init reports back. On finish it saves CAD parameters for the file path,
 * opens that path in the viewer through the SDK, finishes the loading activity and posts a
 * follow-up task 1000 ms later. Code 2 posts a task to the activity's handler; every other code is
 * ignored.
 */
package app.cad;

import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.zw.ZWLoadingActivity;

import app.task.MultiTask;

public final class PluginLoadCallback extends CadLoadCallback {

    public final LoadingProgressCallback owner;

    public PluginLoadCallback(LoadingProgressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onModeChanged(int code) {
        if (code == 2) {
            BaseActivity activity = this.owner.loadingActivity;
            activity.mainHandler.post(new androidx.appcompat.widget.a_2(14, this));
        }

    }

    @Override
    public void onFinish() {
        LoadingProgressCallback owner = this.owner;
        CadSoManager.saveCadParam(owner.loadingActivity.intentData.getPath());
        ElreVan_Api_ApplicationContext context = ElreVan_Api_ApplicationContext.getInstance();
        ZWLoadingActivity activity = owner.loadingActivity;
        context.openFile(activity, activity.intentData.getPath(),
                0, "app.cad.CadApplicationContext");

        // The loading activity is finished only after openFile returns, so its intentData path is
        // still readable during the open.
        owner.loadingActivity.finish();
        OfficeApplication.mainHandler.postDelayed(new MultiTask(5, this), 1000L);
    }
}
