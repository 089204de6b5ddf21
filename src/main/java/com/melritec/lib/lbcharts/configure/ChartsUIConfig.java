package com.melritec.lib.lbcharts.configure;

/**
 * The chart's look and layout, as the engine reads it (JSON, snake_case names): its size (dp) and
 * density, the counter and period shown, the bar width, rise colour, adjust type, and what is drawn
 * beside the bars (cost line, pre/post-market part, CYQ).
 */
public class ChartsUIConfig {
    public float width;
    public float height;
    public float density;
    public String counter_id;
    public int kline_type;
    public float item_width;
    /** true: green for a rise (red for a fall), else red for a rise. */
    public boolean green_up;
    public boolean landscape;
    public int restoration_type;
    /** The position's cost line is drawn (cost is in the quote config). */
    public boolean show_cost_line;
    public boolean show_pre_post;
    public boolean show_cyq;
    public int cyq_percent_mode;
    public boolean share_mode;
    public boolean mini_mode;
    /** Price digits shown. */
    public int precision;
    public String market;
}
