/*
 * Re-exports one layout resource ID from another package's R class under the same name.
 */
package org.wordpress.passcodelock;

public final class R$layout {
    public static final int app_passcode_keyboard = com.ElreVan.Api.R$layout.app_passcode_keyboard;
}
