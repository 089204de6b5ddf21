package com.melritec.account.mvp.model.entity.re;

/** Answer of a token refresh (AccountApi). */
public class ReRefreshToken {
}
