package com.melritec.wealth.mvp.model.entity;

/** A bonus choice sent with WealthApi.calculateBonusChoose. */
public class BonusChoose {
}
