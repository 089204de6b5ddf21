package com.melritec.market.mvp.ui.widget.stockDetail.draw;

import com.melritec.market.R;

/** The drawing tools: the engine's shape type code, the points a shape takes and the tool's name. */
public enum DrawShapeType {
    LINE_SEGMENT(1, 2, R.string.market_draw_line_segment),
    RAY(2, 2, R.string.market_draw_ray),
    HORIZONTAL_LINE(3, 1, R.string.market_draw_horizontal_line),
    PARALLEL_CHANNEL(4, 3, R.string.market_draw_parallel_channel),
    FIBONACCI(5, 2, R.string.market_draw_fibonacci);

    private final int shapeType;
    private final int controlPoints;
    private final int titleResID;

    DrawShapeType(int shapeType, int controlPoints, int titleResID) {
        this.shapeType = shapeType;
        this.controlPoints = controlPoints;
        this.titleResID = titleResID;
    }

    public int getShapeType() {
        return shapeType;
    }

    public int getControlPoints() {
        return controlPoints;
    }

    public int getTitleResID() {
        return titleResID;
    }
}
