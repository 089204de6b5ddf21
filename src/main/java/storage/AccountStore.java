package storage;

import android.text.TextUtils;

import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;

/** The trade session token of the member's account in use, as the trade service keeps it ("" none). */
public final class AccountStore {

    private AccountStore() {
    }

    public static void setTradeToken(String token) {
        tradeService().setTradeToken(TextUtils.isEmpty(token) ? null : token);
    }

    private static TradeService tradeService() {
        return (TradeService) RouteTable.router.tradeService().navigate().getService();
    }
}
