package com.melritec.market.mvp.model.entity;

import java.util.List;

/** The IPOs of the market home's new stock card. */
public class IpoEntryList {
    public List<IpoEntry> list;
}
