/*
 * Process-wide cache holding two pairs of maps, selected by a type of 0 or 1, plus one
 * single-thread executor for thumbnail work. Each map is held only weakly and is replaced by a new
 * empty map once collected, so callers must keep a strong reference while they use it. Any other
 * type returns null.
 */
package app.config;

import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThumbnailCache {
    public static ThumbnailCache instance = null;
    /**
     * A thumbnail edge of 80 dp, converted to pixels once when the class loads.
     */
    public static final int thumbnailSize = ElreVan_Api_Utility.dip2px(80.0F);
    public WeakReference layerMapRefA = new WeakReference((Object)null);
    public WeakReference indexMapRefA = new WeakReference((Object)null);
    public WeakReference layerMapRefB = new WeakReference((Object)null);
    public WeakReference indexMapRefB = new WeakReference((Object)null);
    public final ExecutorService executor;

    public ThumbnailCache() {
        // One worker thread, so queued tasks run one after another in submission order.
        this.executor = Executors.newFixedThreadPool(1);
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized ThumbnailCache getInstance() {
        if (instance == null) {
            instance = new ThumbnailCache();
        }

        ThumbnailCache cache = instance;
        return cache;
    }

    /**
     * Type 0 uses the B reference and type 1 the A reference; for example, two getLayerMap(1)
     * calls return the same map only if it was strongly held between them.
     */
    public final HashMap getLayerMap(int type) {
        HashMap map;
        switch (type) {
            case 0:
                map = (HashMap)this.layerMapRefB.get();
                if (map == null) {
                    map = new HashMap();
                    this.layerMapRefB = new WeakReference(map);
                }
                break;
            case 1:
                map = (HashMap)this.layerMapRefA.get();
                if (map == null) {
                    map = new HashMap();
                    this.layerMapRefA = new WeakReference(map);
                }
                break;
            default:
                map = null;
        }

        return map;
    }

    public final HashMap getIndexMap(int type) {
        HashMap map;
        switch (type) {
            case 0:
                map = (HashMap)this.indexMapRefB.get();
                if (map == null) {
                    map = new HashMap();
                    this.indexMapRefB = new WeakReference(map);
                }
                break;
            case 1:
                map = (HashMap)this.indexMapRefA.get();
                if (map == null) {
                    map = new HashMap();
                    this.indexMapRefA = new WeakReference(map);
                }
                break;
            default:
                map = null;
        }

        return map;
    }

    @Override
    public final void finalize() throws Throwable {
        // The executor is shut down only when the cache object itself is finalized.
        this.executor.shutdown();
        super.finalize();
    }
}
