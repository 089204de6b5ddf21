package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.getAtmAssets (GET /v2/portfolio/atm/assets). */
public class ATMAsset {
}
