package com.melritec.common.rust;

import android.content.Context;

import com.melritec.core.network.HttpRequest;

import app.AppContext;

/**
 * Whether a page's request goes through the engine's HTTP client instead of OkHttp: a switch kept
 * in the app's settings (off unless turned on), for requests to the app's own server only.
 */
public class RustHttpSwitch {
    public static final Companion Companion = new Companion();
    private static final String PREFS = "rust_http";
    private static final String KEY_ENABLED = "enabled";

    public static final class Companion {
        private Companion() {
        }

        public boolean isEnabled() {
            return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false);
        }

        public void setEnabled(boolean enabled) {
            AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
        }

        public boolean shouldUseRust(HttpRequest request) {
            return isEnabled() && request.getUrl().startsWith(com.melritec.core.network.NetworkManager.getInstance().getBaseUrl());
        }
    }
}
