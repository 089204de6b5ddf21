package com.melritec.common.global.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** How a verification code goes to the phone: "sms" (a text) or "voice" (a call reading it out). */
@Retention(RetentionPolicy.SOURCE)
@StringDef({SendType.SMS, SendType.VOICE})
public @interface SendType {
    String SMS = "sms";
    String VOICE = "voice";
}
