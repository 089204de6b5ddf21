package com.melritec.market.mvp.model.data;

/**
 * A chart that KLineDataCenter hands its loaded data to (as the JSON text the chart engine reads),
 * on the main thread. Register with KLineDataCenter.registerIKlineDataWatcher.
 */
public interface IKlineDataWatcher {
    /** Five days of minute lines of counterId (the chart's counter or an overlaid one). */
    void onSourceFiveDayInit(String counterId, String data, boolean async);

    /** An overlaid counter's K-line bars for the chart's period. */
    void onOverlaySourceKlineInit(String counterId, String kLineData);

    /** Earlier bars of an overlaid counter (loadMore: more are left), drawn as type. */
    void onSourceOverlayKlineLoadMoreInit(String counterId, String data, boolean loadMore, int type);

    /** The member's drawings on the counter's chart of klineType. */
    void onSourceDrawShapeInit(String counterId, int klineType, String drawDatas);

    /** The chart's counter's latest K-line bars of docType (the chart's type code). */
    void onSourceKlineInit(String counterId, String data, int docType, boolean async);

    /** The day's minute line of counterId in tradeSession (0 regular, 1 pre, 2 post, 3 overnight). */
    default void onSourceMinuteInit(String counterId, int tradeSession, String data, boolean async) {
    }

    /** The extra fields of the counter's K-line answer (period, has_more …). */
    default void onSourceKlineExtraInit(String counterId, String data) {
    }

    /** The extra fields after a page of earlier bars was loaded. */
    default void onSourceKlineExtraLoadMoreInit(String counterId, String data) {
    }

    /** The cost distribution (CYQ) computed for the counter's bars of klineType. */
    default void onCYQDataInit(String counterId, int klineType, long eventCounter, String data) {
    }

    /** All bars of the chart's counter loaded so far, after a page of earlier ones (loadMore: more are left). */
    default void onSourceKlineLoadMoreInit(String counterId, String kLineData, boolean loadMore) {
    }

    /** The member's trade points on the counter's chart of klineType; isSuccess false when refused. */
    default void onSourceBuySellInit(String counterId, com.melritec.common.global.entity.OrderPointsOpenGL orderPoints, int klineType, boolean isSuccess) {
    }

    /** The counter's company actions (dividends, splits, reports) on its bars. */
    default void onStockActivityKlinesInit(java.util.List<com.ll.chart.drawing.entity.KlineMilestoneWithTimestamp> list,
                                           com.melritec.market.mvvm.entity.KlineMilestoneInfo info, boolean isSuccess) {
    }
}
