/*
 * Keeps the list of extra stocks drawn over the current counter's K-line or minute chart, and
 * drives their data loading, quote subscription and on-chart highlight UI. loadOverlayConfig
 * fetches the saved configuration. onOverlayConfigLoaded then replaces the list, reports the old
 * stocks as removed when the list changed, subscribes each overlay's broker queue with this object
 * as the QuoteListener, and loads draw shapes, five-day minute data or K-lines depending on
 * klinePeriod. showHighLightView posts an OverlayLoadTask that builds the highlight view and
 * optional mask. Their remove and change buttons come back through removeOverlayStock and
 * showOverlayDisplayTypeDialog, which push changed lists to OverlayStockSynchronizer.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONArray;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.LogUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.lib.lbcharts.configure.ChartsQuoteConfig;
import com.melritec.market.R;
import com.melritec.market.mvp.model.data.KLineDataCenter;
import com.melritec.market.mvp.ui.dialog.OverlayDisplayTypeDialog;
import com.melritec.market.mvp.ui.utils.OverlayStockSynchronizer;
import com.melritec.market.mvp.ui.widget.stockDetail.broker.view.BrokerQueueManager;
import com.melritec.market.mvp.ui.widget.stockDetail.overlay.OverlayHighLightView;
import com.melritec.market.mvp.manager.OverlayConfigCallback;
import com.melritec.market.mvp.manager.OverlayConfigManager;
import com.melritec.market.util.OverlayStockUtil;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import kotlin.Pair;

import lb.push.quote.gateway.OSLQuoteDetail;
import overlay.OverlayConfig;
import app.quote.detail.QuoteListener;

/**
 * 叠加Overlay相关逻辑处理类
 * <p>
 * 负责管理k线和分时图的Overlay相关功能
 */
public class OverlayHelper implements QuoteListener {
    /**
     * OverlayLoadTask multiplies the highlight width by this factor. For example, width 40 at
     * density 3 gives 40 * 3 * 2.9 = 348 px.
     */
    static final float WIDTH_RATIO = 2.9F;

    public static final String TAG = "OverlayHelper";
    /**
     * Every per-stock loop runs over min(size, 2) entries, so a third stock stays in the list but
     * is neither subscribed nor loaded.
     */
    public static final int MAX_OVERLAY_COUNT = 2; // 最多叠加2只股票

    // 当前单股码
    private String counterId;
    /**
     * Selects the loading path in onOverlayConfigLoaded: 0 loads draw shapes, 50 loads five-day
     * minute data, and any other value loads K-lines. It is also passed to every K-line request.
     */
    private int klinePeriod;

    // Overlay标的列表
    private List<ChartsQuoteConfig.OverlayStockModel> overlayStocks = null;
    /**
     * Passed as the count argument to every K-line and five-day minute request.
     */
    public int klineCount;


    // 高亮显示Overlay标的的View
    private OverlayHighLightView highLightView;

    // 横竖屏状态
    private boolean landscape;

    // 回调接口，用于通知调用者
    @Nullable
    private OverlayCallback callback;

    /**
     * Overlay回调接口
     * 用于通知调用者Overlay相关操作的结果
     */
    public interface OverlayCallback {
        // Overlay标的被移除时回调
        void onOverlayStockRemoved(ChartsQuoteConfig.OverlayStockModel overlayStock, String counterId, int period);

        /**
         * Called once per overlay counter, up to two, when klinePeriod is 0.
         */
        void onDrawShapesNeeded(String symbol);

        /**
         * Fallback that getCounterId uses while the stored counter id is empty.
         */
        @Nullable
        String getCurrentCounterId();

        /**
         * 行情更新
         */
        void onQuoteUpdated(String counterId, int tradeStatus, String tradeStatusName, String lastDone);
    }

    /**
     * 设置当前股票代码
     */
    public void setCounterId(String counterId) {
        // loadOverlayKline, loadLeftMoreOverlayKline and changeOverlayType read this field
        // directly. getCounterId, by contrast, falls back to the callback when the field is empty.
        this.counterId = counterId;
    }

    /**
     * 设置当前周期
     */
    public void setKlinePeriod(int period) {
        this.klinePeriod = period;
    }

    /**
     * 设置回调接口
     */
    public void setCallback(OverlayCallback callback) {
        this.callback = callback;
    }

    public void setKlineCount(int count) {
        this.klineCount = count;
    }

    /**
     * Builds a new model holding only counter_id, name, code and type. A later type change on the
     * helper's list therefore does not touch the list it was copied from.
     */
    private static ChartsQuoteConfig.OverlayStockModel copyOverlayStockModel(final ChartsQuoteConfig.OverlayStockModel origin) {
        ChartsQuoteConfig.OverlayStockModel overlayStockModel = new ChartsQuoteConfig.OverlayStockModel();
        overlayStockModel.counter_id = origin.counter_id;
        overlayStockModel.name = origin.name;
        overlayStockModel.code = origin.code;
        overlayStockModel.type = origin.type;

        return overlayStockModel;
    }

    OverlayHighLightView getHighLightView() {
        return highLightView;
    }

    /**
     * Called by OverlayLoadTask on the main thread. While the view is non-null, showHighLightView
     * does nothing, so at most one highlight is shown at a time.
     */
    void setHighLightView(OverlayHighLightView view) {
        this.highLightView = view;
    }

    /**
     * 从Overlay列表中移除指定标的
     *
     * @param counterId 要移除的标的代码
     */
    void removeOverlayStock(String counterId) {
        // findOverlayStock yields the model and its index; when no pair is found, nothing changes.
        // Otherwise the stock is removed first, then the callback is told, then the highlight and
        // mask are cleared, and last the shorter list is synced.
        Pair<ChartsQuoteConfig.OverlayStockModel, Integer> result = OverlayStockUtil.findOverlayStock(overlayStocks, counterId);
        if (result != null && result.getFirst() != null && result.getSecond() != null) {
            ChartsQuoteConfig.OverlayStockModel model = result.getFirst();
            Integer index = result.getSecond();

            OverlayStockUtil.removeOverlayStockAt(overlayStocks, index);
            if (callback != null) {
                callback.onOverlayStockRemoved(model, model.counter_id, klinePeriod);
            }

            removeHighLightView();
            removeMaskView();

            // Syncing is skipped when neither the field nor the callback supplies a counter id.
            if (!StringUtils.isEmpty(getCounterId())) {
                OverlayStockSynchronizer.INSTANCE.syncOverlayStocks(overlayStocks, getCounterId(), null);
            }
        }
    }

    /**
     * The isAdd flag from the dialog is not used; only the type, code and index reach
     * changeOverlayType.
     */
    private void onDisplayTypeSelected(int type, String code, boolean isAdd, int index) {
        changeOverlayType(type, code, index);
    }

    /**
     * Detaches the view and clears the reference so a later showHighLightView can build a new one.
     */
    public void removeHighLightView() {
        if (highLightView != null) {
            ViewGroup parent = (ViewGroup) highLightView.getParent();
            if (parent != null) {
                parent.removeView(highLightView);
            }
            highLightView = null;
        }
    }

    /**
     * A transparent view added beside the chart container. It catches taps below the highlight,
     * and a tap dismisses both views; at most one exists at a time.
     */
    private View maskView;

    /**
     * Looks up the tapped overlay by counter id and opens the display-type dialog at that stock's
     * index. A choice in the dialog returns through onDisplayTypeSelected to changeOverlayType.
     */
    void showOverlayDisplayTypeDialog(Context context, String overlayStock) {
        if (TextUtils.isEmpty(overlayStock)) {
            LogUtils.i(TAG, "curveOverlay showOverlayDisplayTypeDialog: code is empty");
            return;
        }

        // 查找对应的标的
        Pair<ChartsQuoteConfig.OverlayStockModel, Integer> result = OverlayStockUtil.findOverlayStock(
                overlayStocks,
                overlayStock
        );

        if (result != null && result.getFirst() != null && result.getSecond() != null) {
            ChartsQuoteConfig.OverlayStockModel itemModel = result.getFirst();
            Integer index = result.getSecond();

            // 显示Overlay显示类型选择Dialog
            OverlayDisplayTypeDialog dialog = OverlayDisplayTypeDialog.newInstance(
                    itemModel.counter_id,
                    itemModel.type,
                    true,
                    index,
                    landscape
            );
            dialog.setOnDisplayTypeSelectedListener((type, code, isAdd, stockIndex) -> onDisplayTypeSelected(type, code, isAdd, stockIndex));

            // 显示dialog
            if (AppContext.getTopActivity() instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) AppContext.getTopActivity()).getSupportFragmentManager();
                if (fm != null) {
                    dialog.show(fm, OverlayDisplayTypeDialog.class.getSimpleName());
                }
            }
        } else {
            LogUtils.warn(TAG, "curveOverlay showOverlayDisplayTypeDialog: stock not found for code: " + overlayStock);
        }
    }

    /**
     * 订阅Overlay标的的Broker Queue行情
     */
    public void subscribeBrokerQueues() {
        if (overlayStocks == null || overlayStocks.isEmpty()) {
            return;
        }

        int count = Math.min(overlayStocks.size(), MAX_OVERLAY_COUNT);
        for (int i = 0; i < count; i++) {
            ChartsQuoteConfig.OverlayStockModel stock = overlayStocks.get(i);
            if (stock != null && stock.counter_id != null) {
                // This helper is the listener, so quote details for these counters arrive in
                // onQuoteDetail.
                BrokerQueueManager.subscribe(stock.counter_id, OverlayHelper.this);
            }
        }
    }

    /**
     * 取消订阅所有Overlay标的的Broker Queue行情
     */
    public void unsubscribeBrokerQueues() {
        BrokerQueueManager.unsubscribeAll();
    }

    /**
     * 设置横竖屏状态
     */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * The mask is placed in the container's parent, starting just below the highlight box and
     * reaching the container's bottom. For example, with density 3, position[1] = 20, position[3]
     * = 30, top 100 and height 900, y = 100 + 150 = 250 and height = 900 - 150 = 750. If the
     * container has no parent, the mask is created but not attached.
     */
    public void showMaskView(Context context, FrameLayout KLineCurveContainer, JSONArray position) {
        if (maskView != null) {
            removeMaskView();
        }
        maskView = new View(context);
        maskView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        ViewGroup parent = (ViewGroup) KLineCurveContainer.getParent();
        if (parent != null) {
            parent.addView(maskView, new FrameLayout.LayoutParams(KLineCurveContainer.getWidth(), (int) (KLineCurveContainer.getHeight() - (context.getResources().getDisplayMetrics().density * position.getIntValue(1) + (position.getIntValue(3) * context.getResources().getDisplayMetrics().density)))));
            maskView.setX(KLineCurveContainer.getLeft());
            maskView.setY(KLineCurveContainer.getTop() + (position.getIntValue(1) * context.getResources().getDisplayMetrics().density + (position.getIntValue(3) * context.getResources().getDisplayMetrics().density)));
            if (maskView != null) {
                maskView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap outside the highlight dismisses the mask and the highlight
                        // together.
                        removeMaskView();
                        removeHighLightView();
                    }
                });
            }
        }
    }

    public void removeMaskView() {
        if (maskView != null) {
            ViewGroup parent = (ViewGroup) maskView.getParent();
            if (parent != null) {
                parent.removeView(maskView);
            }
            maskView = null;
        }
    }

    /**
     * The view itself is created later by the posted task, not during this call, and the task also
     * sets highLightView.
     */
    public void showHighLightView(JSONArray position, String counterId, String key, FrameLayout KLineCurveContainer, Context context) {
        if (highLightView != null) {
            return;
        }

        AppExecutors.instance.runOnMainThread(new OverlayLoadTask(this, counterId, position, KLineCurveContainer, context, key));
    }

    /**
     * 清空叠加标的列表
     */
    public void clearOverlayStocks() {
        // Clears the list in place, so any caller holding the reference returned by
        // getOverlayStocks also sees it empty.
        if (overlayStocks != null) {
            overlayStocks.clear();
        }
    }

    /**
     * 复制Overlay列表
     */
    public List<ChartsQuoteConfig.OverlayStockModel> copyOverlayStocks(List<ChartsQuoteConfig.OverlayStockModel> overlayStocks) {
        // A null input gives null; otherwise the result is a new list of copied models in the same
        // order.
        List<ChartsQuoteConfig.OverlayStockModel> result;
        if (overlayStocks == null) {
            result = null;
        } else {
            result = new ArrayList<>();
            for (ChartsQuoteConfig.OverlayStockModel one : overlayStocks) {
                result.add(copyOverlayStockModel(one));
            }
        }
        return result;
    }


    @Nullable
    public String getCounterId() {
        // counterId为空时需要读取
        if (StringUtils.isEmpty(counterId)) {
            if (callback != null) {
                counterId = callback.getCurrentCounterId();
            }
        }
        return counterId;
    }

    /**
     * 加载当前所有Overlay标的的五日分时数据
     * 用于分时图Overlay叠加
     */
    public void loadFiveDayMinute() {
        if (overlayStocks == null || overlayStocks.isEmpty()) {
            return;
        }

        int count = Math.min(overlayStocks.size(), MAX_OVERLAY_COUNT);
        for (int i = 0; i < count; i++) {
            ChartsQuoteConfig.OverlayStockModel stock = overlayStocks.get(i);
            if (stock != null && stock.counter_id != null) {
                // Unlike the K-line requests, the five-day minute request does not take the main
                // counter id.
                KLineDataCenter.getInstance().getSourceFiveDayMinute(stock.counter_id, klineCount, landscape);
            }
        }
    }

    public void loadOverlayKline() {
        if (overlayStocks == null || overlayStocks.isEmpty()) {
            return;
        }

        int count = Math.min(overlayStocks.size(), MAX_OVERLAY_COUNT);
        for (int i = 0; i < count; i++) {
            ChartsQuoteConfig.OverlayStockModel stock = overlayStocks.get(i);
            if (stock != null && stock.counter_id != null) {
                // Requests each overlay's K-lines against the main counter, using the current
                // period, count and orientation.
                KLineDataCenter.getInstance().getOverlaySourceKline(counterId, stock.counter_id, klinePeriod, klineCount, landscape);
            }
        }
    }

    /**
     * 获取当前K线周期
     * <p>
     * 从外部传入的klinePeriod中获取
     *
     * @return 当前K线周期
     */
    public int getKlinePeriod() {
        return klinePeriod;
    }

    /**
     * 获取叠加标的列表
     *
     * @return 叠加标的列表的引用
     */
    @Nullable
    public List<ChartsQuoteConfig.OverlayStockModel> getOverlayStocks() {
        // Returns the live list, not a copy, so changes by the caller affect this helper.
        return overlayStocks;
    }

    public int getKlineCount() {
        return klineCount;
    }

    /**
     * Out-of-range indexes or a null list are ignored. Otherwise the type is always written and
     * both views are dismissed. Non-minute periods re-request that overlay's K-lines even when the
     * type is unchanged. Syncing happens only when the type actually changed; for example,
     * choosing type 2 for a stock already at type 2 refetches but does not sync.
     */
    void changeOverlayType(int type, String code, int overlayStockIndex) {
        LogUtils.debug("OverlayHelper", "handleKlineOverlayTypeChange mIsLand " + landscape + " overlayStockIndex is " + overlayStockIndex + " type is " + type);
        boolean isChange = false;
        if (overlayStocks != null && overlayStockIndex >= 0 && overlayStockIndex < overlayStocks.size()) {
            if (overlayStocks.get(overlayStockIndex).type != type) {
                isChange = true;
            }
            overlayStocks.get(overlayStockIndex).type = type;
            removeMaskView();
            removeHighLightView();
            if (!CommonConst.KlineType.isMinuteType(klinePeriod)) {
                KLineDataCenter.getInstance().getOverlaySourceKline(counterId, code, klinePeriod, klineCount, landscape);
            }
            if (isChange) {
                if (!StringUtils.isEmpty(getCounterId())) {
                    OverlayStockSynchronizer.INSTANCE.syncOverlayStocks(overlayStocks, getCounterId(), null);
                }
            }
        }
    }

    /**
     * A new list is built only when the config and both its stocks and types are non-null;
     * failures arrive here as null and so clear the overlays.
     */
    void onOverlayConfigLoaded(@Nullable OverlayConfig config) {
        List<ChartsQuoteConfig.OverlayStockModel> overlayStocks = null;

        if (null != config && null != config.getStocks() && null != config.getTypes()) {
            overlayStocks = StockDetailUtils.buildOverlayStocks(config);
        }

        // 检查内容是否发生变化
        boolean unsubscribeBroker = !OverlayStockSynchronizer.INSTANCE.isSameOverlayStocks(overlayStocks, this.overlayStocks);
        // On any change, every old stock is reported as removed, including ones still present in
        // the new config, and all broker subscriptions are dropped first.
        if (unsubscribeBroker) {
            if (null != this.overlayStocks && this.overlayStocks.size() > 0) {
                BrokerQueueManager.unsubscribeAll();

                // 通知调用者Overlay标的被移除
                for (int i = 0; i < this.overlayStocks.size(); i++) {
                    ChartsQuoteConfig.OverlayStockModel overlayStock = this.overlayStocks.get(i);
                    if (callback != null) {
                        callback.onOverlayStockRemoved(overlayStock, overlayStock.counter_id, klinePeriod);
                    }
                }
            }
        }

        // Stored as a copy so later type edits do not touch the list built from the config.
        this.overlayStocks = copyOverlayStocks(overlayStocks);

        if (null != this.overlayStocks && this.overlayStocks.size() > 0) {
            // 订阅Overlay标的的Broker Queue行情
            subscribeBrokerQueues();

            // Period 0 asks the callback for draw shapes per overlay, 50 loads five-day minute
            // data, and any other period loads K-lines.
            if (klinePeriod == 0) {
                loadDrawShapesForOverlays();
            } else if (50 == klinePeriod) {
                // 五日分时：加载五日分时数据
                loadFiveDayMinute();
            } else {
                // K线模式：加载K线数据
                loadOverlayKline();
            }

            subscribeBrokerQueues();
        }
    }

    /**
     * 加载叠加配置
     * 获取K线和分时图当前叠加的其他标的列表
     */
    public void loadOverlayConfig() {
        // Does nothing without a counter id. A failed request is handled like an empty config, so
        // the current overlays are reported removed.
        if (StringUtils.isEmpty(getCounterId())) {
            return;
        }

        OverlayConfigManager.getInstance().requestOverlayConfig(getCounterId(), new OverlayConfigCallback() {
            @Override
            public void onFailure(Throwable e) {
                OverlayHelper.this.onOverlayConfigLoaded(null);
            }

            @Override
            public void onSuccess(OverlayConfig config) {
                OverlayHelper.this.onOverlayConfigLoaded(config);
            }
        });
    }

    public void loadLeftMoreOverlayKline() {
        if (overlayStocks != null && !overlayStocks.isEmpty()) {
            int count = Math.min(overlayStocks.size(), MAX_OVERLAY_COUNT);

            for (int i = 0; i < count; i++) {
                ChartsQuoteConfig.OverlayStockModel stock = overlayStocks.get(i);
                if (stock != null && stock.counter_id != null) {
                    // Same loop as loadOverlayKline but passes each stock's display type as well.
                    KLineDataCenter.getInstance().getLeftMoreSourceOverlayKline(counterId, klinePeriod, stock.counter_id, klineCount, stock.type, landscape);
                }
            }
        }
    }

    public void loadDrawShapesForOverlays() {
        if (overlayStocks == null || overlayStocks.isEmpty()) {
            return;
        }

        int count = Math.min(overlayStocks.size(), MAX_OVERLAY_COUNT);
        for (int i = 0; i < count; i++) {
            ChartsQuoteConfig.OverlayStockModel stock = overlayStocks.get(i);
            // Needs a callback; without one, no draw shapes are requested.
            if (stock != null && stock.counter_id != null && callback != null) {
                callback.onDrawShapesNeeded(stock.counter_id);
            }
        }
    }

    @Override
    public void onQuoteDetail(OSLQuoteDetail.QuoteDetail quoteDetail) {
        if (callback != null) {
            // Forwards the quote's counter, trade status and last price, with the status name
            // resolved by StockDetailUtils.
            callback.onQuoteUpdated(quoteDetail.getCounterId(), quoteDetail.getTradeStatus(), StockDetailUtils.getTradeStatusName(quoteDetail), quoteDetail.getLastDone());
        }
    }
}
