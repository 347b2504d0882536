package app.span;

/**
 * The load-more callback of the empty-list footer. Its "load more" link hands the tap to the
 * DocumentCallback that implements it.
 */
public interface LoadMoreClickListener {
}
