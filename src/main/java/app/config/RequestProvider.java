package app.config;

import app.base.TaskHolder;

/**
 * Supplies a TaskHolder on demand through its single method, provide.
 */
public interface RequestProvider {
    TaskHolder provide();
}
