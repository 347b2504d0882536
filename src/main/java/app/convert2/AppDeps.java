/*
 * Owns one static TaskHolder that the conversion classes share for their flags and states.
 */
package app.convert2;

import app.base.TaskHolder;

public abstract class AppDeps {
    public static final TaskHolder taskManager = new TaskHolder();
}
