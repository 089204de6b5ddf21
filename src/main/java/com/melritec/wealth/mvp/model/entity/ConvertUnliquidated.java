package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.getConvertUnliquidated (GET /v1/portfolio/convert/unliquidated). */
public class ConvertUnliquidated {
}
