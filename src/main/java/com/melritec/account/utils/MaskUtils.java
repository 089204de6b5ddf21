/*
 * Two string helpers that hide the middle of a phone number or the name part of an email. Input
 * too short to mask is returned as it is, and null or empty input becomes "".
 */
package com.melritec.account.utils;

import android.text.TextUtils;

/** Masks contact details shown on screen: 138****0000, a***@example.com. */
public final class MaskUtils {
    private MaskUtils() {
    }

    public static String maskMobile(String mobile) {
        // "13800000000" has 11 characters: it keeps the first 3 and the last 4, giving
        // "138****0000". Input with fewer than 7 characters is returned unmasked.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 7) return mobile == null ? "" : mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static String maskEmail(String email) {
        if (TextUtils.isEmpty(email)) return "";
        int at = email.indexOf('@');
        if (at <= 0) return email;
        return email.charAt(0) + "***" + email.substring(at);
    }
}
