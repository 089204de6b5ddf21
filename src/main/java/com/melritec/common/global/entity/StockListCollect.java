package com.melritec.common.global.entity;

/** A shared stock list being collected (followed) by the user. */
public class StockListCollect {
    public String id;
    public String name;
}
