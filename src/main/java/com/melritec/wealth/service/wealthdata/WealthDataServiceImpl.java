package com.melritec.wealth.service.wealthdata;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.common.global.entity.StockHold;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.WealthDataService;
import com.melritec.common.router.service.WealthService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

/**
 * The figures of one position as the app's pages show them, worked out from the position the
 * wealth service loaded: its value, its floating profit since bought (against the cost price) and
 * today's profit (against the previous close), each as a signed amount and a signed percentage.
 */
@Route(path = "/wealth/data_service")
public class WealthDataServiceImpl implements WealthDataService {
    static final String NONE = "--";

    @Override
    public void init(Context context) {
    }

    /** Wealth figures are shown to a signed-in member with a trade account. */
    @Override
    public boolean isWealthEnabled() {
        Object service = RouteTable.accountService().navigation().get();
        return service instanceof AccountService && ((AccountService) service).isLogin()
                && ((AccountService) service).hasTradeAccount();
    }

    @Override
    public String getHoldingSymbol(StockHold holding) {
        if (holding == null) {
            return "";
        }
        if (!TextUtils.isEmpty(holding.showCode)) {
            return holding.showCode;
        }
        String id = holding.counter_id == null ? "" : holding.counter_id;
        return id.substring(id.lastIndexOf('/') + 1);
    }

    @Override
    public String getHoldingCurrency(StockHold holding) {
        return holding == null ? null : holding.currency;
    }

    /** The market value: as the server priced it, else quantity × last price. */
    @Override
    public BigDecimal getHoldingValue(StockHold holding) {
        if (holding == null) {
            return BigDecimal.ZERO;
        }
        if (!TextUtils.isEmpty(holding.market_value)) {
            return decimal(holding.market_value);
        }
        return decimal(holding.quantity).multiply(decimal(holding.last_done));
    }

    /** The floating profit: (last price − cost price) × quantity. */
    @Override
    public BigDecimal getHoldingProfit(StockHold holding) {
        if (holding == null) {
            return BigDecimal.ZERO;
        }
        return decimal(holding.last_done).subtract(decimal(holding.cost)).multiply(decimal(holding.quantity));
    }

    /** Every held position's value in the main currency. */
    @Override
    public BigDecimal getTotalAssets() {
        WealthService wealth = wealth();
        BigDecimal total = BigDecimal.ZERO;
        if (wealth == null) {
            return total;
        }
        List<StockHold> holds = wealth.getStockHolds(false);
        for (StockHold hold : holds) {
            total = total.add(getHoldingValue(hold).multiply(BigDecimal.valueOf(wealth.getCurrencyRate(hold.currency))));
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    /** The floating profit and its rate on the cost: {"+200.00", "+20.00%"}; "--" where no cost is known. */
    @Override
    public String[] getHoldingDetails(StockHold holding) {
        if (holding == null || TextUtils.isEmpty(holding.cost) || TextUtils.isEmpty(holding.last_done)) {
            return new String[]{NONE, NONE};
        }
        return signed(getHoldingProfit(holding), decimal(holding.cost).multiply(decimal(holding.quantity)).abs());
    }

    /** Today's profit and its rate on the previous close: {"-30.00", "-1.50%"}; "--" before a previous close is known. */
    @Override
    public String[] getHoldingTags(StockHold holding) {
        if (holding == null || TextUtils.isEmpty(holding.prev_close) || TextUtils.isEmpty(holding.last_done)) {
            return new String[]{NONE, NONE};
        }
        BigDecimal quantity = decimal(holding.quantity);
        BigDecimal today = decimal(holding.last_done).subtract(decimal(holding.prev_close)).multiply(quantity);
        return signed(today, decimal(holding.prev_close).multiply(quantity).abs());
    }

    /** "long", "short" or "closed" (nothing held). */
    @Override
    public String getHoldingStatus(StockHold holding) {
        int sign = holding == null ? 0 : decimal(holding.quantity).signum();
        return sign > 0 ? "long" : sign < 0 ? "short" : "closed";
    }

    /** The amount and its share of base, each with its sign ("+" for a gain, none for zero); "--" for the rate of a zero base. */
    private static String[] signed(BigDecimal amount, BigDecimal base) {
        BigDecimal value = amount.setScale(2, RoundingMode.HALF_UP);
        String rate = base.signum() == 0 ? NONE
                : sign(amount.multiply(BigDecimal.valueOf(100)).divide(base, 2, RoundingMode.HALF_UP)) + "%";
        return new String[]{sign(value), rate};
    }

    private static String sign(BigDecimal value) {
        String text = String.format(Locale.US, "%,.2f", value.abs());
        return value.signum() > 0 ? "+" + text : value.signum() < 0 ? "-" + text : text;
    }

    private static BigDecimal decimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static WealthService wealth() {
        Object service = RouteTable.wealthService().navigation().get();
        return service instanceof WealthService ? (WealthService) service : null;
    }
}
