/*
 * Runs one of two jobs chosen by kind. For kind 0, name is the preference key and value the stored
 * long. Otherwise name goes into a FileRequest together with the plugin zip file, value goes into
 * an UnzipCallback, and the request is posted as a BackgroundTask on WorkExecutor.
 */
package app.file;

import app.convert2.ClientHolder;
import app.convert2.FileRequest;
import app.document.FileUtils2;
import app.document.WorkExecutor;
import app.animation.values.KeyframeSet;
import app.task.UnzipCallback;
import app.task.FenbevoLoadTask;
import alldocs.logging.AllDocsLog;
import com.vivo.alldocuments.activity.BaseActivity;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * kind 0 stores the document's open time under its time key in the BaseActivity's preferences
 * (LaunchManager reads it back). Any other kind downloads into the plugin path of an
 * FenbevoLoadTask.
 */
public final class DownloadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String name;
    public final long value;

    public DownloadTask(Object object, String string, long j, int n) {
        this.kind = n;
        this.target = object;
        this.name = string;
        this.value = j;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BaseActivity) this.target).preferences.putLong(this.name, this.value);
                return;
            default:
                FenbevoLoadTask fenbevoLoadTask = (FenbevoLoadTask) this.target;
                File file = new File(fenbevoLoadTask.activity.pluginZipPath);
                FileRequest fileRequest = new FileRequest(this.name, file);
                // The request bundles three parts: the shared OkHttpClient from ClientHolder as
                // xKeyframe, the FileRequest as yKeyframe and the UnzipCallback as yValue.
                KeyframeSet request = new KeyframeSet();
                request.xKeyframe = (OkHttpClient) ClientHolder.instance.slot;
                request.yKeyframe = fileRequest;
                // Its result is ignored here; the check that gates the download is the makeFile
                // call on the request's payload below.
                FileUtils2.makeFile(file);
                request.yValue = new UnzipCallback(fenbevoLoadTask, this.value);
                AllDocsLog.debug("FenbevoPluginDowmload", "downLoad: ");
                String url = (String) fileRequest.slot;
                File targetFile = (File) fileRequest.payload;
                // When the payload is null or makeFile fails only a debug line is logged; no task
                // is posted, so the UnzipCallback is never reached.
                if (targetFile == null) {
                    AllDocsLog.debug("FenbevoPluginDowmload", "downLoad: file null");
                } else if (!FileUtils2.makeFile(targetFile)) {
                    AllDocsLog.debug("FenbevoPluginDowmload", "makeFile: failed");
                } else {
                    WorkExecutor workExecutor = WorkExecutor.getInstance();
                    BackgroundTask backgroundTask = new BackgroundTask(request, url, targetFile, 6);
                    workExecutor.getClass();
                    WorkExecutor.post(backgroundTask);
                }
                return;
        }
    }
}
