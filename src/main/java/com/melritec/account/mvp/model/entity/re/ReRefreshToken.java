package com.melritec.account.mvp.model.entity.re;

/** Answer of a token refresh (AccountApi). */
public class ReRefreshToken {

    public com.melritec.account.mvp.model.entity.AppToken credentials;

    public com.melritec.account.mvp.model.entity.AppToken getCredentials() {
        return credentials;
    }
}
