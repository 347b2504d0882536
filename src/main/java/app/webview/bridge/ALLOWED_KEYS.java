/*
 * Holds a shared list of two key strings, filled once when the class loads.
 */
package app.webview.bridge;

import java.util.ArrayList;

public abstract class ALLOWED_KEYS {
  public static final ArrayList ALLOWED_KEYS;

  static {
    ALLOWED_KEYS = new ArrayList<>();
    ALLOWED_KEYS.add("vvc_r");
    ALLOWED_KEYS.add("vvc_n");
  }
}
