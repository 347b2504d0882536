/*
 * Re-exports style resource IDs from another package's R class under matching names.
 */
package org.wordpress.passcodelock;

public final class R$style {
    public static final int AppBaseTheme = com.ElreVan.Api.R$style.AppBaseTheme;
    public static final int PasscodeInputItemStyle = com.ElreVan.Api.R$style.PasscodeInputItemStyle;
    public static final int PasscodeKeyboardButtonStyle = com.ElreVan.Api.R$style.PasscodeKeyboardButtonStyle;
}
