/*
 * Passes progress values from a progress generator on to the owning FileRequest2's result
 * listener. Kind 1 also records each value on requestInfo. Separately, a failed background
 * conversion is reported to the annex callback.
 */
package app.convert2;

import java.io.File;

import alldocs.logging.AllDocsLog;
import app.progress.ActionListener;

public final class FileRequestListener2 implements ActionListener {
    public final int kind;
    public final FileRequest2 owner;

    public FileRequestListener2(FileRequest2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onProgress(int progress) {
        int kind = this.kind;
        FileRequest2 blockTag = this.owner;
        switch (kind){
            case 1:
                AllDocsLog.debug("FileRequest", "onVirtualProcess: process = " + progress);
                RequestInfo requestInfo = blockTag.requestInfo;
                if (requestInfo != null) {
                    // Kind 1 stores the value on requestInfo, when present, before forwarding it;
                    // other kinds only forward it.
                    requestInfo.process = progress;
                }
                RequestCallback requestCallback = blockTag.resultListener;
                if (requestCallback != null) {
                    requestCallback.onProcess(progress);
                    break;
                }
                break;

            default:
                RequestCallback resultListener = blockTag.resultListener;
                if (resultListener != null) {
                    resultListener.onProcess(progress);
                    break;
                }
                break;
        }
    }
    public final void onConvertFail(final File file, final String taskId, final String format) {
        AllDocsLog.debug("FileRequest",
                androidx.activity.result.StringLogHelpers.builderWithValue("onConvertFail: taskId = ", taskId, " out = ")
                .append(file != null ? (Object) file.getPath() : (Object) file).toString());
        RequestCallback requestCallback = this.owner.resultListener;
        if (requestCallback != null) {
            // Assumes the result listener wraps an AnnexRequest; the file and format are reported
            // with success set to false.
            ConvertCallback callback = ((AnnexRequest) requestCallback.target).callback;
            if (callback != null) {
                callback.onConverted(file, format, false);
            }
        }
    }
}
