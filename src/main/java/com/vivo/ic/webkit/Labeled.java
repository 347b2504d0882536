/*
 * Single-method interface for objects that expose a String label.
 */
package com.vivo.ic.webkit;

public interface Labeled {
    String getLabel();
}
