/*
 * Re-exports drawable resource IDs from another package's R class, each under the same name, so
 * code in this package resolves to the same resources.
 */
package org.wordpress.passcodelock;

public final class R$drawable {
    public static final int passcode_delete = com.ElreVan.Api.R$drawable.passcode_delete;
    public static final int passcode_forgot = com.ElreVan.Api.R$drawable.passcode_forgot;
    public static final int passcode_keyboard_button = com.ElreVan.Api.R$drawable.passcode_keyboard_button;
    public static final int passcode_logo = com.ElreVan.Api.R$drawable.passcode_logo;
}
