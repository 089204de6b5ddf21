package com.melritec.account.mvp.model.entity;

/**
 * Answer of every login endpoint (password, code, one-click, third-party, guest): the session
 * token and what the app must do next (two-factor step, forced password reset, first login).
 */
public class Login {
    public String token;
    public String refresh_token;
    public String member_id;
    public boolean need_tfa;
    public boolean first_login;
    public boolean reset_password_force;
    /** Set by the app, not the server: the session came from a password login. */
    public transient boolean isPwdLogin;

    /** One-click login: the carrier number already has an account. */
    public boolean mobile_registered;
    /** The third-party platform id this login came through (0 none). */
    public transient int thirdPlatform;

    /** A login after a third-party sign-in bound a phone. */
    public transient boolean isThirdBindLogin;
    /** Credentials a verification answered with (e.g. the token a forgotten trade password is reset with). */
    public Credentials credentials;

    public static class Credentials {
        public String token;
    }

    /** A third-party login that skipped binding a phone. */
    public transient boolean skipBind;
}
