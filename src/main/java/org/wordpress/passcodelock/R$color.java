/*
 * Re-exports color resource IDs from another package's R class under matching names here.
 */
package org.wordpress.passcodelock;

public final class R$color {
    public static final int gray = com.ElreVan.Api.R$color.gray;
    public static final int light_gray = com.ElreVan.Api.R$color.light_gray;
    public static final int list_row_selected = com.ElreVan.Api.R$color.list_row_selected;
}
