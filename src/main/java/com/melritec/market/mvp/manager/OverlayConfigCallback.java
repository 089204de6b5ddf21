package com.melritec.market.mvp.manager;

import overlay.OverlayConfig;

/** The answer of an overlay config request; failure carries what went wrong. */
public interface OverlayConfigCallback {
    void onSuccess(OverlayConfig config);

    void onFailure(Throwable e);
}
