/*
 * Single no-argument callback, implemented by ToolbarAction and MultiTargetCallback.
 */
package app.toolbar;

public interface Action {
    void run();
}
