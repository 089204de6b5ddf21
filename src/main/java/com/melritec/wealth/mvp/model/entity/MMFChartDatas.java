package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getMmfChartDaily (GET /v1/portfolio/mmf/charts/daily). */
public class MMFChartDatas {
}
