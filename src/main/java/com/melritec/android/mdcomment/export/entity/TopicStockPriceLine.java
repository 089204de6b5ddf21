package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** The answer of GET /v1/quote/price_line: the stock's closing prices (time in seconds, price) from the asked start. */
public class TopicStockPriceLine implements Serializable {
    private java.util.List<Point> points;

    public java.util.List<Point> getPoints() { return points; }
    public void setPoints(java.util.List<Point> points) { this.points = points; }

    public static class Point implements Serializable {
        private long timestamp;
        private String price;

        public long getTimestamp() { return timestamp; }
        public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
    }
}
