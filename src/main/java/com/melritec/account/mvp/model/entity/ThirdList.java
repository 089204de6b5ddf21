package com.melritec.account.mvp.model.entity;

/** The third-party accounts linked to the member (AccountApi). */
public class ThirdList {
    public java.util.List<ThirdInfo> third_info = new java.util.ArrayList<>();
}
