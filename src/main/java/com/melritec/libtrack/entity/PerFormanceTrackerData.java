/*
 * A plain holder of one performance record's fields, each read and written through its own getter
 * and setter. All fields start null until set, and nothing here checks or formats them.
 */
package com.melritec.libtrack.entity;

import java.util.Map;

/** A performance record for the tracker backend: type code, measured object, region, value and extra fields. */
public class PerFormanceTrackerData {
    private String type;
    private String object;
    private String region;
    private String value;
    /**
     * The setter keeps the given map itself, so later changes to that map show through getExt.
     */
    private Map<String, String> ext;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getObject() { return object; }
    public void setObject(String object) { this.object = object; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public Map<String, String> getExt() { return ext; }
    public void setExt(Map<String, String> ext) { this.ext = ext; }
}
