/*
 * Replaces parts of a sensitive string with asterisks according to the mask type fixed at
 * construction; the phone, ID-card, email and card-number types keep a readable part, and any
 * other type stars every character.
 */
package com.vivo.vcodeimpl.desen.masking;

import android.text.TextUtils;

public class SensitiveMasker extends Masker {

    private final String maskType;

    public SensitiveMasker(String maskType) {
        this.maskType = maskType;

    }


    @Override
    public String mask(String originalField) {
        // Null or empty input comes back as given, before any substring call is reached.
        if (TextUtils.isEmpty(originalField)) {
            return originalField;
        }

        switch (maskType) {
            case "phoneNum":
                String resultPhone = originalField;
                // For 13812345678 no prefix is cut and the result is 1381********, four kept
                // characters plus a fixed eight asterisks whatever the input length.
                if (originalField.startsWith("+")) {
                    resultPhone = originalField.substring(1);
                }
                if (originalField.startsWith("86")) {
                    resultPhone = resultPhone.substring(3);
                }
                return resultPhone.substring(0, 4) + "********";
            case "idCard":
                String resultIdCard = originalField;
                // A 15-character ID keeps its first 12 characters and its last one; an
                // 18-character ID keeps its first 14 and the one at index 16; any other length is
                // returned unchanged.
                if (originalField.length() == 15) {
                    return originalField.substring(0, 12) + "**" + originalField.charAt(14);
                } else if (originalField.length() == 18) {
                    return originalField.substring(0, 14) + "**" + originalField.charAt(16) + "*";
                } else {
                    return resultIdCard;
                }
            case "email":
                String resultEmail = originalField;
                int index = originalField.indexOf("@");
                if (index != -1) {
                    return "***" + originalField.substring(index);
                } else {
                    return resultEmail;
                }
            case "creditCard":
                String resultCreditCard = originalField;
                int length = originalField.length();
                if (length > 6) {
                    // A 16-digit number such as 1234567890123456 keeps 123456 and gets ten
                    // asterisks, so the output length equals the input length.
                    return originalField.substring(0, 6) + maskRepeat(length - 6);
                } else {
                    return resultCreditCard;
                }


            default:
                return maskRepeat(originalField.length());
        }
    }

    /**
     * Builds a run of num asterisks; a count of zero or less gives an empty string.
     */
    private String maskRepeat(int num) {
        String result = "";
        for (int i = 0; i < num; i++) {
            result += "*";
        }

        return result;
    }

}
