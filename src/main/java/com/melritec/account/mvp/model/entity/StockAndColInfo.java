package com.melritec.account.mvp.model.entity;

/** Counts of followed stocks and collections (AccountApi). */
public class StockAndColInfo {
}
