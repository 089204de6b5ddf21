package com.melritec.common.quoteCenter;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Holds the screens that take quote pushes; a screen registers while it shows quotes and unregisters when it goes. */
public final class QuoteDataCenter {
    private static final QuoteDataCenter INSTANCE = new QuoteDataCenter();
    private final Set<Object> receivers = Collections.newSetFromMap(new WeakHashMap<>());

    public static QuoteDataCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object receiver) {
        receivers.add(receiver);
    }

    public synchronized void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    public synchronized boolean isRegistered(Object receiver) {
        return receivers.contains(receiver);
    }

    // ---- quote pushes: the quote WebSocket, its subscriptions and the screens' QuoteListeners ----

    private final java.util.List<app.quote.detail.QuoteListener> quoteListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.Map<String, lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security> securities =
            new java.util.concurrent.ConcurrentHashMap<>();
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient quoteClient;

    /** The quote WebSocket client; its pushes come to this centre. Created on first use, not yet connected. */
    public synchronized com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient getQuoteClient() {
        if (quoteClient == null) {
            quoteClient = new com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient(uniffi.engine.BinaryKind.QUOTE, "EngineWSQuote") {
            };
            quoteClient.addPushListener(this::onPush);
        }
        return quoteClient;
    }

    public void addQuoteListener(app.quote.detail.QuoteListener listener) {
        if (listener != null && !quoteListeners.contains(listener)) {
            quoteListeners.add(listener);
        }
    }

    public void removeQuoteListener(app.quote.detail.QuoteListener listener) {
        quoteListeners.remove(listener);
    }

    /** Asks the quote gateway to push these counters' quotes (connects first when needed). */
    public void subscribeQuotes(java.util.Collection<String> counterIds) {
        sendCounters(com.melritec.common.quoteCenter.quotews.QuoteWsCommand.SUBSCRIBE, counterIds);
    }

    /** Asks the quote gateway to stop these counters' pushes, but for those another screen still follows (QuoteSubscribeManager). */
    public void unsubscribeQuotes(java.util.Collection<String> counterIds) {
        java.util.Set<String> unfollowed = new java.util.LinkedHashSet<>(counterIds == null ? java.util.Collections.emptySet() : counterIds);
        unfollowed.removeAll(com.melritec.common.quoteCenter.subcribe.QuoteSubscribeManager.getInstance().subscribedCounters());
        sendCounters(com.melritec.common.quoteCenter.quotews.QuoteWsCommand.UNSUBSCRIBE, unfollowed);
    }

    private void sendCounters(int command, java.util.Collection<String> counterIds) {
        if (counterIds == null || counterIds.isEmpty()) {
            return;
        }
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
        body.put("counter_ids", new java.util.ArrayList<>(counterIds));
        getQuoteClient().sendWithRetry(new com.melritec.common.quoteCenter.quotews.QuoteWsCall<>(command,
                body.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8), null, null));
    }

    /**
     * A push from the quote WebSocket: decoded by its command and handed to every QuoteListener on
     * the main thread. A push that can't be read is dropped.
     */
    public void onPush(int command, byte[] body) {
        byte[] bytes = body == null ? new byte[0] : body;
        try {
            switch (command) {
                case com.melritec.common.quoteCenter.quotews.QuoteWsCommand.PUSH_QUOTE_DETAIL: {
                    lb.push.quote.gateway.OSLQuoteDetail.QuoteDetail detail = lb.push.quote.gateway.OSLQuoteDetail.QuoteDetail.parseFrom(bytes);
                    mainHandler.post(() -> {
                        updateStockDetail(detail);
                        for (app.quote.detail.QuoteListener l : quoteListeners) l.onQuoteDetail(detail);
                    });
                    break;
                }
                case com.melritec.common.quoteCenter.quotews.QuoteWsCommand.PUSH_OPTION_PRICE: {
                    lb.push.quote.gateway.QuoteOptionPriceOuterClass.QuoteOptionPrice price =
                            lb.push.quote.gateway.QuoteOptionPriceOuterClass.QuoteOptionPrice.parseFrom(bytes);
                    mainHandler.post(() -> {
                        for (app.quote.detail.QuoteListener l : quoteListeners) l.onOptionPrice(price);
                    });
                    break;
                }
                case com.melritec.common.quoteCenter.quotews.QuoteWsCommand.PUSH_MARKET_TIME: {
                    lb.push.quote.gateway.QuoteMarketTimeOuterClass.QuoteMarketTime time =
                            lb.push.quote.gateway.QuoteMarketTimeOuterClass.QuoteMarketTime.parseFrom(bytes);
                    mainHandler.post(() -> {
                        for (lb.push.quote.gateway.QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime sub : time.getSubMarketTimesList()) {
                            for (app.quote.detail.QuoteListener l : quoteListeners) l.onSubMarketTime(sub);
                            for (MarketTimeListener l : marketTimeListeners) l.onSubMarketTimeUpdate(sub.getSubMarket(), sub);
                        }
                    });
                    break;
                }
                case com.melritec.common.quoteCenter.quotews.QuoteWsCommand.PUSH_MARKET_CLEAR: {
                    lb.quote.gateway.MarketClearOuterClass.MarketClear clear = lb.quote.gateway.MarketClearOuterClass.MarketClear.parseFrom(bytes);
                    mainHandler.post(() -> {
                        for (app.quote.detail.QuoteListener l : quoteListeners) l.onMarketClear(clear);
                    });
                    break;
                }
                default:
                    break;
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            com.melritec.core.uitls.LogUtils.i("QuoteDataCenter", "unreadable push " + command + ": " + e.getMessage());
        }
    }

    /** Keeps the securities of a stock-fields answer, for getSecurity. */
    public void putSecurities(lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse response) {
        if (response == null) {
            return;
        }
        for (lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security security : response.getSecuritiesList()) {
            securities.put(security.getCounterId(), security);
        }
    }

    /** The last fields answered for this counter, or null. */
    public lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security getSecurity(String counterId) {
        return counterId == null ? null : securities.get(counterId);
    }

    // ---- stock details kept current by the pushes, for the screens that subscribe to a counter ----

    private final java.util.Map<String, com.melritec.common.global.entity.StockDetail> details = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<String, java.util.List<com.melritec.common.quoteCenter.subcribe.SubscribeCallback>> detailSubscribers =
            new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The subscriber gets the counter's stock detail now (when one is known) and again after every
     * pushed quote, on the main thread, until the owner is destroyed or its context is gone.
     */
    public void subscribeStockDetail(String counterId, androidx.lifecycle.LifecycleOwner owner,
                                     com.melritec.common.quoteCenter.subcribe.SubscribeCallback callback) {
        if (android.text.TextUtils.isEmpty(counterId) || callback == null) {
            return;
        }
        java.util.List<com.melritec.common.quoteCenter.subcribe.SubscribeCallback> list =
                detailSubscribers.computeIfAbsent(counterId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        if (!list.contains(callback)) {
            list.add(callback);
            if (owner != null) {
                owner.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@androidx.annotation.NonNull androidx.lifecycle.LifecycleOwner o) {
                        unsubscribeStockDetail(counterId, callback);
                    }
                });
            }
        }
        com.melritec.common.quoteCenter.subcribe.QuoteSubscribeManager.getInstance()
                .subscribe(callback, java.util.Collections.singletonList(counterId));
        subscribeQuotes(java.util.Collections.singletonList(counterId));
        com.melritec.common.global.entity.StockDetail cached = details.get(counterId);
        if (cached != null) {
            mainHandler.post(() -> deliver(callback, cached));
        }
    }

    /** The subscriber leaves the counter; the gateway stops its pushes unless another screen still follows it. */
    public void unsubscribeStockDetail(String counterId, com.melritec.common.quoteCenter.subcribe.SubscribeCallback callback) {
        java.util.List<com.melritec.common.quoteCenter.subcribe.SubscribeCallback> list = detailSubscribers.get(counterId);
        if (list != null) {
            list.remove(callback);
        }
        com.melritec.common.quoteCenter.subcribe.QuoteSubscribeManager.getInstance().unsubscribeAll(callback);
        java.util.List<String> kept = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, java.util.List<com.melritec.common.quoteCenter.subcribe.SubscribeCallback>> e : detailSubscribers.entrySet()) {
            if (e.getValue().contains(callback)) {
                kept.add(e.getKey());
            }
        }
        if (!kept.isEmpty()) {
            com.melritec.common.quoteCenter.subcribe.QuoteSubscribeManager.getInstance().subscribe(callback, kept);
        }
        unsubscribeQuotes(java.util.Collections.singletonList(counterId));
    }

    /** The counter's stock detail as the pushes left it, or null. */
    public com.melritec.common.global.entity.StockDetail getCachedDetail(String counterId) {
        return counterId == null ? null : details.get(counterId);
    }

    private void updateStockDetail(lb.push.quote.gateway.OSLQuoteDetail.QuoteDetail quote) {
        String counterId = quote.getCounterId();
        if (android.text.TextUtils.isEmpty(counterId)) {
            return;
        }
        com.melritec.common.global.entity.StockDetail detail = details.get(counterId);
        if (detail == null) {
            detail = new com.melritec.common.global.entity.StockDetail();
            detail.setCounter_id(counterId);
            details.put(counterId, detail);
        }
        com.melritec.common.quoteCenter.util.QuoteDetailUtils.fillStockDetail(quote, detail);
        java.util.List<com.melritec.common.quoteCenter.subcribe.SubscribeCallback> list = detailSubscribers.get(counterId);
        if (list != null) {
            for (com.melritec.common.quoteCenter.subcribe.SubscribeCallback callback : list) {
                deliver(callback, detail);
            }
        }
    }

    /** A subscriber whose screen is gone (no context, or a finishing activity) gets nothing. */
    private static void deliver(com.melritec.common.quoteCenter.subcribe.SubscribeCallback callback,
                                com.melritec.common.global.entity.StockDetail detail) {
        android.content.Context context = callback.getSubscriberContext();
        if (context == null) {
            return;
        }
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
            return;
        }
        callback.onStockDetailUpdate(detail);
    }

    /**
     * Asks the quote gateway for the counter's fields and hands them over as a stock detail (the
     * one kept for the counter, updated) on the main thread; onError when refused or unreachable.
     */
    public void requestStockDetail(String counterId, callback.DataCallback<com.melritec.common.global.entity.StockDetail> callback) {
        if (android.text.TextUtils.isEmpty(counterId) || callback == null) {
            return;
        }
        java.util.List<com.melritec.common.global.entity.StocksFieldsRequestSecurityBean> securities =
                java.util.Collections.singletonList(new com.melritec.common.global.entity.StocksFieldsRequestSecurityBean(counterId));
        quoteapi.QuoteApi.INSTANCE.getStocksFields(securities, new Integer[0]).enqueue(
                new callback.ApiCallback<lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse>() {
                    @Override
                    public void onReqSuccess(lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse data) {
                        putSecurities(data);
                        lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security security = getSecurity(counterId);
                        if (security == null) {
                            callback.onSuccess(null);
                            return;
                        }
                        com.melritec.common.global.entity.StockDetail detail = details.get(counterId);
                        if (detail == null) {
                            detail = new com.melritec.common.global.entity.StockDetail();
                            detail.setCounter_id(counterId);
                            details.put(counterId, detail);
                        }
                        com.melritec.common.quoteCenter.util.QuoteDetailUtils.fillStockDetailFromField(security, detail);
                        fillSessionFields(counterId, security, detail);
                        callback.onSuccess(detail);
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        callback.onError(code, message);
                    }
                });
    }

    /**
     * What the field fill leaves out, for the detail page's US extended-hours strips: the sub-market
     * (the counter's market when none is known) and the overnight price when the answer has one.
     */
    private static void fillSessionFields(String counterId, lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security security,
                                          com.melritec.common.global.entity.StockDetail detail) {
        if (android.text.TextUtils.isEmpty(detail.sub_market)) {
            detail.sub_market = QuoteUtils.getMarket(counterId);
        }
        if (security.getField().hasOvernightPrice()) {
            lb.quote.gateway.PriceOuterClass.Price price = security.getField().getOvernightPrice();
            com.melritec.common.global.entity.OvernightPrice overnight = new com.melritec.common.global.entity.OvernightPrice();
            overnight.last_done = price.getLastDone();
            overnight.prev_close = price.getPrevClose();
            overnight.amount = String.valueOf(price.getAmount());
            overnight.balance = price.getBalance();
            overnight.timestamp = security.getField().getTimestamp();
            detail.overnight_price = overnight;
        }
    }

    /**
     * Asks the quote gateway for the counters' fields; the answer is kept (getSecurity) and handed
     * to the callback on the main thread, a refusal goes to onError.
     */
    public void requestStocksFields(java.util.List<String> counterIds,
                                    network.NetDataCallback<lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse> callback) {
        if (counterIds == null || counterIds.isEmpty()) {
            return;
        }
        java.util.List<com.melritec.common.global.entity.StocksFieldsRequestSecurityBean> securities = new java.util.ArrayList<>();
        for (String id : counterIds) {
            securities.add(new com.melritec.common.global.entity.StocksFieldsRequestSecurityBean(id));
        }
        quoteapi.QuoteApi.INSTANCE.getStocksFields(securities, new Integer[0]).enqueue(
                new callback.ApiCallback<lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse>() {
                    @Override
                    public void onReqSuccess(lb.quote.gateway.GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse data) {
                        putSecurities(data);
                        if (callback != null) callback.onSuccess(data);
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        if (callback != null) callback.onError(code, message);
                    }
                });
    }

    // ---- market times: the market-time pushes for the listeners of market status (market quote service) ----

    private final java.util.List<MarketTimeListener> marketTimeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addMarketTimeListener(MarketTimeListener listener) {
        if (listener != null && !marketTimeListeners.contains(listener)) {
            marketTimeListeners.add(listener);
        }
    }

    public void removeMarketTimeListener(MarketTimeListener listener) {
        marketTimeListeners.remove(listener);
    }

    // ---- derivative terms: an option's or a warrant's terms, for the detail page's panels ----

    /** Asks the quote gateway for the option's terms and extended quote; handed over as an option detail on the main thread. */
    public void requestOptionDetail(String counterId,
                                    callback.DataCallback<lb.quote.gateway.OptionDetailResponseOuterClass.OptionDetailResponse> callback) {
        quoteapi.QuoteApi.INSTANCE.getOptionDetail(counterId).enqueue(
                new callback.ApiCallback<com.melritec.common.quoteCenter.entity.OptionDetailInfoDataV2>() {
                    @Override
                    public void onReqSuccess(com.melritec.common.quoteCenter.entity.OptionDetailInfoDataV2 data) {
                        callback.onSuccess(data == null ? null : com.melritec.common.quoteCenter.util.QuoteDetailUtils.toOptionDetailResponseV2(data));
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        callback.onError(code, message);
                    }
                });
    }

    /** Asks the quote gateway for the warrant's terms, handed over on the main thread. */
    public void requestWarrantDetail(String counterId,
                                     callback.DataCallback<com.melritec.common.quoteCenter.entity.WarrantDetail> callback) {
        quoteapi.QuoteApi.INSTANCE.getWarrantDetail(counterId).enqueue(
                new callback.ApiCallback<com.melritec.common.quoteCenter.entity.WarrantDetail>() {
                    @Override
                    public void onReqSuccess(com.melritec.common.quoteCenter.entity.WarrantDetail data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        callback.onError(code, message);
                    }
                });
    }
}
