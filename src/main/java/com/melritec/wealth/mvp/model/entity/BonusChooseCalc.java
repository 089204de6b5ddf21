package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.calculateBonusChoose (POST /v1/app/be/calc). */
public class BonusChooseCalc {
}
