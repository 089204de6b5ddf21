/*
 * Serves as the order service looked up by route path, passing most calls straight on to
 * OrderConditionUtils, OrderManager, BidSizeUtils or DealTypeUtils singletons, or building order
 * views. Order state, watchers and refreshes live in OrderManager, so the watcher, refresh and
 * cached-order methods here all work on that one shared instance. Only filterOrdersByUnderlying
 * and isOrderSupported carry their own logic: the first groups, sorts and flags orders for
 * display, and the second checks an order type against the supported set in DealSettings.
 */
package com.melritec.mdtrade.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.android.mdtrade.export.entity.Order;
import com.melritec.android.mdtrade.export.entity.OrderCompose;
import com.melritec.android.mdtrade.export.entity.OrderStockInfo;
import com.melritec.android.mdtrade.export.inter.OrderWatcher;
import com.melritec.android.mdtrade.export.service.OrderService;
import com.melritec.android.mdtrade.export.view.StockDetailOrderProviderView;
import com.melritec.core.network.TrackLogData;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.mdtrade.activity.OptionsOrderTodayListActivity;
import com.melritec.mdtrade.dialogs.BatchWithdrawalOrderDialog;
import com.melritec.mdtrade.manager.OrderManager;
import com.melritec.mdtrade.utils.BidSizeUtils;
import com.melritec.mdtrade.utils.DealTypeUtils;
import com.melritec.mdtrade.utils.OrderConditionUtils;
import com.melritec.mdtrade.widget.strategy.StockDetailGridOrderView;
import com.melritec.mdtrade.widget.view.StockDetailOrderView;
import com.melritec.mdtrade.widget.view.StockDetailRspOrderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.AppContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import settings.DealSettings;

/**
 * Registers this class with ARouter under "/order/service", so callers obtain it by that path
 * rather than by constructing it.
 */
@Route(
        path = "/order/service",
        name = "provider service for order"
)
public class OrderServiceImpl implements OrderService {
    @Override
    public void placeOrder(@Nullable String exchange, @Nullable String price, @NonNull String qty, @NonNull String dealType, @Nullable Double totalPrice, @Nullable String financingInclude, double currencyBalance, int orderAction,
                           @Nullable String forceOnlyRth, @NonNull DealInfoBean dealInfoBean,
                           @Nullable OrderStockInfo orderStockInfo, @Nullable Integer tradeStatus, @Nullable Integer tradeStatusTrade, @Nullable Integer subStatus,
                           @Nullable Integer tradeSubStatus, @Nullable Boolean latency,

                           @NonNull FragmentActivity activity,
                           boolean showDoubleCheck, @Nullable String commission, @Nullable String platform, @Nullable String third,
                           @Nullable String pageTag, @NonNull Function4<? super Boolean, ? super Order, ? super String, ? super Integer, Unit> callback
    ) {
        // Forwards every argument unchanged; validation, the optional double-check dialog and the
        // submit request all happen in BidSizeUtils, and the result reaches the caller only
        // through callback.
        BidSizeUtils.instance.submitOrder(exchange, price, qty, dealType, totalPrice, financingInclude, currencyBalance, orderAction, forceOnlyRth, dealInfoBean, orderStockInfo, tradeStatus, tradeStatusTrade, subStatus, tradeSubStatus, latency, activity, showDoubleCheck, commission, platform, third, pageTag, callback);
    }

    @Override
    public int getStatusTextRes(@Nullable String status) {
        return OrderConditionUtils.instance.getStatusTextRes(status);
    }

    @Override
    public boolean isOrderActive(String status) {
        return OrderConditionUtils.instance.isOrderActive(status);
    }

    @Override
    public int getStatusColorRes(Context context, String status) {
        return OrderConditionUtils.instance.getStatusColorRes(context, status);
    }

    @NonNull
    @Override
    public StockDetailOrderProviderView createStockDetailView(@NonNull Context context) {
        return new StockDetailGridOrderView(context);
    }

    @NonNull
    @Override
    public List<OrderCompose> composeOrders(@Nullable List<? extends Order> orders, @Nullable TrackLogData orderComposer) {
        return OrderConditionUtils.instance.composeOrders(orders, orderComposer);
    }

    @NonNull
    @Override
    public StockDetailOrderProviderView createDetailOrderView(@NonNull Context context) {
        return new StockDetailRspOrderView(context);
    }

    @Override
    public boolean isOrderFilled(@Nullable String status) {
        return OrderConditionUtils.instance.isOrderFilled(status);
    }

    /**
     * Groups orders by name, sorts each group newest first, orders the groups by the numeric and
     * text parts of their names, then flattens them into one list in which the first order of each
     * group may be flagged to show a title.
     */
    @NonNull
    @Override
    public List<Order> filterOrdersByUnderlying(@Nullable String counterId, @Nullable List<? extends Order> orders) {
        List<Order> filter = new ArrayList<>();
        // A null or empty input gives an empty, non-null list, as the NonNull return requires.
        if (CollectionUtils.isEmpty(orders))
            return filter;
        // LinkedHashMap keeps groups in first-seen order, which is the final order when there is
        // only one group or the group sort finds names equal.
        Map<String, List<Order>> orderMap = new LinkedHashMap<>();
        for (Order order : orders) {
            // Orders that are null or have an empty name are dropped from the result, not just
            // left ungrouped.
            if (order == null || TextUtils.isEmpty(order.getName())) {
                continue;
            }
            List<Order> orderList = orderMap.get(order.getName());
            if (orderList == null) {
                orderList = new ArrayList<>();
            }
            orderList.add(order);
            orderMap.put(order.getName(), orderList);
        }
        // 同一个期权按下单时间倒序排序
        for (Map.Entry<String, List<Order>> entry : orderMap.entrySet()) {
            List<Order> value = entry.getValue();
            if (value == null || value.size() <= 1)
                continue;
            // Sorts by order time descending, so the latest order of each name comes first and
            // becomes the group head flagged below.
            Collections.sort(value, (o1, o2) -> (int) (o2.getOrderTime() - o1.getOrderTime()));

        }
        // 组与组之间按名称各段排序
        if (orderMap.size() > 1) {
            // Entries are copied into a list because a map cannot be sorted in place; the sorted
            // list then rebuilds the map.
            List<Map.Entry<String, List<Order>>> list = new LinkedList<>(orderMap.entrySet());
            Collections.sort(list, (o1, o2) -> {
                // Names are split on single spaces: token 1 is compared as an integer, then token
                // 2 as an integer, then token 3 as text. For "X 5 10 C" against "X 5 12 P", token
                // 1 ties at 5 and token 2 gives 10 - 12 = -2, so the first name sorts earlier.
                String[] k1 = o1.getKey().split(" ");
                String[] k2 = o2.getKey().split(" ");
                // A name with no space compares equal to every other name, and Collections.sort is
                // stable, so such groups keep their first-seen position relative to equal entries.
                if (k1.length <= 1 || k2.length <= 1) {
                    return 0;
                }
                int r1, r2 = 0;
                r1 = NumberUtils.parseInt(k1[1]);
                r2 = NumberUtils.parseInt(k2[1]);
                if (r1 != r2) {

                    return r1 - r2;
                } else if (k1.length > 2 && k2.length > 2) {
                    r1 = NumberUtils.parseInt(k1[2]);
                    r2 = NumberUtils.parseInt(k2[2]);
                    if (r1 != r2) {
                        return r1 - r2;
                    } else if (k1.length > 3 && k2.length > 3) {
                        String s1 = k1[3];
                        String s2 = k2[3];
                        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {
                            return s1.compareTo(s2);
                        }
                    }
                }
                // Any remaining tie, such as a name too short for the next token or an empty token
                // 3, counts as equal.
                return 0;
            });
            // Rebuilding the map in list order is what makes the group sort take effect in the
            // loop below.
            orderMap = new LinkedHashMap<>();
            for (Map.Entry<String, List<Order>> orderEntry : list) {
                orderMap.put(orderEntry.getKey(), orderEntry.getValue());
            }
        }
        for (Map.Entry<String, List<Order>> entry : orderMap.entrySet()) {
            List<Order> value = entry.getValue();
            if (value != null && value.size() > 0) {
                Order o = value.get(0);
                // Only each group's first order is written to; its flag is true when counterId is
                // non-null and differs from that order's counter id, and a null counterId always
                // clears it.
                o.needShowTitle = counterId != null && !counterId.equals(value.get(0).getCounter_id());
                filter.addAll(value);
            }
        }
        return filter;
    }

    @NonNull
    @Override
    public String getOrderInfoText(@Nullable String accepted, boolean limitPrice, @Nullable Integer trailingType, Integer dealQuantity, @Nullable Set<String> removedFields) {
        return DealTypeUtils.instance.getOrderInfoText(accepted, limitPrice, trailingType, dealQuantity, removedFields);
    }

    @Override
    public void addOrderWatcher(@Nullable LifecycleOwner owner, @NonNull OrderWatcher watcher
    ) {
        OrderManager.getInstance().addListener(owner, watcher);
    }

    @NonNull
    @Override
    public StockDetailOrderProviderView createOrderView(@NonNull Context context
    ) {
        return new StockDetailOrderView(context);
    }

    @Override
    public boolean isOrderPending(String status) {
        return OrderConditionUtils.instance.isOrderPending(status);
    }

    @Override
    public void refreshOrdersWithResult(boolean force, @Nullable OrderService.RefreshDataResult statusCode) {
        // The middle argument is always null here; force and the result callback are passed
        // through to the delayed refresh.
        OrderManager.getInstance().refreshDelayed(force, null, statusCode);
    }

    @Override
    public void showOrderControl(FragmentActivity activity, OrderCompose compose, OrderService.OrderControlListener result) {
        OrderConditionUtils.instance.showOrderControl(activity, compose, result);
    }

    /**
     * Nothing is initialised here, so the service can be used right after routing returns it.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public List<Order> filterOrdersByMarket(List<? extends Order> orders, String market) {
        return OrderConditionUtils.instance.filterOrdersByMarket(orders, market);
    }

    @Nullable
    @Override
    public List<Order> getOrdersByCounter(@Nullable String counterId) {
        return OrderManager.getInstance().getOrdersByCounterId(counterId);
    }

    @Override
    public boolean isCounterTradable(@Nullable String counterId) {
        // Reports whether OrderManager holds orders for the counter; no tradability rule is
        // checked beyond that.
        return OrderManager.getInstance().hasOrdersFor(counterId);
    }

    @Override
    public boolean isOrderSupported(@Nullable String orderType) {
        // An empty order type, or an empty or missing supported set, counts as unsupported;
        // otherwise this is an exact string match against DealSettings.
        if (TextUtils.isEmpty(orderType))
            return false;
        Set<String> orderTypes = DealSettings.INSTANCE.getSupportedOrderTypes();
        if (CollectionUtils.isEmpty(orderTypes))
            return false;
        return orderTypes.contains(orderType);
    }

    @Override
    public boolean isOrderFinished(String status) {
        return OrderConditionUtils.instance.isOrderFinished(status);
    }

    @Override
    public void showUnderlyingOrders(@Nullable String counterId, @NonNull FragmentManager fragmentManager) {
        // Opens the today's-orders list for counterId with the application context from
        // AppContext; fragmentManager plays no part in it.
        OptionsOrderTodayListActivity.Companion.open(AppContext.getInstance(), counterId);
    }

    @Override
    public void removeOrderWatcher(@NonNull OrderWatcher watcher) {
        OrderManager.getInstance().removeListener(watcher);
    }

    @Override
    public String getStatusText(Context context, String status) {
        return OrderConditionUtils.instance.getStatusText(context, status);
    }

    @Nullable
    @Override
    public List<Order> getCachedOrders() {
        return OrderManager.getInstance().getOrders();
    }

    @Override
    public void refresh(boolean result) {
        // The boolean is passed on as the force flag, with no callback for the result.
        refreshOrdersWithResult(result, null);
    }

    @Override
    public boolean isMarketOrderType(String orderType) {
        return OrderConditionUtils.instance.isMarketOrderType(orderType);
    }

    @Override
    public List<Order> filterOrdersByCurrency(List<? extends Order> orders, String currency) {
        return OrderConditionUtils.instance.filterOrdersByCurrency(orders, currency);
    }

    @Override
    public void openOrderHistory(@Nullable Context context) {
        // A null context is ignored, so no dialog is shown.
        if (context == null)
            return;
        BatchWithdrawalOrderDialog fragment = BatchWithdrawalOrderDialog.Companion.get();
        fragment.show(context);
    }

    @Override
    public String joinOrderNames(List<OrderCompose> composes, Boolean enabled) {
        return OrderConditionUtils.instance.joinOrderNames(composes, enabled);
    }

    @Override
    public String[] getOrderDescriptionParts(Context context, Order order) {
        return OrderConditionUtils.instance.getOrderDescriptionParts(context, order);
    }
}
