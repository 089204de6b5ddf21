package com.melritec.account.mvp.model.entity;

/** The Alipay auth code answer for Alipay sign-in (AccountApi). */
public class AlipayCode {
    /** The signed auth params the Alipay SDK is started with. */
    public String params;
}
