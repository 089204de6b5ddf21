package com.melritec.market.mvp.model.entity;

import java.util.List;

/** The IPOs of the market home's new stock card. */
public class IpoEntryList {
    public List<IpoEntry> list;

    /** One IPO: its code, name, stage ("subscribing", "pending_listing", "listed") and the date of that stage. */
    public static class IpoEntry {
        public String counter_id;
        public String name;
        public String stage;
        public String date;
    }
}
