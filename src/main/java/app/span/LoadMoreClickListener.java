package app.span;

/**
 * No methods are declared here. LinkClickSpan casts implementations to DocumentCallback.
 */
public interface LoadMoreClickListener {
}
