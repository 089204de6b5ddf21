package com.melritec.core.rust;

import java.util.HashMap;

import uniffi.engine.Env;

/**
 * What the Rust engine asks the app for: its server environment, key/value store (tokens and
 * other engine state), device and header values and feature flags.
 */
public interface RustConfigProvider {
    Env getEnv();

    String getTrackingLogUrl();

    String get(String key);

    void set(String key, String value);

    void remove(String key);

    HashMap<String, String> getDeviceInfo();

    HashMap<String, String> getCommonHeaders();

    HashMap<String, Boolean> getFeatureFlags();

    HashMap<String, String> getRequestHeaders(String url);

    boolean isDebug();
}
