package com.melritec.lib.lbcharts.model;

/** The drawing tools' state as the engine reports it (getCurrentDrawShapeConfig). */
public class DrawConfigInfo {
    public boolean is_creating_mode;
    public boolean is_editing_mode;
    public Record creating_record;
    /** The stored shape the member is editing (its id), or null. */
    public Record editing_record;
}
