/*
 * Empty interface with no methods; implementing it adds no required behavior.
 */
package com.ElreVan.Api.View;

public interface ViewEventCallback {
}
