package com.ll.chart.enumeration;

/** The colour of a rising value on the chart's marks: red (red-up setting) or green (green-up). */
public enum ChartUpColor {
    RED_UP, GREEN_UP
}
