/*
 * Sends one request through the chain's RequestCodec and builds the response from what comes back.
 * The steps run in a fixed order: headers, an optional body, finishRequest, response headers, then
 * the response body. StreamAllocation is told via noNewStreams whenever the connection should take
 * no further streams. Checked exceptions leave a() unwrapped through sneakyThrow.
 */
package app.http;

import java.net.ProtocolException;
import java.util.logging.Logger;

import bytes.ByteArrays;
import app.reflect.ReflectionUtils;
import stream.StreamAllocation;
import util.Utils;

import okhttp3.c0_2;
import okhttp3.e0_2;
import okhttp3.f0_2;
import okhttp3.g0_2;
import okhttp3.t_2;

import okio.l_2;
import okio.m_2;

public final class CallServerInterceptor implements t_2 {
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override // okhttp3.t_2
    public final f0_2 a(InterceptorChain chain) {
        try {
            RequestCodec requestCodec = chain.codec;
            c0_2 request = chain.request;
            StreamAllocation streamAllocation = chain.streamAllocation;
            // This time is captured before any headers are written. It is stored on the response
            // builder together with a second reading taken after the response headers arrive.
            long currentTimeMillis = System.currentTimeMillis();
            requestCodec.writeRequestHeaders(request);
            e0_2 responseBuilder = null;
            if (Utils.requiresBody(request.b) && request.d != null) {
                // When the request has Expect: 100-continue, its headers are flushed and a status
                // is read before any body is sent. The body follows only if that read yields null.
                if ("100-continue".equalsIgnoreCase(request.c.c("Expect"))) {
                    requestCodec.flushRequest();
                    responseBuilder = requestCodec.readResponseHeaders(true);
                }
                // A non-null builder at this point means headers came back before the body was
                // sent, so the body is skipped. On a connection with no http2Connection,
                // noNewStreams then keeps further requests off it.
                if (responseBuilder == null) {
                    // The codec's body sink is wrapped in ForwardingSink and then in m_2, and
                    // request.d writes into that. bufferedSink is closed before finishRequest
                    // runs.
                    ForwardingSink forwardingSink = new ForwardingSink(requestCodec.createRequestBody(request, request.d.contentLength()));
                    Logger logger = l_2.a;
                    m_2 bufferedSink = new m_2(forwardingSink);
                    ReflectionUtils reflectionUtils = request.d;
                    reflectionUtils.writeTo(bufferedSink);
                    bufferedSink.close();
                } else if (chain.connection.http2Connection == null) {
                    streamAllocation.noNewStreams();
                }
            }
            requestCodec.finishRequest();
            if (responseBuilder == null) {
                responseBuilder = requestCodec.readResponseHeaders(false);
            }
            responseBuilder.a = request;
            responseBuilder.e = streamAllocation.connection().handshake;
            responseBuilder.k = currentTimeMillis;
            responseBuilder.l = System.currentTimeMillis();
            f0_2 response = responseBuilder.a();
            int code = response.c;
            // A 100 status means the final response is still to come, so headers are read a second
            // time. For example, 100 followed by 200 returns the 200 response. Only one extra read
            // is made.
            if (code == 100) {
                e0_2 continueBuilder = requestCodec.readResponseHeaders(false);
                continueBuilder.a = request;
                continueBuilder.e = streamAllocation.connection().handshake;
                continueBuilder.k = currentTimeMillis;
                continueBuilder.l = System.currentTimeMillis();
                response = continueBuilder.a();
                code = response.c;
            }
            f0_2 result;
            // A WebSocket upgrade (101) gets ByteArrays.EMPTY_BODY instead of a codec body. Every
            // other response gets openResponseBody.
            if (this.forWebSocket && code == 101) {
                e0_2 builder = response.x();
                builder.g = ByteArrays.EMPTY_BODY;
                result = builder.a();
            } else {
                e0_2 builder2 = response.x();
                builder2.g = requestCodec.openResponseBody(response);
                result = builder2.a();
            }
            // A case-insensitive "close" in the Connection header of either the request or the
            // response stops new streams on this connection.
            if ("close".equalsIgnoreCase(result.a.c.c("Connection")) || "close".equalsIgnoreCase(result.w("Connection"))) {
                streamAllocation.noNewStreams();
            }
            // A 204 or 205 response may not carry content, so a body reporting a length above 0
            // fails, with a message such as "HTTP 204 had non-zero Content-Length: 12".
            if (code == 204 || code == 205) {
                g0_2 body = (g0_2) result.g;
                int bodyKind = body.a;
                if (body.b > 0L) {
                    StringBuilder builder = androidx.activity.result.StringLogHelpers.builderWithLong("HTTP ", code,
                            " had non-zero Content-Length: ");
                    bodyKind = body.a;
                    throw new ProtocolException(builder.append(body.b).toString());
                }
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and the
            // original Throwable, checked or not, propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
