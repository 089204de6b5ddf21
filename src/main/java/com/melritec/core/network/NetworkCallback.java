package com.melritec.core.network;

/** Told the outcome of a network request: the business code, its message and the raw answer. */
public interface NetworkCallback {
    void onResponse(int code, String message, String body);
}
