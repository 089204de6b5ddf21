package com.ll.chart.drawing.entity;

/**
 * One company action on a bar: its kind ("Dividend", "Split", "ReverseSplit", "Report"), a title and
 * the text shown in the action popup.
 */
public class KlineMilestone {
    public String type;
    public String title;
    public String content;
}
