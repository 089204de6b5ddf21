package com.melritec.common.global.entity;

/** One entry of the stock detail page's action bar or its "more" sheet: its title, icon and type name. */
public class StockDetailOperationItemBean {
    public int textRes;
    public int iconRes;
    /** The entry's type (an OperationTypes.FunctionType name or a sheet entry such as "NOTICE"). */
    public String type;
}
