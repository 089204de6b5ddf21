package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getIdCardUrls (GET /v1/member/id/cards). */
public class IdCardUrls {
}
