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
}
