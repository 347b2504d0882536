/*
 * Wraps a q_2 and passes b, c, flush and close straight through to it. The constructor rejects
 * null, so delegate is always set. toString reads as ForwardingSink followed by the delegate's own
 * string in parentheses. CallServerInterceptor places it between the codec's request-body sink and
 * m_2.
 */
package app.http;

import okio.q_2;
import okio.t_2;

public final class ForwardingSink implements q_2 {
    public final q_2 delegate;

    public ForwardingSink(q_2 delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override // okio.q_2
    public final t_2 b() {
        return this.delegate.b();
    }

    @Override // okio.q_2
    public final void c(okio.f_2 source, long byteCount) {
        this.delegate.c(source, byteCount);
    }

    @Override // okio.q_2
    public final void close() {
        closeDelegate();
    }

    @Override // okio.q_2
    public final void flush() {
        flushDelegate();
    }

    @Override
    public final String toString() {
        return describe();
    }

    public final void closeDelegate() {
        this.delegate.close();
    }

    public final void flushDelegate() {
        this.delegate.flush();
    }

    public final String describe() {
        return ForwardingSink.class.getSimpleName() + "(" + this.delegate.toString() + ")";
    }
}
