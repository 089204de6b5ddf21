package chartlistener;

/** Told when the chart is scrolled to its left end with left refresh on: earlier bars are wanted. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
