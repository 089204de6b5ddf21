package com.melritec.wealth.entity;

/** An item of the answer of WealthApi.getMmfFunds (GET /ut/fundamental/mmf_funds). */
public class MMFRecommend {
}
