/*
 * Performs one UI step for a TaskHolder's activity, chosen by kind. 0 shows the progress view with
 * the Uploading text, 1 shows it plainly, 2 hides it, and any other kind runs the Runnables queued
 * in the host's extra list. Each of the first three kinds checks for ZWDwgViewerActivity and
 * otherwise treats the activity as a ZWBlockPickerActivity. PaletteManager posts kinds 0 to 2
 * through the host's runOnUiThread2.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.base.TaskHolder;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.R;

import java.util.ArrayList;

public final class PaletteUiRunnable implements Runnable {
    public final int kind;
    public final TaskHolder host;

    public PaletteUiRunnable(final TaskHolder host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Kind 3 falls to the default branch, so this constructor builds a queue drainer.
     */
    public PaletteUiRunnable(final TaskHolder host) {
        this.kind = 3;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Any activity that is not the viewer is cast to the picker, so another activity
                // type throws ClassCastException here and in the next two kinds.
                final Context activity = host.getActivity();
                if (activity instanceof ZWDwgViewerActivity) {
                    final ZWDwgViewerActivity zwDwgViewerActivity = (ZWDwgViewerActivity)activity;
                    zwDwgViewerActivity.progressAnimation = true;
                    zwDwgViewerActivity.showLoadingView();
                    break;
                }
                final ZWBlockPickerActivity zwBlockPickerActivity = (ZWBlockPickerActivity)activity;
                zwBlockPickerActivity.showProgress();
                zwBlockPickerActivity.progressText.setText(activity.getString(R.string.Uploading));
                break;
            }
            case 1: {
                final Activity activity2 = host.getActivity();
                if (activity2 instanceof ZWDwgViewerActivity) {
                    final ZWDwgViewerActivity zwDwgViewerActivity2 = (ZWDwgViewerActivity)activity2;
                    zwDwgViewerActivity2.progressAnimation = true;
                    zwDwgViewerActivity2.showLoadingView();
                    break;
                }
                ((ZWBlockPickerActivity)activity2).showProgress();
                break;
            }
            case 2: {
                // On the picker, the view is hidden as INVISIBLE, which keeps its
                // layout space.
                final Activity activity3 = host.getActivity();
                if (activity3 instanceof ZWDwgViewerActivity) {
                    ((ZWDwgViewerActivity)activity3).hideExportingViews();
                    break;
                }
                ((ZWBlockPickerActivity)activity3).progressView.setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                // drain the queued runnables in order
                while (((ArrayList)host.extra).size() > 0) {
                    final Runnable runnable = (Runnable)((ArrayList)host.extra).get(0);
                    ((ArrayList)host.extra).remove(0);
                    try {
                        runnable.run();
                    }
                    catch (NullPointerException ex) {}
                }
                break;
            }
        }
    }
}
