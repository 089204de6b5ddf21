/*
 * Counts a market's rising, falling and flat stocks, and compares by value, so two snapshots with
 * the same market and counts are equal.
 */
package com.melritec.market.mvp.model.entity;

import java.util.Objects;

/** A market's rise/fall statistics (MarketApi.getIndexStatics): how many of its stocks are up, down and flat. */
public class IndexStaticsInfo {
    public String market;
    public int up_count;
    public int down_count;
    public int flat_count;

    /**
     * Sums the three counts as an int; for example, 1200 up, 800 down and 50 flat give 2050, and
     * no counts give 0.
     */
    public int total() {
        return up_count + down_count + flat_count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Checks with instanceof, so a subclass with the same field values also compares equal.
        if (!(o instanceof IndexStaticsInfo)) return false;
        IndexStaticsInfo that = (IndexStaticsInfo) o;
        return up_count == that.up_count && down_count == that.down_count && flat_count == that.flat_count
                && Objects.equals(market, that.market);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hash codes.
        return Objects.hash(market, up_count, down_count, flat_count);
    }
}
