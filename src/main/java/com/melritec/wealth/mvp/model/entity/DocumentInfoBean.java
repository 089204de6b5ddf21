package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.recognizeIdCard (POST /v1/account/id/ocridcard). */
public class DocumentInfoBean {
}
