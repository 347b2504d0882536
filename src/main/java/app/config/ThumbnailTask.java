/*
 * Background job that asks native code for a block thumbnail file, decodes it into a Bitmap,
 * deletes the file and posts the bitmap to a Handler; blockIndex, cacheType, handler and cacheRef
 * must all be set before run.
 */
package app.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import app.base.UiTaskRunnable2;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;

import java.lang.ref.WeakReference;

public final class ThumbnailTask implements Runnable {
    public int blockIndex;
    public int cacheType;
    public Handler handler;
    public WeakReference cacheRef;

    public ThumbnailTask() {
    }

    @Override
    public final void run() {
        int size = ThumbnailCache.thumbnailSize;
        int blockIndex = this.blockIndex;
        int cacheType = this.cacheType;
        String thumbPath = ZWDwgJni.getBlockThumbWithBlockIndex(blockIndex, cacheType, size);
        // With no thumbnail path, the block's entry is removed from the index map for this
        // cacheType; cacheRef must still reach the cache.
        if (thumbPath == null) {
            ((ThumbnailCache)this.cacheRef.get()).getIndexMap(cacheType).remove(Integer.valueOf(blockIndex));
        } else {
            // If a path is returned but the file is absent, nothing is posted and the index entry
            // stays.
            if (ElreVan_Api_FileManager.fileExistAtPath(thumbPath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(thumbPath);
                ElreVan_Api_FileManager.deleteFileAtPath(thumbPath);
                // Delivery is delayed by 50 ms on the handler's thread; the file is already
                // deleted by then, so only the decoded bitmap carries the image.
                this.handler.postDelayed(new UiTaskRunnable2(2, this, bitmap), 50L);
            }

        }
    }
}
