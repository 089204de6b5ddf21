package com.melritec.account.mvp.model.entity;

/** One identity verification the member has: its kind and its display name. */
public class VerifyInfo {
    public String kind;
    public String verify_name;
}
