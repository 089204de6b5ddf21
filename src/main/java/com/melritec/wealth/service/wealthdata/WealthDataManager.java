package com.melritec.wealth.service.wealthdata;

import androidx.annotation.Nullable;

import com.melritec.common.quoteCenter.quotews.QuoteWsCommand;
import com.melritec.common.quoteCenter.quotews.trade.TradeWsClient;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.WealthDataService;
import com.melritec.common.ws.WSApi;
import com.melritec.wealth.service.wealthdata.engine.TradeNoticeHandler;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * The member's wealth figures for the portfolio tab: refresh reads the total assets from the wealth
 * data service (when wealth is enabled) and hands them to the callback. It also keeps the trade
 * WebSocket open while a member with a capital account is logged in; its trade notices go to the
 * TradeNoticeHandler and its order changes to WSApi's order topic, on the main thread.
 */
public final class WealthDataManager {
    private static final WealthDataManager INSTANCE = new WealthDataManager();
    private volatile BigDecimal totalAssets;
    private final TradeNoticeHandler tradeNoticeHandler = new TradeNoticeHandler();
    private TradeWsClient tradeClient;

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
        } else {
            totalAssets = null;
        }
        Object account = RouteTable.accountService().navigation().get();
        if (account instanceof AccountService && ((AccountService) account).isLogin()
                && ((AccountService) account).getCurrentCapitalAccount() != null) {
            getTradeClient().connect();
        } else if (tradeClient != null) {
            tradeClient.closeConnect();
        }
        if (callback != null) callback.onRefreshed(totalAssets);
    }

    /** The trade WebSocket client; created on first use, connected by refresh. */
    public synchronized TradeWsClient getTradeClient() {
        if (tradeClient == null) {
            tradeClient = new TradeWsClient();
            android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            tradeClient.addPushListener((command, body) -> {
                if (command == QuoteWsCommand.PUSH_TRADE_NOTICE && body != null) {
                    String json = new String(body, StandardCharsets.UTF_8);
                    main.post(() -> tradeNoticeHandler.onTradeMessage(json));
                } else if (command == QuoteWsCommand.PUSH_ORDER_CHANGED && body != null) {
                    String json = new String(body, StandardCharsets.UTF_8);
                    main.post(() -> WSApi.dispatch(WSApi.TOPIC_ORDER_CHANGED, json));
                }
            });
        }
        return tradeClient;
    }

    @Nullable
    public BigDecimal getTotalAssets() {
        return totalAssets;
    }
}
