package com.melritec.search.export.entity;

import com.melritec.common.global.entity.Stock;

import java.io.Serializable;

/** The search API's answer for stocks: the matching products, best first. */
public class SearchStock implements Serializable {
    public Stock[] product_list;

    public Stock[] getProduct_list() {
        return product_list;
    }
}
