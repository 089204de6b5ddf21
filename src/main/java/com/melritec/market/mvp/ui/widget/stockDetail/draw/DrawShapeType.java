/*
 * Pairs each drawing tool with the engine's shape type code and its title string.
 * DrawShapeTypes.fromShapeType maps a code back to its tool, and the type dialog lists tools in
 * declaration order.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.draw;

import com.melritec.market.R;

/** The drawing tools: the chart engine's shape type code and the tool's name. */
public enum DrawShapeType {
    /**
     * Codes run from 1 to 5; a code outside them maps back to LINE_SEGMENT.
     */
    LINE_SEGMENT(1, R.string.market_draw_line_segment),
    RAY(2, R.string.market_draw_ray),
    HORIZONTAL_LINE(3, R.string.market_draw_horizontal_line),
    PARALLEL_CHANNEL(4, R.string.market_draw_parallel_channel),
    FIBONACCI(5, R.string.market_draw_fibonacci);

    private final int shapeType;
    private final int titleResID;

    DrawShapeType(int shapeType, int titleResID) {
        this.shapeType = shapeType;
        this.titleResID = titleResID;
    }

    public int getShapeType() {
        return shapeType;
    }

    public int getTitleResID() {
        return titleResID;
    }
}
