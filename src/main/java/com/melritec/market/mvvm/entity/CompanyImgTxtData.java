package com.melritec.market.mvvm.entity;

/** The answer of GET /v1/stock-info/ticker-imgtxt (MarketApi.getCompanyImgTxt). */
public class CompanyImgTxtData {
}
