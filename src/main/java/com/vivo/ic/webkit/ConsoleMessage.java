package com.vivo.ic.webkit;

/**
 * Holds the console message levels that DocChromeClient maps the platform levels to.
 */
public final class ConsoleMessage {
    public enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }
}
