package com.melritec.common.dataCenter.base;

/** Receives data the DataCenter publishes: fresh from the server, or first from its cache. */
public interface DataListener<T> {
    void onData(T data, boolean isFromCache);
}
