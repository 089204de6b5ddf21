package com.melritec.market.mvvm.entity;

import java.util.List;
import java.util.Objects;

/**
 * The deep-data tab's "all data" chart of a counter: a titled series of dated values in one unit
 * (e.g. the short-sell ratio by day). Equal when every field is equal, so a rebind with the same
 * data pushes nothing.
 */
public class ChartData {
    public String title;
    public String unit;
    public List<Point> points;

    /** One dated value of the series. */
    public static class Point {
        public String date;
        public String value;

        public Point() {
        }

        public Point(String date, String value) {
            this.date = date;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Point)) {
                return false;
            }
            Point that = (Point) o;
            return Objects.equals(date, that.date) && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(date, value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChartData)) {
            return false;
        }
        ChartData that = (ChartData) o;
        return Objects.equals(title, that.title) && Objects.equals(unit, that.unit) && Objects.equals(points, that.points);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, unit, points);
    }

    @Override
    public String toString() {
        return "ChartData{title=" + title + ", unit=" + unit + ", points=" + points + "}";
    }
}
