package com.melritec.core.network;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Observes every API call NetworkManager runs: onStart before sending, then onResponse with the
 * decoded envelope or onFailure. NetworkManager clones the registered listener once per call.
 */
public interface NetworkEventListener {
    void onStart();

    void onResponse(Request request, Response response, ApiResponse anetResponse, long tcpTime, long responseBodyLength);

    void onFailure(Request request, Throwable t);

    NetworkEventListener clone();
}
