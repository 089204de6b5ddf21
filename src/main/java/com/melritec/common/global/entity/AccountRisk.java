package com.melritec.common.global.entity;

/** An item of the answer of WealthApi.getAccountRiskInfo (POST /v1/portfolio/rms_gateway/get_account_risk_info). */
public class AccountRisk {
}
