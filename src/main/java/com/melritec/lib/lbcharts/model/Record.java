package com.melritec.lib.lbcharts.model;

/**
 * The shape being drawn: its shape type, how many control points it takes, how many are placed
 * (current_step) and whether it is finished.
 */
public class Record {
    public int shape_type;
    public int total_control_points = -1;
    public int current_step;
    public boolean finished;
    /** The shape's id on the server; -1 while it is not stored. */
    public long id = -1;
}
