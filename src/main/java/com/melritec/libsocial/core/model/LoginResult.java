/*
 * Carries the outcome of one platform sign-in. It is built only through success or failure:
 * success leaves the error null, and failure leaves the credentials null. isSuccess tells the two
 * apart by the error alone.
 */
package com.melritec.libsocial.core.model;

import com.melritec.libsocial.core.exception.SocialError;

import credential.LoginCredentials;

/** The outcome of a platform sign-in: the credentials, or the error. */
public class LoginResult {
    private final int platform;
    private final LoginCredentials credentials;
    private final SocialError error;

    private LoginResult(int platform, LoginCredentials credentials, SocialError error) {
        this.platform = platform;
        this.credentials = credentials;
        this.error = error;
    }

    public static LoginResult success(int platform, LoginCredentials credentials) {
        return new LoginResult(platform, credentials, null);
    }

    public static LoginResult failure(int platform, SocialError error) {
        return new LoginResult(platform, null, error);
    }

    /**
     * A success built with null credentials still counts as success, because only the error is
     * checked.
     */
    public boolean isSuccess() {
        return error == null;
    }

    public int getPlatform() {
        return platform;
    }

    public LoginCredentials getCredentials() {
        return credentials;
    }

    public SocialError getError() {
        return error;
    }
}
