package com.melritec.common.certificate;

import com.melritec.core.network.NetworkManager;

/** TLS state of the API client. */
public final class CertificateManager {
    private static final CertificateManager INSTANCE = new CertificateManager();

    public static CertificateManager getInstance() {
        return INSTANCE;
    }

    /**
     * After a failed TLS handshake: drops the API client's pooled connections, so the next call
     * opens a new connection and checks the server's certificates afresh.
     */
    public void refreshCertificates() {
        NetworkManager.getInstance().getClient().connectionPool().evictAll();
    }
}
