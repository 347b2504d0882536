/*
 * Re-exports view ID resources from another package's R class, each field under the same name.
 * Views looked up here by these IDs are therefore the ones declared under those IDs in the other
 * package's layouts.
 */
package org.wordpress.passcodelock;

public final class R$id {
    public static final int AppUnlockLinearLayout1 = com.ElreVan.Api.R$id.AppUnlockLinearLayout1;
    /**
     * button0 through button9 are ten numbered button IDs, listed in numeric order ahead of the
     * erase and forgot-passcode buttons.
     */
    public static final int button0 = com.ElreVan.Api.R$id.button0;
    public static final int button1 = com.ElreVan.Api.R$id.button1;
    public static final int button2 = com.ElreVan.Api.R$id.button2;
    public static final int button3 = com.ElreVan.Api.R$id.button3;
    public static final int button4 = com.ElreVan.Api.R$id.button4;
    public static final int button5 = com.ElreVan.Api.R$id.button5;
    public static final int button6 = com.ElreVan.Api.R$id.button6;
    public static final int button7 = com.ElreVan.Api.R$id.button7;
    public static final int button8 = com.ElreVan.Api.R$id.button8;
    public static final int button9 = com.ElreVan.Api.R$id.button9;
    public static final int button_erase = com.ElreVan.Api.R$id.button_erase;
    public static final int button_forgot_passcode = com.ElreVan.Api.R$id.button_forgot_passcode;
    public static final int image_forgot_passcode = com.ElreVan.Api.R$id.image_forgot_passcode;
    public static final int passcode_logo = com.ElreVan.Api.R$id.passcode_logo;
    public static final int pin_code_row = com.ElreVan.Api.R$id.pin_code_row;
    /**
     * pincode_1 to pincode_4 are four separate view IDs, one per numbered slot.
     */
    public static final int pincode_1 = com.ElreVan.Api.R$id.pincode_1;
    public static final int pincode_2 = com.ElreVan.Api.R$id.pincode_2;
    public static final int pincode_3 = com.ElreVan.Api.R$id.pincode_3;
    public static final int pincode_4 = com.ElreVan.Api.R$id.pincode_4;
    public static final int tableLayout1 = com.ElreVan.Api.R$id.tableLayout1;
    public static final int title_message = com.ElreVan.Api.R$id.title_message;
    public static final int top_message = com.ElreVan.Api.R$id.top_message;
}
