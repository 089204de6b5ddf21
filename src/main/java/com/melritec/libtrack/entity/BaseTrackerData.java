package com.melritec.libtrack.entity;

/** A tracking record: its type code and its fields as JSON. */
public abstract class BaseTrackerData {
    public abstract String generateTraceJson();

    public abstract String getTrackerType();
}
