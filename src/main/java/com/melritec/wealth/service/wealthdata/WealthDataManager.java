package com.melritec.wealth.service.wealthdata;

import androidx.annotation.Nullable;

import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.WealthDataService;

import java.math.BigDecimal;

/**
 * The member's wealth figures for the portfolio tab: refresh reads the total assets from the wealth
 * data service (when wealth is enabled) and hands them to the callback.
 */
public final class WealthDataManager {
    private static final WealthDataManager INSTANCE = new WealthDataManager();
    private volatile BigDecimal totalAssets;

    public interface Callback {
        void onRefreshed(@Nullable BigDecimal totalAssets);
    }

    public static WealthDataManager getInstance() {
        return INSTANCE;
    }

    public void refresh(@Nullable Callback callback) {
        Object service = RouteTable.wealthDataService().navigation().get();
        if (service instanceof WealthDataService && ((WealthDataService) service).isWealthEnabled()) {
            totalAssets = ((WealthDataService) service).getTotalAssets();
        }
        if (callback != null) callback.onRefreshed(totalAssets);
    }

    @Nullable
    public BigDecimal getTotalAssets() {
        return totalAssets;
    }
}
