package app.base;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ListPopupWindow;


import app.config.ThumbnailCache;
import app.config.ThumbnailTask;
import app.menu.MenuAdapter;
import app.menu.MenuViewHolder;
import app.task.FenbevoDownloadCallback;
import app.task.MultiTask;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.ic.multiwebview.CommonWebView;

import fastscroll.FastScroller;

import java.io.OutputStream;

/**
 * A Runnable whose kind picks the job; target and value hold what that kind works on:
 * 0 opens value (a path) in the viewer target off the UI thread, 1 ends an upload of value (the
 * uploaded path) for the CallbackDispatcher target, 2 stores the thumbnail bitmap value of the
 * ThumbnailTask target, 3 logs the debug info value of the view target, 5 moves the shown popup of
 * the MenuAdapter target to the row of the holder value, 7 writes the decoded bytes value of a
 * Fenbevo export, 8 refreshes the FastScroller value once its list is laid out, 9 runs the script
 * value in the CommonWebView target.
 */
public final class UiTaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public UiTaskRunnable2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ZWDwgViewerActivity activity = (ZWDwgViewerActivity) this.target;
                // The new path is queued in the app context, then the viewer reopens on its UI
                // thread with the current meta type.
                ElreVan_Api_ApplicationContext.getInstance().pushNewFile((String) this.value, ZWDwgViewerActivity.currentMetaType);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.refreshFile(true);
                    }
                });
                return;
            }
            case 1: {
                // The successful twin of ViewerActionRunnable action 0: the temp file goes, an
                // export is reported as saved, and the waiting save thread is woken.
                ZWDwgViewerActivity activity = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
                ElreVan_Api_FileManager.deleteFileAtPath(ElreVan_Api_FileManager.getTempFilePath());
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
                if (activity == null) {
                    return;
                }
                if (activity.isExporting) {
                    activity.dwgViewerBridge.exportResult(activity, true, (String) this.value, true, ZWDwgViewerActivity.exportFormat);
                }
                activity.exitAfterSave = false;
                CallbackDispatcher.finishViewerAndNotify(dispatcher, activity, (Runnable) dispatcher.target);
                return;
            }
            case 2: {
                ThumbnailTask task = (ThumbnailTask) this.target;
                ThumbnailCache cache = (ThumbnailCache) task.cacheRef.get();
                if (cache != null) {
                    cache.getLayerMap(task.cacheType).put(Integer.valueOf(task.blockIndex), (Bitmap) this.value);
                    cache.getIndexMap(task.cacheType).remove(Integer.valueOf(task.blockIndex));
                }
                ZWBlockPickerActivity picker = (ZWBlockPickerActivity) ZWBlockPickerActivity.sharedPicker.getActivity();
                if (picker != null && picker.blockAdapter != null) {
                    picker.blockAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 3:
                Log.d("DebugUtils", ((View) this.target).getClass().getName() + " version " + this.value);
                return;
            case 5: {
                MenuAdapter adapter = (MenuAdapter) this.target;
                ListPopupWindow popup = adapter.menuView.popupWindow;
                if (popup != null && popup.isShowing()) {
                    popup.setAnchorView(MenuViewHolder.getItemRoot((MenuViewHolder) this.value));
                    popup.show();
                }
                return;
            }
            case 7: {
                // The decoded image is written to the chosen target off the UI thread; then the
                // export progress runs to its end on the UI thread (MultiTask 1). A failed write
                // stops the progress instead.
                FenbevoActivity activity = ((FenbevoDownloadCallback) this.target).activity;
                OutputStream out = null;
                boolean written = false;
                try {
                    out = activity.getContentResolver().openOutputStream(activity.exportUri);
                    out.write((byte[]) this.value);
                    written = true;
                } catch (Exception e) {
                    Log.e("FenbevoActivity", "onExported: write failed " + e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (written) {
                    activity.runOnUiThread(new MultiTask(1, this));
                } else if (activity.progressGenerator != null) {
                    activity.progressGenerator.stop();
                }
                return;
            }
            case 8:
                ((FastScroller) this.value).updateScrollState();
                return;
            case 9:
                ((CommonWebView) this.target).evaluateJavascript((String) this.value);
                return;
            default:
        }
    }
}
