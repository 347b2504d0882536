/*
 * Operations that CallServerInterceptor calls in this order: writeRequestHeaders, then optionally
 * flushRequest and createRequestBody, then finishRequest, readResponseHeaders and
 * openResponseBody. It never calls cancel.
 */
package app.http;

import java.net.ProtocolException;

import okhttp3.c0_2;
import okhttp3.e0_2;
import okhttp3.f0_2;
import okhttp3.g0_2;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import okio.q_2;

public interface RequestCodec {
    void finishRequest();

    void writeRequestHeaders(c0_2 request) throws ConnectionShutdownException;

    g0_2 openResponseBody(f0_2 response);

    void cancel();

    void flushRequest();

    q_2 createRequestBody(c0_2 request, long contentLength);

    /**
     * expectContinue is true only for the early read after an Expect: 100-continue flush. A null
     * result then makes the caller send the body.
     */
    e0_2 readResponseHeaders(boolean expectContinue) throws ProtocolException, StreamResetException;
}
