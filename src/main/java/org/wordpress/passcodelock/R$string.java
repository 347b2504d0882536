/*
 * Re-exports string resource IDs from another package's R class under matching names, so text
 * looked up here by these IDs resolves to that package's strings.
 */
package org.wordpress.passcodelock;

public final class R$string {
    public static final int passcode_change_passcode = com.ElreVan.Api.R$string.passcode_change_passcode;
    public static final int passcode_enter_old_passcode = com.ElreVan.Api.R$string.passcode_enter_old_passcode;
    public static final int passcode_enter_passcode = com.ElreVan.Api.R$string.passcode_enter_passcode;
    public static final int passcode_manage = com.ElreVan.Api.R$string.passcode_manage;
    public static final int passcode_preference_title = com.ElreVan.Api.R$string.passcode_preference_title;
    public static final int passcode_re_enter_passcode = com.ElreVan.Api.R$string.passcode_re_enter_passcode;
    public static final int passcode_set = com.ElreVan.Api.R$string.passcode_set;
    public static final int passcode_turn_off = com.ElreVan.Api.R$string.passcode_turn_off;
    public static final int passcode_turn_on = com.ElreVan.Api.R$string.passcode_turn_on;
    public static final int passcode_wrong_passcode = com.ElreVan.Api.R$string.passcode_wrong_passcode;
}
