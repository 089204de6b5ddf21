package com.melritec.market.mvp.model.entity;

/** The answer of GET /stock-info/institutional-views (MarketApi.getInstitutionalViews). */
public class InstitutionalViewEntity {
}
