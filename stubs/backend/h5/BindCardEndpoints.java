/*
 * Stand-in for the wallet's bound bank cards on the app's API server (GET /v1/wallet/bind_cards,
 * AgreementRequestApi.getBindCards, asked by the JS bridge's withdraw page): the asking member's
 * cards of that kind (e.g. "COMM"), as bound, first bound first; an unknown session is answered with
 * HTTP 401, a kind it doesn't know is refused (state: cards bound per member).
 */
package backend.h5;

import backend.AccountEndpoints;
import backend.LocalBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BindCardEndpoints implements LocalBackend.Endpoints {
    public static final int ERROR_KIND = 400002;
    private static final List<String> KINDS = Arrays.asList("COMM");

    private final List<Map<String, Object>> cards = new CopyOnWriteArrayList<>();

    /** The member bound a card of that kind (name, ID number, card number and phone as filled in; empty = not filled). */
    public BindCardEndpoints bindCard(String memberId, String kind, String name, String certNo, String cardNo, String mobile) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("member_id", memberId);
        card.put("type", kind);
        card.put("card_id", String.valueOf(cards.size() + 1));
        card.put("name", name);
        card.put("cert_no", certNo);
        card.put("card_no", cardNo);
        card.put("mobile", mobile);
        cards.add(card);
        return this;
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/v1/wallet/bind_cards", call -> {
            String member = backend.install(new AccountEndpoints()).memberOf(call.header("authorization"));
            if (member == null) {
                throw new LocalBackend.ApiError(AccountEndpoints.ERROR_NOT_LOGGED_IN, "Please log in", 401);
            }
            String kind = call.required("type");
            if (!KINDS.contains(kind)) {
                throw new LocalBackend.ApiError(ERROR_KIND, "Unknown card type");
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> card : cards) {
                if (member.equals(card.get("member_id")) && kind.equals(card.get("type"))) {
                    Map<String, Object> row = new LinkedHashMap<>(card);
                    row.remove("member_id");
                    row.remove("type");
                    mine.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", mine);
            return data;
        });
    }
}
