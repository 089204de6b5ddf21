package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.listUtProfitDetails (GET /v2/portfolio/ut/profit/detail_list). */
public class UTProfitDaily {
}
