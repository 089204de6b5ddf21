package chartlistener;

/**
 * Told when the chart's cross-hair lands on a bar (indicatorType: the chart area pressed, 0 the
 * main chart; x in px) and when it is lifted.
 */
public interface OnHighlightListener {
    void onHighlight(int indicatorType, float x);

    void onHighlightCancel();
}
