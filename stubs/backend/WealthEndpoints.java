// Stands in for the wealth endpoints of the app's API server (wealth.api.WealthApi): the member's
// money-market fund orders, listed by state, action, currency and fund, a page at a time.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WealthEndpoints implements LocalBackend.Endpoints {

    /** One fund order; action "1" subscribe, "2" redeem; created_at in seconds. */
    public static class MmfOrder {
        public final String id;
        public final String name;
        public final String counterId;
        public final String action;
        public final String state;
        public final String amount;
        public final String currency;
        public final long createdAt;

        MmfOrder(String id, String name, String counterId, String action, String state, String amount, String currency, long createdAt) {
            this.id = id;
            this.name = name;
            this.counterId = counterId;
            this.action = action;
            this.state = state;
            this.amount = amount;
            this.currency = currency;
            this.createdAt = createdAt;
        }
    }

    private final List<MmfOrder> orders = new CopyOnWriteArrayList<>();

    public MmfOrder addMmfOrder(String name, String counterId, String action, String state, String amount, String currency, long createdAt) {
        MmfOrder order = new MmfOrder(String.valueOf(orders.size() + 1), name, counterId, action, state, amount, currency, createdAt);
        orders.add(order);
        return order;
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/mmf/orders", this::listMmfOrders);
    }

    /** Newest first; states/actions are comma lists ("" = any); page is 1-based. */
    private Object listMmfOrders(LocalBackend.Call call) throws LocalBackend.ApiError {
        int page = Integer.parseInt(call.required("page"));
        int size = Integer.parseInt(call.required("size"));
        if (page < 1 || size < 1) {
            throw new LocalBackend.ApiError(400001, "page and size must be positive");
        }
        List<String> states = split(call.param("states"));
        List<String> actions = split(call.param("actions"));
        String currency = call.param("currency");
        String counterId = call.param("counter_id");
        List<MmfOrder> matching = new ArrayList<>();
        for (MmfOrder o : orders) {
            if ((states.isEmpty() || states.contains(o.state))
                    && (actions.isEmpty() || actions.contains(o.action))
                    && (currency == null || currency.isEmpty() || currency.equals(o.currency))
                    && (counterId == null || counterId.isEmpty() || counterId.equals(o.counterId))) {
                matching.add(o);
            }
        }
        matching.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        int from = Math.min((page - 1) * size, matching.size());
        int to = Math.min(from + size, matching.size());
        List<Map<String, Object>> list = new ArrayList<>();
        for (MmfOrder o : matching.subList(from, to)) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", o.id);
            row.put("name", o.name);
            row.put("counter_id", o.counterId);
            row.put("action", o.action);
            row.put("state", o.state);
            row.put("amount", o.amount);
            row.put("currency", o.currency);
            row.put("created_at", o.createdAt);
            list.add(row);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        data.put("has_more", to < matching.size());
        data.put("total", matching.size());
        return data;
    }

    private static List<String> split(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<>();
        }
        return Arrays.asList(value.split(","));
    }
}
