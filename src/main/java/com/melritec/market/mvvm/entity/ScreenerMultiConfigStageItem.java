package com.melritec.market.mvvm.entity;

/** One stage of a stock picker condition (e.g. "P/E 10-20"): its key, the words shown and whether it is chosen. */
public class ScreenerMultiConfigStageItem {
    public String key;
    public String name;
    public boolean selected;
}
