// Stands in for the concept board part of the app's HTTP API (not reachable here): boards made of the
// instrument table's stocks of one market (each board's quote is the average move of its stocks from a
// level of 1000), their overview (/stock-info/concept-overview, by id or by the board's counter id),
// their stocks (/stock-info/concept-list, paged, biggest rise first or by "-chg" biggest fall first),
// news computed from the stocks' moves (/market/concept_hot_news) and the comparison chart of the board
// and its index (/stock-info/concept-chart). Unknown boards and counters are refused.
package backend.market;

import backend.LocalBackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ConceptBoardEndpoints implements LocalBackend.Endpoints {
    public static final int CODE_BAD_PARAM = 400201;
    public static final int CODE_UNKNOWN_BOARD = 404103;
    static final BigDecimal BOARD_LEVEL = new BigDecimal("1000.00");

    /** id, board counter id, name, type (1 concept, 2 industry), market of its stocks, index compared with. */
    private static final String[][] BOARDS = {
            {"1001", "BK/US/BK1001", "US Big Tech", "1", "US", "IX/US/.DJI"},
            {"2001", "BK/SH/BK2001", "Liquor", "2", "SH", null},
    };

    private final MarketInstruments market = new MarketInstruments();

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/stock-info/concept-overview", call -> {
            String[] board = board(call.param("id"), call.param("counter_id"));
            List<MarketInstruments.Instrument> stocks = stocks(board);
            int rise = 0, flat = 0, fall = 0;
            BigDecimal inflow = BigDecimal.ZERO;
            for (MarketInstruments.Instrument stock : stocks) {
                int sign = stock.priceAt(0).compareTo(stock.prevClose);
                if (sign > 0) rise++;
                else if (sign < 0) fall++;
                else flat++;
                inflow = inflow.add(stock.priceAt(0).subtract(stock.prevClose).multiply(BigDecimal.valueOf(1000L * stock.lotSize)));
            }
            JSONObject answer = new JSONObject();
            answer.put("id", board[0]);
            answer.put("counter_id", board[1]);
            answer.put("concept_index", board[1]);
            answer.put("name", board[2]);
            answer.put("type", Integer.parseInt(board[3]));
            BigDecimal level = boardLevel(stocks, 0);
            answer.put("last_done", level.toPlainString());
            answer.put("prev_close", BOARD_LEVEL.toPlainString());
            answer.put("chg", level.subtract(BOARD_LEVEL).divide(BOARD_LEVEL, 4, RoundingMode.HALF_UP).toPlainString());
            answer.put("rise_count", rise);
            answer.put("flat_count", flat);
            answer.put("fall_count", fall);
            answer.put("net_inflow", amount(inflow));
            MarketInstruments.Instrument index = market.get(board[5]);
            if (index != null) {
                answer.put("index_counter_id", index.counterId);
                answer.put("index_name", index.name);
                answer.put("index_prev_close", index.prevClose.toPlainString());
            }
            return answer;
        });
        backend.route("GET", "/stock-info/concept-list", call -> {
            String[] board = board(call.required("id"), null);
            int page = Integer.parseInt(call.required("page"));
            int limit = Integer.parseInt(call.required("limit"));
            if (page < 1 || limit < 1) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "page and limit start at 1");
            }
            List<MarketInstruments.Instrument> stocks = stocks(board);
            Comparator<MarketInstruments.Instrument> byChg = Comparator.comparing(ConceptBoardEndpoints::chg);
            stocks.sort("-chg".equals(call.param("order_by")) ? byChg : byChg.reversed());
            JSONArray rows = new JSONArray();
            for (int i = (page - 1) * limit; i < Math.min(stocks.size(), page * limit); i++) {
                MarketInstruments.Instrument stock = stocks.get(i);
                JSONObject row = new JSONObject();
                row.put("counter_id", stock.counterId);
                row.put("name", stock.name);
                row.put("last_done", stock.priceAt(0).toPlainString());
                row.put("chg", chg(stock).toPlainString());
                rows.add(row);
            }
            JSONObject answer = new JSONObject();
            answer.put("stocks", rows);
            answer.put("total", stocks.size());
            return answer;
        });
        backend.route("GET", "/market/concept_hot_news", call -> {
            String[] board = board(null, call.required("concept_index"));
            List<MarketInstruments.Instrument> stocks = stocks(board);
            JSONArray news = new JSONArray();
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i < stocks.size(); i++) {
                MarketInstruments.Instrument stock = stocks.get(i);
                BigDecimal percent = chg(stock).movePointRight(2);
                JSONObject item = new JSONObject();
                item.put("id", board[0] + "-" + i);
                item.put("title", stock.name + (percent.signum() >= 0 ? " rises " : " falls ")
                        + percent.abs().setScale(2, RoundingMode.HALF_UP).toPlainString() + "% with " + board[2]);
                item.put("source", board[2] + " desk");
                item.put("published_at", now - i * 3600L);
                item.put("url", "https://news.invalid/concept/" + board[0] + "/" + i);
                news.add(item);
            }
            JSONObject answer = new JSONObject();
            answer.put("concept_index", board[1]);
            answer.put("news", news);
            return answer;
        });
        backend.route("GET", "/stock-info/concept-chart", call -> {
            int range = Integer.parseInt(call.required("range"));
            int points = range == -1 ? 60 : range == 0 ? 22 : range == 1 ? 66 : range == 2 ? 250 : 0;
            if (points == 0) {
                throw new LocalBackend.ApiError(CODE_BAD_PARAM, "range must be -1, 0, 1 or 2");
            }
            JSONArray lines = new JSONArray();
            for (String counterId : call.required("counter_ids").split(",")) {
                JSONObject line = new JSONObject();
                line.put("counter_id", counterId);
                JSONArray prices = new JSONArray();
                MarketInstruments.Instrument instrument = market.get(counterId);
                if (instrument != null) {
                    line.put("pre_close", instrument.prevClose);
                    for (int n = 0; n < points; n++) prices.add(instrument.priceAt(n));
                } else {
                    List<MarketInstruments.Instrument> stocks = stocks(board(null, counterId));
                    line.put("pre_close", BOARD_LEVEL);
                    for (int n = 0; n < points; n++) prices.add(boardLevel(stocks, n));
                }
                line.put("prices", prices);
                lines.add(line);
            }
            JSONObject answer = new JSONObject();
            answer.put("lines", lines);
            return answer;
        });
    }

    private String[] board(String id, String counterId) throws LocalBackend.ApiError {
        for (String[] board : BOARDS) {
            if (id != null && id.equals(board[0]) || id == null && counterId != null && counterId.equals(board[1])) {
                return board;
            }
        }
        throw new LocalBackend.ApiError(CODE_UNKNOWN_BOARD, "unknown board " + (id != null ? id : counterId));
    }

    /** The board's stocks: the table's stocks (ST) of its market, in table order. */
    private List<MarketInstruments.Instrument> stocks(String[] board) {
        List<MarketInstruments.Instrument> stocks = new ArrayList<>();
        for (MarketInstruments.Instrument instrument : market.all()) {
            String[] parts = instrument.counterId.split("/");
            if ("ST".equals(parts[0]) && board[4].equals(parts[1])) {
                stocks.add(instrument);
            }
        }
        return stocks;
    }

    private static BigDecimal chg(MarketInstruments.Instrument stock) {
        return stock.priceAt(0).subtract(stock.prevClose).divide(stock.prevClose, 4, RoundingMode.HALF_UP);
    }

    /** The board's n-th level: 1000 moved by the average move of its stocks' n-th prices. */
    private static BigDecimal boardLevel(List<MarketInstruments.Instrument> stocks, int n) {
        if (stocks.isEmpty()) {
            return BOARD_LEVEL;
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (MarketInstruments.Instrument stock : stocks) {
            sum = sum.add(stock.priceAt(n).subtract(stock.prevClose).divide(stock.prevClose, 6, RoundingMode.HALF_UP));
        }
        BigDecimal move = sum.divide(BigDecimal.valueOf(stocks.size()), 6, RoundingMode.HALF_UP);
        return BOARD_LEVEL.multiply(BigDecimal.ONE.add(move)).setScale(2, RoundingMode.HALF_UP);
    }

    /** A signed amount in K or M ("+1.20M", "-350.00K", "+12.00"). */
    private static String amount(BigDecimal value) {
        BigDecimal abs = value.abs();
        String text;
        if (abs.compareTo(new BigDecimal("1000000")) >= 0) {
            text = abs.divide(new BigDecimal("1000000"), 2, RoundingMode.HALF_UP).toPlainString() + "M";
        } else if (abs.compareTo(new BigDecimal("1000")) >= 0) {
            text = abs.divide(new BigDecimal("1000"), 2, RoundingMode.HALF_UP).toPlainString() + "K";
        } else {
            text = abs.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        return (value.signum() < 0 ? "-" : value.signum() > 0 ? "+" : "") + text;
    }
}
