/*
 * Shared LruCache limited to 20 entries, reached through the static instance.
 */
package model;

import androidx.collection.LruCache;

public final class ValueCache{
  public final static ValueCache instance=new ValueCache();

  public final LruCache cache;

  public ValueCache() {
    this.cache=new LruCache(20);
  }
}
