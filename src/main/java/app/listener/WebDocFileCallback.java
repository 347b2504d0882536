/*
 * Listens to file requests for a WebDocActivity and counts them in an AtomicInteger that is passed
 * in. On start, kinds 0 and 1 post one main-thread task when the count reaches a target: 2 for
 * kind 0, the image count for kind 1. Any other kind posts a setSingle command string built from
 * the payload file. On stop, every kind deletes the request's payload File if it exists.
 */
package app.listener;

import app.convert2.FileRequest;
import app.convert2.FileRequestListener;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.application.OfficeApplication;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class WebDocFileCallback implements FileRequestListener {
    public final int kind;
    public final WebDocActivity webDocActivity;
    public final AtomicInteger counter;

    public WebDocFileCallback(int kind, WebDocActivity webDocActivity, AtomicInteger counter) {
        this.kind = kind;
        this.webDocActivity = webDocActivity;
        this.counter = counter;
    }

    @Override
    public final void onStart(FileRequest request) {
        switch (kind) {
            case 0:
                counter.incrementAndGet();
                // The test is for equality, so the task is posted only on the increment that lands
                // exactly on the target; the counter's value before the first start decides when
                // that happens.
                if (counter.get() == 2) {
                    OfficeApplication.mainHandler.post(new androidx.appcompat.widget.a_2(6, this));
                    return;
                }
                return;
            case 1:
                counter.incrementAndGet();
                if (counter.get() == webDocActivity.imageList.size()) {
                    OfficeApplication.mainHandler.post(new androidx.appcompat.widget.a_2(7, this));
                    return;
                }
                return;
            default:
                File outputFile = (File) request.payload;
                if (outputFile != null) {
                    final String path = "file://" + outputFile.getPath();
                    // the page index is the file name between the last '/' and the last '.'
                    final String command = "setSingle(" + (Integer.parseInt(path.substring(path.lastIndexOf(47) + 1, path.lastIndexOf(46))) - 1) + ",'" + path + "')";
                    OfficeApplication.mainHandler.post(new androidx.constraintlayout.motion.widget.TwoValueTask(2, this, command));
                    counter.incrementAndGet();
                    counter.get();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStop(FileRequest request) {
        switch (kind) {
            case 0:
                // All kinds share the same cleanup, and each casts the payload to File.
                File outputFile = (File) request.payload;
                if (outputFile.exists()) {
                    outputFile.delete();
                    return;
                }
                return;
            case 1:
                File outputFile2 = (File) request.payload;
                if (outputFile2.exists()) {
                    outputFile2.delete();
                    return;
                }
                return;
            default:
                File outputFile3 = (File) request.payload;
                if (outputFile3.exists()) {
                    outputFile3.delete();
                    return;
                }
                return;
        }
    }
}
