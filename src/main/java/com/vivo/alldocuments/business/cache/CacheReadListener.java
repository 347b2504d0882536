/*
 * Reports a single boolean outcome through its one method.
 */
package com.vivo.alldocuments.business.cache;

public interface CacheReadListener {
    void onResult(boolean result);
}
