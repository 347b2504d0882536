/*
 * Holds the input stream for a web resource response and rejects StringBufferInputStream instances
 * at construction.
 */
package com.vivo.ic.webkit;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringBufferInputStream;

public final class WebResourceResponse2 {
    public final InputStream stream;

    public WebResourceResponse2(FileInputStream stream) {
        // A null stream throws NullPointerException here from getClass(). Otherwise the stream is
        // stored as passed, without copying.
        if (StringBufferInputStream.class.isAssignableFrom(stream.getClass())) {
            throw new IllegalArgumentException("StringBufferInputStream is deprecated and must not be passed to a WebResourceResponse");
        }
        this.stream = stream;
    }
}
