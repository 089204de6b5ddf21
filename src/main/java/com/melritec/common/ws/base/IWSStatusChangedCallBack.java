package com.melritec.common.ws.base;

/** Told of a quote socket's state: the counter's trade status it pushed, and (re)connection. */
public interface IWSStatusChangedCallBack {
    void onWSUpdate(int status);

    void onWSConnect(boolean connected);
}
