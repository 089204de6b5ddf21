package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getMmfDailyReturns (GET /v2/portfolio/mmf/daily/returns). */
public class MMFProfitDaily {
}
