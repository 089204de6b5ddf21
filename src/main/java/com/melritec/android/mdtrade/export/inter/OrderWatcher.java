package com.melritec.android.mdtrade.export.inter;

import com.melritec.android.mdtrade.export.entity.GridOrder;
import com.melritec.android.mdtrade.export.entity.Order;
import com.melritec.core.network.RequestTrace;

import java.util.List;

/** Told when the order list of the trade account changes. */
public interface OrderWatcher {
    void onOrderListChange(List<Order> orders, int execType, RequestTrace requestTrace);

    default void onOrderChanged(Order order) {
    }

    default void onGridOrderChanged(GridOrder order) {
    }
}
