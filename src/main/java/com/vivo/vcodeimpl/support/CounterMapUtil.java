/*
 * Keeps per-key integer counters in a caller-supplied map, using one class-wide lock so
 * increments, decrements and reads on any map never interleave; empty or null keys are ignored.
 */
package com.vivo.vcodeimpl.support;

import android.text.TextUtils;

import java.util.Map;

public class CounterMapUtil {
  /**
   * Shared by every map passed in, so calls on unrelated maps also wait on each other.
   */
  private static final Object lock = new Object();

  public CounterMapUtil() {
  }

  public static void increment(Map<String, Integer> map, String key) {
    if (!TextUtils.isEmpty(key)) {
      synchronized (lock) {
        Integer value = map.get(key);
        if (value == null) {
          map.put(key, 1);
        } else {
          map.put(key, value + 1);
        }

      }
    }
  }

  /**
   * Missing keys stay missing, and a count never drops below zero: 1 becomes 0, and 0 stays 0.
   */
  public static void decrement(Map<String, Integer> map, String key) {
    if (!TextUtils.isEmpty(key)) {
      synchronized (lock) {
        Integer value = map.get(key);
        if (value != null) {
          map.put(key, Math.max(value - 1, 0));
        }

      }
    }
  }

  public static int getCount(Map<String, Integer> map, String key) {
    if (TextUtils.isEmpty(key)) {
      return 0;
    } else {
      synchronized (lock) {
        Integer value = map.get(key);
        if (value == null){
          return 0;
        }
          return value;
      }
    }
  }
}
