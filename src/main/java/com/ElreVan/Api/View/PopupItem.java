/*
 * Pairs a string resource shown as an option's text with the id passed to the callback.
 */
package com.ElreVan.Api.View;

public final class PopupItem {
    public final int title;
    public final int id;

    public PopupItem(int title, int id) {
        this.title = title;
        this.id = id;
    }
}
