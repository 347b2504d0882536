/*
 * Bridge command that ignores both its content and its callback id.
 */
package app.webview.bridge;

public final class NoOpBarCommand implements BridgeCommand {
  @Override
  public final void dispatch(final String content, final String callbackId) {}
}
