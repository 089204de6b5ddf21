package com.melritec.common.global.entity;

/** The trade session: the token trade requests carry, its refresh token, and when each runs out (epoch seconds). */
public class TradeToken {
    public String token;
    public String refreshToken;
    public long expiresAt;
    public long refreshExpiresAt;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getRefreshExpiresAt() {
        return refreshExpiresAt;
    }

    /** True once the token's expiry has passed at nowSeconds (a token without expiry never runs out). */
    public boolean isExpired(long nowSeconds) {
        return expiresAt > 0 && nowSeconds >= expiresAt;
    }
}
