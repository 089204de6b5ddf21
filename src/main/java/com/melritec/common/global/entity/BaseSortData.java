package com.melritec.common.global.entity;

/** A record that lists sort and group by its time (milliseconds since the epoch). */
public abstract class BaseSortData {
    public abstract long getSortTime();
}
