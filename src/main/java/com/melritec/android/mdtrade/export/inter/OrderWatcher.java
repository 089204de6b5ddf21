package com.melritec.android.mdtrade.export.inter;

import com.melritec.android.mdtrade.export.entity.GridOrder;
import com.melritec.android.mdtrade.export.entity.Order;
import com.melritec.core.network.RequestTrace;

import java.util.List;

/** Told when the order list of the trade account changes. */
public interface OrderWatcher {
    /** The order list changed; by default the watcher is told that its orders changed. */
    default void onOrderListChange(List<Order> orders, int execType, RequestTrace requestTrace) {
        onOrderUpdate();
    }

    default void onOrderChanged(Order order) {
    }

    default void onGridOrderChanged(GridOrder order) {
    }

    /** The account's orders changed (a watcher that re-reads them). */
    default void onOrderUpdate() {
    }

    /** The trade token became available (isTradeAvailable) or was checked without one. */
    default void onTradeTokenAvailable(boolean isTradeAvailable) {
    }
}
