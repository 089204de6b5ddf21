package com.melritec.market.mvp.model.entity;

import java.util.List;

/** The economic calendar card of the market home: the day's events, most important first as the server sends them. */
public class MarketEconomicEntity {
    public String date;
    public List<Event> events;

    /** One release: when, where, what, its importance (1-3 stars) and its actual/forecast/previous values. */
    public static class Event {
        public String time;
        public String country;
        public String title;
        public int star;
        public String actual;
        public String forecast;
        public String previous;
    }
}
