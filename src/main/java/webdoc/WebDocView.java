package webdoc;

/**
 * The top guide's click callback. Its only implementation is the app lambda
 * androidx.constraintlayout.core.state.ScreenCallback, whose field screen holds the WebDocActivity that exports
 * the document when the guide's link is tapped.
 */
public interface WebDocView {
}
