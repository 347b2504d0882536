/*
 * Lookup table from each webkit console MessageLevel ordinal to a case number: TIP 1, LOG 2,
 * WARNING 3, ERROR 4, DEBUG 5. The array is sized to the enum's length, so entries never filled
 * stay 0.
 */
package app.webview.bridge;

import com.vivo.ic.webkit.ConsoleMessage;

public abstract class MessageLevelMap {
  public static final int[] $SwitchMap$com$vivo$ic$webkit$ConsoleMessage$MessageLevel =
      new int[ConsoleMessage.MessageLevel.values().length];

  static {
    // Each assignment has its own try, so a constant missing from the runtime enum leaves only its
    // own entry at 0.
    try {
      $SwitchMap$com$vivo$ic$webkit$ConsoleMessage$MessageLevel[
              ConsoleMessage.MessageLevel.TIP.ordinal()] =
          1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$vivo$ic$webkit$ConsoleMessage$MessageLevel[
              ConsoleMessage.MessageLevel.LOG.ordinal()] =
          2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$vivo$ic$webkit$ConsoleMessage$MessageLevel[
              ConsoleMessage.MessageLevel.WARNING.ordinal()] =
          3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$vivo$ic$webkit$ConsoleMessage$MessageLevel[
              ConsoleMessage.MessageLevel.ERROR.ordinal()] =
          4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$vivo$ic$webkit$ConsoleMessage$MessageLevel[
              ConsoleMessage.MessageLevel.DEBUG.ordinal()] =
          5;
    } catch (NoSuchFieldError e) {}
  }
}
