package com.melritec.common.ws;

/** Receives one kind of message pushed over the app's websocket. */
public interface IWSCallBack<T> {
    void onWSReceived(T data);
}
