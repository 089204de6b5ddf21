package com.melritec.common.global.entity;

/** A followed stock of a watch list (its counter id and name). */
public class StockFollowInfo extends BaseStock {
}
