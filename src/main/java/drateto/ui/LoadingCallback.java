/*
 * Receives the cancel and retry clicks that LoadingActionClickListener forwards from a loading
 * view.
 */
package drateto.ui;

public interface LoadingCallback {
    void onCancel();

    void onRetry();
}
