package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getMmfInfo (GET /v1/portfolio/mmf/info). */
public class MMFInfo {
}
