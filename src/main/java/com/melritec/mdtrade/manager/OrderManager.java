/*
 * Keeps an in-memory list of today's orders for the current account and tenant, and passes every
 * change to the registered OrderWatcher set. Public refresh calls post a delayed task to
 * applyOrderUpdate, which may merge one order, then refreshOrders checks the login and unlock
 * gates and fetches the list. The latest response goes to handleLoadedOrders, which swaps the
 * list, stamps the exec type, notifies watchers, caches it as JSON and reports success. Websocket
 * order pushes merge one order, notify watchers, then either reload or re-send the current list.
 * The cache key is the prefix plus account id plus tenant id; the singleton constructor binds
 * every source and starts the first load.
 */
package com.melritec.mdtrade.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.TypeReference;
import com.google.protobuf.util.JsonFormat;
import com.melritec.android.mdtrade.export.entity.GridOrder;
import com.melritec.android.mdtrade.export.entity.Order;
import com.melritec.android.mdtrade.export.entity.OrderWsData;
import com.melritec.android.mdtrade.export.inter.OrderWatcher;
import com.melritec.android.mdtrade.export.manger.tenants.TenantConfigManager;
import com.melritec.android.mdtrade.export.service.OrderService;
import com.melritec.android.mdtrade.export.util.EventTracker;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.tracker.OrderLatencyTracker;
import com.melritec.common.utils.AppConstants;
import com.melritec.common.utils.trackdata.TrackDataReporter;
import com.melritec.common.ws.IWSCallBack;
import com.melritec.common.ws.WSApi;
import com.melritec.core.cache.CacheStore;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.RequestTrace;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.core.uitls.LogUtils;
import com.melritec.mdtrade.data.api.TradeApiProvider;
import com.melritec.mdtrade.utils.StockInfoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import account.AccountStore;
import bus.EventBusHelper;
import callback.ApiCallback;
import settings.DealSettings;
import event.SwitchAccountEvent;
import lb.order.connect.OrderPB;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Built only through SingletonHolder, so the constructor's subscriptions and its first refresh
 * happen once per process.
 */
public class OrderManager {
    /**
     * Prefix joined with account id and tenant id to build both the cache key and the key a
     * response is checked against.
     */
    protected String cacheKeyPrefix;
    protected boolean requesting;
    /**
     * Most recent call issued; callbacks compare their own call to it by identity to drop answers
     * that a newer request replaced.
     */
    protected ApiCall<FPageResult<Order>> pendingRequest;
    protected TradeService tradeService;
    protected AccountService accountService;
    protected WealthService wealthService;

    /**
     * A copy-on-write set iterates over a snapshot, so a watcher that adds or removes itself
     * during a notification does not disturb the loop in progress.
     */
    private final Set<OrderWatcher> listeners = new CopyOnWriteArraySet<>();

    /**
     * Three gates answer failed with code -1 and an empty message; the refresh-blocked gate keeps
     * the list, while the not-logged-in and locked-trading gates also empty it. Example: logged in
     * with a trade account, trading locked and unlock required, so the list is cleared and the
     * caller told it failed.
     */
    private void refreshOrders(boolean refreshWealth, int execType, @Nullable OrderService.RefreshDataResult refreshDataResult) {
        if (accountService.isRefreshBlocked()) {
            if (refreshDataResult != null) {
                refreshDataResult.onRefreshFailed(-1, "");
            }
            return;
        }

        if (!accountService.isLogin() || !accountService.hasTradeAccount()) {
            clearOrders();
            if (refreshDataResult != null) {
                refreshDataResult.onRefreshFailed(-1, "");
            }
            return;
        }
        if (!tradeService.isTradeUnlocked() && accountService.needTradeUnlock()) {
            clearOrders();
            if (refreshDataResult != null) {
                refreshDataResult.onRefreshFailed(-1, "");
            }
            return;
        }
        // A newer refresh replaces a request still in flight, which is then answered as failed.
        // requesting is cleared only in the success and failure callbacks of the latest request.
        requesting = true;
        // Captured before the call so a switch of account or tenant while the request is in flight
        // can be detected on arrival.
        final String requestCacheKey = cacheKeyPrefix + AccountStore.getAccountId() + TenantConfigManager.getInstance().getTenantId();
        final ApiCall<FPageResult<Order>> call = TradeApiProvider.INSTANCE.getApi()
                .getTodayOrders(null, "", "", TenantConfigManager.getInstance().getTenantId(), DealSettings.INSTANCE.getQueryParams(true));
        pendingRequest = call;
        call.enqueue(new ApiCallback<FPageResult<Order>>() {
                    RequestTrace requestTag;

                    @Override
                    public void onReqSuccess(FPageResult<Order> result) {
                        // A replaced call reports failure but leaves requesting alone, since the
                        // newer call still owns it.
                        if (call != pendingRequest) {
                            if (refreshDataResult != null) {
                                refreshDataResult.onRefreshFailed(-1, "");
                            }
                            return;
                        }
                        requesting = false;
                        // Example: request sent for account A, user switches to B, answer for A
                        // arrives; the keys differ, so the answer is dropped instead of
                        // overwriting or caching B's list.
                        if (!TextUtils.equals(requestCacheKey, cacheKeyPrefix + AccountStore.getAccountId() + TenantConfigManager.getInstance().getTenantId())) {
                            if (refreshDataResult != null) {
                                refreshDataResult.onRefreshFailed(-1, "");
                            }
                            return;
                        }
                        // requestTag is whatever onReqTrace stored on this callback, or null if it
                        // has not run.
                        handleLoadedOrders(result.list, execType, refreshWealth, refreshDataResult, requestTag);
                    }

                    @Override
                    public void onReqFailed(int code, String error) {
                        // Failures are forwarded with the server's code and message even for a
                        // replaced call.
                        if (call == pendingRequest) {
                            requesting = false;
                        }
                        if (refreshDataResult != null) {
                            refreshDataResult.onRefreshFailed(code, error);
                        }
                        TrackDataReporter.reportRequest(requestTag);
                    }

                    @Override
                    public void onReqTrace(RequestTrace tag, FPageResult<Order> result) {
                        ApiCallback.super.onReqTrace(tag, result);
                        // Kept so both the success and failure paths can attach the request trace.
                        requestTag = tag;
                    }
                });
    }

    /**
     * Watchers get execType 0 and no trace; the list object is emptied in place, so holders of the
     * reference see it empty too.
     */
    private void clearOrders() {
        synchronized (this) {
            orders.clear();
            notifyOrderListChange(0, null);
        }
    }

    /**
     * Returns true when the caller should reload the whole list and false when the in-memory list
     * already reflects the order. Counters that skip merging and multi-leg orders return true
     * without touching the list.
     */
    private boolean mergeOrder(Order order) {
        boolean newOrder = true;
        if (QuoteUtils.shouldSkipOrderMerge(order.getCounter_id())) {
            return newOrder;
        }
        if (order.isMuliLeg()) {
            return newOrder;
        }
        // In this channel the incoming object replaces the stored one, taking its last_done; the
        // loop does not stop at the first hit, so with duplicate ids the last matching index is
        // replaced.
        if (CommonConst.MERGED_ACCOUNT_CHANNEL.equals(order.getAccount_channel())) {
            int matchIndex = -1;
            //id 相同的单据需要合并
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i) != null && orders.get(i).getId().equals(order.getId())) {
                    matchIndex = i;
                    Order oldOrder = orders.get(i);
                    copyLastDone(oldOrder, order);
                }
            }
            //没有当前单据
            if (matchIndex == -1) {
                orders.add(0, order);
            } else {
                orders.set(matchIndex, order);
            }
            // An existing order here returns false, so no reload follows.
            return matchIndex == -1;
        }

        Order found = findOrderById(order);
        if (found != null) {
            // Only applied when both timestamps exist. Example: stored 2000, incoming 1500, so the
            // push is older, nothing changes and false is returned.
            if (found.getCurrent_millisecond() != null && order.getCurrent_millisecond() != null && found.getCurrent_millisecond() > order.getCurrent_millisecond()) {
                return false;
            }
            // Updated in place, keeping the stored object and any field copyOrderFields does not
            // touch, such as last_done and exec_type.
            copyOrderFields(found, order);
        } else {
            orders.add(0, order);
        }
        // True after an in-place update as well as an insert, so both still lead to a reload.
        return true;
    }

    /**
     * Copies a fixed subset of fields from value into order; submitted_at is taken from value's
     * order time.
     */
    private void copyOrderFields(Order order, Order value) {
        order.setAction(value.getAction());
        order.setName(value.getName());
        order.setQuantity(value.getQuantity());
        order.setCounter_id(value.getCounter_id());
        order.setOrder_type(value.getOrder_type());
        order.setPrice(value.getPrice());
        order.setExecuted_price(value.getExecuted_price());
        order.setExecuted_qty(value.getExecuted_qty());
        order.setSubmitted_at(value.getOrderTime());
        order.setStatus(value.getStatus());
        order.setUpdated_at(value.getUpdated_at());
        order.setMsg(value.getMsg());
        order.setCurrent_millisecond(value.getCurrent_millisecond());
    }

    /**
     * Field initializers run before this body, so orders and listeners already exist when the
     * callbacks below can fire.
     */
    private OrderManager() {
        tradeService = RouteTable.router.tradeService().getEntry().getService();
        accountService = RouteTable.router.accountService().getEntry().getService();
        wealthService = (WealthService) RouteTable.router.wealthService().getEntry().getService();
        cacheKeyPrefix = "ORDER_TODAY_LIST_CACHE";
        requesting = false;
        IWSCallBack<String> orderChanged = new IWSCallBack<String>() {
            @Override
            public void onWSReceived(String data) {
                EventTracker.INSTANCE.record(EventTracker.INSTANCE.getTraceKey(), "WS通知");
                if (data == null) {
                    return;
                }
                // The merged channel also parses the full payload as an Order and combines it with
                // the websocket fields.
                OrderWsData wsData = JsonUtils2.fromJson(data, OrderWsData.class);
                if (wsData == null) {
                    return;
                }
                Order order;
                if (CommonConst.MERGED_ACCOUNT_CHANNEL.equals(wsData.getAccount_channel())) {
                    order = Order.createInstance(JsonUtils2.fromJson(data, Order.class), wsData);
                } else {
                    order = Order.createInstance(wsData);
                }
                if (order != null) {
                    // Filled before merging so the stored entry carries the stock info.
                    StockInfoUtils.fillStockInfo(order);
                    boolean newOrder = mergeOrder(order);
                    EventTracker.INSTANCE.record(EventTracker.INSTANCE.getTraceKey(), "WS触发渲染");
                    // Watchers hear about the single order before the list is updated or reloaded.
                    if (!CollectionUtils.isEmpty(listeners)) {
                        for (OrderWatcher listener : listeners) {
                            if (listener != null) {
                                listener.onOrderChanged(order);
                            }
                        }
                    }
                    EventTracker.INSTANCE.record(EventTracker.INSTANCE.getTraceKey(), "页面刷新可交互");
                    // A new order triggers an immediate fetch, not the delayed path; otherwise the
                    // current list is re-sent through handleLoadedOrders, which also re-stamps
                    // exec type, releases wealth and rewrites the cache.
                    if (newOrder) {
                        refreshOrders(true, wsData.getExec_type(), null);
                    } else {
                        handleLoadedOrders(orders, wsData.getExec_type(), true, null, null);
                    }
                    OrderLatencyTracker tracker = OrderLatencyTracker.INSTANCE;
                    tracker.addWsReceive(order.getId(), System.currentTimeMillis());
                    tracker.addWsPtmLbtm(order.getPoems_timestamp(), order.getMelritec_timestamp(), order.getId(), order.getStatus());
                    EventTracker.INSTANCE.end(EventTracker.INSTANCE.getTraceKey());
                }
            }
        };
        IWSCallBack<String> gridOrderChanged = new IWSCallBack<String>() {
            @Override
            public void onWSReceived(String data) {

                try {
                    if (AppConstants.DEBUG) {
                        LogUtils.debug("OrderManager", "onWSReceived: " + data);
                    }
                    // Protobuf JSON is parsed ignoring unknown fields; grid orders go only to
                    // watchers and are never merged into the order list.
                    OrderPB.GridOrderV2.Builder builder = OrderPB.GridOrderV2.newBuilder();
                    JsonFormat.parser().ignoringUnknownFields().merge(data, builder);
                    GridOrder order = GridOrder.createFrom(builder.build());
                    if (!CollectionUtils.isEmpty(listeners)) {
                        for (OrderWatcher listener : listeners) {
                            if (listener != null) {
                                listener.onGridOrderChanged(order);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.debug("OrderManager", "onWSReceived: " + e.getMessage());
                }


            }
        };
        WSApi.bindOrderStateChange(orderChanged);
        WSApi.bindGridOrderStateChange(gridOrderChanged);
        //注册另一来源的单据订阅回调。只是区分单据来源，统一处理
        WSApi.bindLBOrderStateChange(orderChanged);
        // Capital account, account and trade-state changes all trigger refresh(false), which loads
        // after the 1000 ms delay.
        accountService.addCapitalAccountListener(capitalAccountItem ->
                onCapitalAccountChanged(capitalAccountItem)
        );
        accountService.addAccountChangeListener(s -> onAccountChanged(s));
        tradeService.addTradeStateListener(flag -> onTradeEnabledChanged(flag));

        // Registers switchAccountEvent with EventBus.
        EventBusHelper.register(this);
        refresh(false);
    }

    private void onCapitalAccountChanged(CapitalAccountItem cai) {
        refresh(false);
    }

    private void onAccountChanged(String accountId) {
        refresh(false);
    }
    private void onTradeEnabledChanged(boolean flag) {
       refresh(false);
    }

    /**
     * A null order always reloads; an order the merge reports as already reflected skips the
     * fetch; reloads use exec type 0.
     */
    private void applyOrderUpdate(Order order, boolean refreshWealth, OrderService.RefreshDataResult refreshDataResult) {
        if (order != null && !mergeOrder(order)) {
            return;
        }
        refreshOrders(refreshWealth, 0, refreshDataResult);
    }

    /**
     * The holder class is initialized by the JVM on first getInstance, creating the manager
     * exactly once.
     */
    private static class SingletonHolder {
        private static final OrderManager instance = new OrderManager();

        static OrderManager get() {
            return instance;
        }
    }

    /**
     * Replaced wholesale by handleLoadedOrders and mutated in place by mergeOrder and clearOrders.
     */
    private List<Order> orders = new ArrayList<>();

    /**
     * Watchers receive the live list reference, not a copy.
     */
    private void notifyOrderListChange(int execType, RequestTrace requestTag) {
        if (!CollectionUtils.isEmpty(listeners)) {
            for (OrderWatcher listener : listeners) {
                if (listener != null) {
                    listener.onOrderListChange(orders, execType, requestTag);
                }
            }
        }
    }

    /**
     * A null result returns without calling refreshDataResult. The steps run under the manager's
     * lock, in this order, before success is reported.
     */
    private void handleLoadedOrders(List<Order> result, int execType, boolean refreshWealth, @Nullable OrderService.RefreshDataResult refreshDataResult, RequestTrace requestTag) {
        if (result == null) {
            return;
        }
        synchronized (this) {
            // Must run before the swap, while the previous list is still reachable, or the carried
            // last_done values would be lost.
            syncLastDone(orders,result);
            orders = result;
            setExecType(result, execType);
            notifyOrderListChange(execType, requestTag);
            if (refreshWealth) {
                wealthService.release();
            }
            saveOrdersToCache(result);
            if (refreshDataResult != null) {
                refreshDataResult.onSuccess();
            }
        }
    }

    /**
     * A null list is stored as an empty string under the current account and tenant key.
     */
    private void saveOrdersToCache(List<Order> result) {
        String ordersToSave = result != null ? JsonUtils2.toJson(result) : "";
        CacheStore.put(cacheKeyPrefix + AccountStore.getAccountId() + TenantConfigManager.getInstance().getTenantId(), ordersToSave);
    }

    /**
     * Multi-leg orders on either side are skipped.
     */
    private void copyLastDone(Order oldOrder, Order newOrder) {
        if (oldOrder != null && newOrder != null && !oldOrder.isMuliLeg() && !newOrder.isMuliLeg()) {
            newOrder.setLast_done(oldOrder.getLast_done());
        }
    }

    /**
     * Linear scan by id; returns the stored object itself, so callers can edit it in place.
     */
    private Order findOrderById(Order order) {
        for (Order order1 : orders) {
            if (order1.getId().equals(order.getId())) {
                return order1;
            }
        }
        return null;
    }

    public static OrderManager getInstance() {
        return SingletonHolder.get();
    }

    public synchronized void refresh(boolean refreshWealth) {
        refreshWithOrder(refreshWealth, null);
    }

    /**
     * Same delayed path as refreshDelayed, with no result callback.
     */
    public synchronized void refreshWithOrder(boolean refreshWealth, Order order) {
        refreshDelayed(refreshWealth, order, null);
    }

    public synchronized void refreshDelayed(boolean refreshWealth, Order order, OrderService.RefreshDataResult refreshDataResult) {
        // Every refresh entry point waits 1000 ms. The lock covers only the posting, not the
        // reload. Each call posts its own task, and a later task replaces an earlier request
        // still in flight.
        AppExecutors.postDelayed(() -> applyOrderUpdate(order, refreshWealth, refreshDataResult), 1000L);
    }

    /**
     * A listener already present is ignored before any observer is added, so a second call with
     * another owner registers no extra destroy hook. With an owner, the listener is removed on
     * that owner's destroy.
     */
    public synchronized void addListener(@Nullable LifecycleOwner lo, OrderWatcher listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        if (lo != null) {
            lo.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    removeListener(listener);
                }
            });
        }
        listeners.add(listener);
    }

    /**
     * 把原列表中同一标的订单的 last_done 带到新列表
     */
    public void syncLastDone(List<Order> originData, List<Order> newData) {
        if (CollectionUtils.isEmpty(originData)
                || CollectionUtils.isEmpty(newData)) {
            return;
        }
        for (Order order : originData) {
            for (Order newOrder : newData) {
                if (!TextUtils.isEmpty(order.getCounter_id())
                        && order.getCounter_id().equals(newOrder.getCounter_id())) {
                    copyLastDone(order, newOrder);
                }
            }
        }

    }

    /**
     * Removing an absent listener has no effect.
     */
    public synchronized void removeListener(OrderWatcher listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public List<Order> loadOrdersFromCache() {
        // Read under the key of the account and tenant current at call time, not those of the list
        // in memory.
        String ordersStr = CacheStore.get(cacheKeyPrefix + AccountStore.getAccountId() + TenantConfigManager.getInstance().getTenantId());
        Type types = new TypeReference<ArrayList<Order>>() {
        }.getType();
        return (List<Order>) JsonUtils2.fromJsonByType(ordersStr, types);
    }

    /**
     * Returns the live list, which later reloads replace and pushes can change in place.
     */
    public List<Order> getOrders() {
        return orders;
    }

    /**
     * 根据当前股票代码 获取内存中属于该只股票的订单
     */
    public List<Order> getOrdersByCounterId(String counterId) {
        // Always returns a new list, empty for a blank code or an empty in-memory list.
        List<Order> orders = new ArrayList<>();
        if (CollectionUtils.isEmpty(this.orders)
                || TextUtils.isEmpty(counterId)) {
            return orders;
        }
        for (Order order : this.orders) {
            if (counterId.equals(order.getCounter_id())) {
                orders.add(order);
            }
        }
        return orders;
    }

    /**
     * 获取 underlying_counter_id 为该代码、且自身代码不同的订单
     */
    public List<Order> getOrdersByUnderlying(String counterId) {
        // Example: counterId "X" matches an order whose underlying is "X" and whose own code is
        // "Y", but not one whose own code is also "X".
        List<Order> orders = new ArrayList<>();
        if (CollectionUtils.isEmpty(this.orders)
                || TextUtils.isEmpty(counterId)) {
            return orders;
        }
        for (Order order : this.orders) {
            if (counterId.equals(order.getUnderlying_counter_id()) && !counterId.equals(order.getCounter_id())) {
                orders.add(order);
            }
        }
        return orders;
    }

    /**
     * 查询缓存中当前标的是否存在订单
     */
    public boolean hasOrdersFor(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return false;
        }
        List<Order> orders = loadOrdersFromCache();
        if (CollectionUtils.isEmpty(orders)) {
            return false;
        }
        for (Order order : orders) {
            if (symbol.equals(order.getCounter_id()) || symbol.equals(order.getUnderlying_counter_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delivered on the main thread; reloads through the same delayed refresh as the other account
     * signals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchAccountEvent(SwitchAccountEvent event) {
        refresh(false);
    }

    /**
     * Overwrites exec type on every non-null order, including ones whose value came from a push.
     */
    public void setExecType(List<Order> result, int execType) {
        if (!CollectionUtils.isEmpty(result)) {
            for (Order order : result) {
                if (order != null) {
                    order.setExec_type(execType);
                }
            }
        }
    }
}
