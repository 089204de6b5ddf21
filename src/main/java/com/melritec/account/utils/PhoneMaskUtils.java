package com.melritec.account.utils;

/** The phone number as shown in prompts (middle digits hidden). */
public final class PhoneMaskUtils {
    private PhoneMaskUtils() {
    }

    public static String mask(String mobile) {
        return MaskUtils.maskMobile(mobile);
    }
}
