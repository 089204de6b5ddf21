package com.melritec.account.mvp.model.entity;

/** A pair of session tokens: the access token sent with each call and the token that renews it. */
public class AppToken {
    public String token;
    public String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
