package com.melritec.common.global.entity;

/** A language the app offers: its code (e.g. "zh-CN") and its English and Chinese names. */
public class Language {
    private String symbol;
    private String en_name;
    private String cn_name;

    public Language() {
    }

    public Language(String symbol, String enName, String cnName) {
        this.symbol = symbol;
        this.en_name = enName;
        this.cn_name = cnName;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getCn_name() {
        return cn_name;
    }
}
