package event;

/** The chart's bar width (dp) was changed by a pinch; other charts of the counter follow it. */
public class ItemWidthChangedEvent {
    private final float itemWidth;

    public ItemWidthChangedEvent(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public float getItemWidth() {
        return itemWidth;
    }
}
