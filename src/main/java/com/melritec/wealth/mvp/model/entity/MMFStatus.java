package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getMmfMainPage (GET /portfolio/mmf/get_mmf_mainpage). */
public class MMFStatus {
}
