/*
 * Marker interface that declares no methods for implementers to provide.
 */
package com.vivo.ic.webkit;

public interface WebEventListener {
}
