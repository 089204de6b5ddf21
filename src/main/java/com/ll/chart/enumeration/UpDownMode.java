package com.ll.chart.enumeration;

/** How the chart colours a rise: red up (green down) or green up (red down). */
public enum UpDownMode {
    RED_UP, GREEN_UP
}
