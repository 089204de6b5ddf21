// Stands in for the asset endpoints of the app's API server (wealth.api.WealthApi) that the wealth
// service loads: the portfolio detail (cash by currency, the positions of each capital account
// priced at the last price with the option contracts they cover, the rates to the main currency,
// the money-market fund sum), the unit-trust holdings, the money-market fund switch and the
// supported currencies. Positions are each member's: the detail serves the session's member
// (AccountEndpoints) those of its own while it has an opened capital account (CapitalAccountEndpoints),
// none without a session; a session token it doesn't know → HTTP 401.
package backend;

import backend.account.CapitalAccountEndpoints;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WealthAssetsEndpoints implements LocalBackend.Endpoints {

    /** One position: quantity held, available to sell, cost and last price. */
    public static class Position {
        final String member;
        final String account;
        final String counterId;
        final String name;
        final String currency;
        final BigDecimal quantity;
        final BigDecimal available;
        final BigDecimal cost;
        BigDecimal price;
        /** The previous close, once set (served as prev_close). */
        BigDecimal prevClose;

        Position(String member, String account, String counterId, String name, String currency, String quantity, String available, String cost, String price) {
            this.member = member;
            this.account = account;
            this.counterId = counterId;
            this.name = name;
            this.currency = currency;
            this.quantity = new BigDecimal(quantity);
            this.available = new BigDecimal(available);
            this.cost = new BigDecimal(cost);
            this.price = new BigDecimal(price);
        }
    }

    private final List<Position> positions = new CopyOnWriteArrayList<>();
    private final Map<String, BigDecimal> cash = new LinkedHashMap<>();
    /** Units of the main currency for one unit of each other currency. */
    private final Map<String, BigDecimal> rates = new LinkedHashMap<>();
    private final List<Map<String, Object>> funds = new CopyOnWriteArrayList<>();
    private String mainCurrency = "HKD";
    private boolean mmfSupport;
    private int mmfStatus;
    private boolean failing;
    private LocalBackend backend;

    /** A position of the member's capital account (aaid or channel). */
    public Position addPosition(String memberId, String account, String counterId, String name, String currency, String quantity, String available, String cost, String price) {
        Position p = new Position(memberId, account, counterId, name, currency, quantity, available, cost, price);
        positions.add(p);
        return p;
    }

    public void setPrice(String counterId, String price) {
        for (Position p : positions) {
            if (p.counterId.equals(counterId)) p.price = new BigDecimal(price);
        }
    }

    public void setPrevClose(String counterId, String prevClose) {
        for (Position p : positions) {
            if (p.counterId.equals(counterId)) p.prevClose = new BigDecimal(prevClose);
        }
    }

    public void setCash(String currency, String amount) {
        cash.put(currency, new BigDecimal(amount));
    }

    public void setMainCurrency(String currency) {
        mainCurrency = currency;
    }

    public void setRate(String currency, String rate) {
        rates.put(currency, new BigDecimal(rate));
    }

    public void addFund(String code, String name, String units, String nav, String currency) {
        Map<String, Object> f = new HashMap<>();
        f.put("code", code);
        f.put("name", name);
        f.put("quantity", units);
        f.put("market_value", new BigDecimal(units).multiply(new BigDecimal(nav)).toPlainString());
        f.put("currency", currency);
        funds.add(f);
    }

    public void setMmf(boolean support, int status) {
        mmfSupport = support;
        mmfStatus = status;
    }

    /** While set, the portfolio detail answers the server's busy error. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    @Override
    public void install(LocalBackend backend) {
        this.backend = backend;
        backend.route("GET", "/v3/portfolio/detail", this::detail);
        backend.route("GET", "/v1/portfolio/fund_bond/general", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("list", new ArrayList<>(funds));
            return data;
        });
        backend.route("GET", "/portfolio/mmf/get_mmf_mainpage", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("support", mmfSupport);
            data.put("status", mmfStatus);
            return data;
        });
        backend.route("GET", "/v1/forex/support_currency", call -> {
            List<String> currencies = new ArrayList<>();
            currencies.add(mainCurrency);
            for (String c : rates.keySet()) if (!currencies.contains(c)) currencies.add(c);
            for (String c : cash.keySet()) if (!currencies.contains(c)) currencies.add(c);
            Map<String, Object> data = new HashMap<>();
            data.put("currencies", currencies);
            return data;
        });
    }

    private Object detail(LocalBackend.Call call) throws LocalBackend.ApiError {
        if (failing) {
            throw new LocalBackend.ApiError(500100, "service busy");
        }
        String member = backend.install(new AccountEndpoints()).sessionMember(call.header("authorization"));
        boolean holds = member != null && backend.install(new CapitalAccountEndpoints()).openedAccounts(member) > 0;
        List<Map<String, Object>> stocks = new ArrayList<>();
        for (Position p : positions) {
            if (!holds || !p.member.equals(member)) continue;
            Map<String, Object> s = new HashMap<>();
            s.put("account_channel", p.account);
            s.put("counter_id", p.counterId);
            s.put("showCode", p.counterId.substring(p.counterId.lastIndexOf('/') + 1));
            s.put("showName", p.name);
            s.put("currency", p.currency);
            s.put("quantity", p.quantity.toPlainString());
            s.put("available_quantity", p.available.toPlainString());
            // option contracts (100 shares each) the holding covers: written on the shares free to sell, bought for all held
            s.put("interestEligibleQty", p.available.abs().divide(BigDecimal.valueOf(100), 0, java.math.RoundingMode.DOWN).toPlainString());
            s.put("insurableQuantityQty", p.quantity.abs().divide(BigDecimal.valueOf(100), 0, java.math.RoundingMode.DOWN).toPlainString());
            s.put("cost", p.cost.toPlainString());
            s.put("last_done", p.price.toPlainString());
            if (p.prevClose != null) s.put("prev_close", p.prevClose.toPlainString());
            s.put("market_value", p.quantity.multiply(p.price).toPlainString());
            stocks.add(s);
        }
        List<Map<String, Object>> currencies = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : cash.entrySet()) {
            Map<String, Object> c = new HashMap<>();
            c.put("currency", e.getKey());
            c.put("cash", e.getValue().toPlainString());
            c.put("is_main", e.getKey().equals(mainCurrency));
            currencies.add(c);
        }
        Map<String, Object> exchangeRates = new HashMap<>();
        for (Map.Entry<String, BigDecimal> e : rates.entrySet()) exchangeRates.put(e.getKey(), e.getValue());
        Map<String, Object> data = new HashMap<>();
        data.put("stocks", stocks);
        data.put("currencies", currencies);
        data.put("exchange_rates", exchangeRates);
        return data;
    }

    /** Whether the capital account holds some of the stock. */
    public boolean holds(String account, String counterId) {
        for (Position p : positions) {
            if (p.account.equals(account) && p.counterId.equals(counterId) && p.quantity.signum() > 0) {
                return true;
            }
        }
        return false;
    }
}
