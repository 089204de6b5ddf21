/*
 * Sends sign-up, login and arbitrary named events to both Facebook app events and Firebase, using
 * one parameter bundle for both. Each method creates a Facebook logger only when that SDK reports
 * it is initialized, so Firebase still gets the event when Facebook is not ready.
 */
package com.melritec.common.utils.trackdata;

import android.os.Bundle;

import app.AppContext;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.ChannelUtils;
import com.melritec.common.utils.FirebaseUtils;

public class AnalyticsEvents {
    public static final String SUBMIT_VIEW_EVENT = "submit_view";
    public static final String EFFECTIVE_VIEW_EVENT = "effective_view";

    /**
     * isSignUp chooses the event name, "sign_up" or "login". The bundle holds the download channel
     * and the given method label.
     */
    public static void logSignUpOrLogin(boolean isSignUp, String loginMethod) {
        AppEventsLogger fbLogger = null;
        if (FacebookSdk.isInitialized()) {
            fbLogger = AppEventsLogger.newLogger(AppContext.getContext().getApplicationContext());
        }
        String channel = ChannelUtils.getChannel();
        Bundle params = new Bundle();
        params.putString("downloadChannel", channel);
        params.putString("method", loginMethod);

        if (isSignUp) {
            if (fbLogger != null) {
                fbLogger.logEvent("sign_up", params);
            }
            FirebaseUtils.logEvent("sign_up", params);
        } else {
            if (fbLogger != null) {
                fbLogger.logEvent("login", params);
            }
            FirebaseUtils.logEvent("login", params);
        }
    }

    public static void logEventWithUuid(String eventName) {
        // Reads the current account GUID through the router's account service and sends it as
        // "uuid" next to the channel.
        String uuid = ((AccountService) RouteTable.router.accountService().getService().get()).getAccountGuid();
        String channel = ChannelUtils.getChannel();
        AppEventsLogger fbLogger = null;
        if (FacebookSdk.isInitialized()) {
            fbLogger = AppEventsLogger.newLogger(AppContext.getContext().getApplicationContext());
        }
        Bundle params = new Bundle();
        params.putString("uuid", uuid);
        params.putString("downloadChannel", channel);
        if (fbLogger != null) {
            fbLogger.logEvent(eventName, params);
        }
        FirebaseUtils.logEvent(eventName, params);
    }
}
