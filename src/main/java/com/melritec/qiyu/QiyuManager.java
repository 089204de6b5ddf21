package com.melritec.qiyu;

/**
 * The customer-service chat (Qiyu SDK, not bundled here): the handler its pages use for app links,
 * installed by whoever sets the chat up.
 */
public final class QiyuManager {
    private static QiyuUrlHandler urlHandler;

    private QiyuManager() {
    }

    public static QiyuUrlHandler getUrlHandler() {
        return urlHandler;
    }

    public static void setUrlHandler(QiyuUrlHandler handler) {
        urlHandler = handler;
    }
}
