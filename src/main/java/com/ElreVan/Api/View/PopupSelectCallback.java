/*
 * Callback type held by ItemPopupWindow, cast to DwgViewerCallback when an option is tapped.
 */
package com.ElreVan.Api.View;

public interface PopupSelectCallback {
}
