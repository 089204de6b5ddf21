package drawevent;

import com.melritec.market.mvp.ui.widget.stockDetail.draw.DrawShapeType;

/** A drawing tool was chosen: the chart enters drawing mode with it. */
public class SelectDrawTypeEvent {
    private final DrawShapeType drawType;

    public SelectDrawTypeEvent(DrawShapeType drawType) {
        this.drawType = drawType;
    }

    public DrawShapeType getDrawType() {
        return drawType;
    }
}
