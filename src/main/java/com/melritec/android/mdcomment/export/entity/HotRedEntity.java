package com.melritec.android.mdcomment.export.entity;

/** The answer of GET /content/stock/latest-releases (MarketApi.getLatestReleases). */
public class HotRedEntity {
}
