package com.melritec.market.mvp.ui.widget.stockDetail.draw;

/** Looks the drawing tool up by the engine's shape type code. */
public final class DrawShapeTypes {
    private DrawShapeTypes() {
    }

    /** The tool of this shape type; the line segment for a code no tool has. */
    public static DrawShapeType fromShapeType(int shapeType) {
        for (DrawShapeType type : DrawShapeType.values()) {
            if (type.getShapeType() == shapeType) {
                return type;
            }
        }
        return DrawShapeType.LINE_SEGMENT;
    }
}
