// Stands in for the quote gateway's WebSocket (not reachable here): a local WebSocket server (backend.PushSocketServer on
// Java-WebSocket, 127.0.0.1, a free port or a given one) speaking the binary frames of uniffi.engine.BinaryClient. A subscribe
// request ({"counter_ids": [...]}) is answered, then each known counter's quote is pushed as an
// lb.push.quote.gateway.QuoteDetail computed from MarketInstruments (the n-th price of the fixed rule, total
// amount growing by the lot size each push); pushQuotes() pushes the next quote of every subscribed counter.
// Unknown counters in a subscribe are refused (status 404102) and nothing is pushed for them. Once a clock is set
// (as QuoteFieldsEndpoints'), a US counter in its pre/post-market session gets the price as its extended-hours trade
// (market price, high, low, volume, turnover against the previous close; the regular last done, high, low unsent).
// start() points the app's quote client at it (as LocalBackend.start() does for HTTP); LocalBackend's main serves it.
package backend.quote;

import backend.PushSocketServer;
import backend.market.MarketInstruments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.quoteCenter.QuoteDataCenter;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lb.push.quote.gateway.OSLQuoteDetail;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;

public class QuotePushServer {
    public static final int TRADE_STATUS_TRADING = 1;
    public static final int STATUS_UNKNOWN_COUNTER = 404102;

    // Command numbers: the same as com.melritec.common.quoteCenter.quotews.QuoteWsCommand.
    static final int PING = 1;
    static final int SUBSCRIBE = 2;
    static final int UNSUBSCRIBE = 3;
    static final int PUSH_QUOTE_DETAIL = 101;
    static final int PUSH_MARKET_TIME = 103;

    private final MarketInstruments market = new MarketInstruments();
    private PushSocketServer server;
    private final Map<WebSocket, Set<String>> subscriptions = new HashMap<>();
    private final Map<String, Integer> pushed = new HashMap<>();
    private final Set<WebSocket> sockets = new LinkedHashSet<>();
    private java.util.function.Supplier<java.time.Instant> clock;
    /** The metadata (headers) of every request received, in order, for tests to read. */
    public final List<Map<String, String>> receivedMetadata = Collections.synchronizedList(new ArrayList<>());

    /** Starts on a free port and points the app's quote client at it. */
    public QuotePushServer start() throws IOException {
        listen(0);
        QuoteDataCenter.getInstance().getQuoteClient().setWsUrl(url());
        return this;
    }

    /** Starts serving on a given port (0 = any free one) without touching the app. */
    public QuotePushServer listen(int port) throws IOException {
        server = new Listener(port);
        server.listen();
        return this;
    }

    public String url() {
        return server.url("/quote");
    }

    /** Drops every open connection, then stops the server. */
    public void shutdown() throws IOException {
        synchronized (this) {
            sockets.clear();
            subscriptions.clear();
        }
        server.shutdown();
    }

    /** The time of the US sessions. */
    public void setClock(java.util.function.Supplier<java.time.Instant> clock) {
        this.clock = clock;
    }

    /** Pushes the next quote of every counter some connection subscribed to. */
    public synchronized void pushQuotes() {
        for (Map.Entry<WebSocket, Set<String>> e : subscriptions.entrySet()) {
            for (String counterId : e.getValue()) {
                push(e.getKey(), counterId);
            }
        }
    }

    /** Pushes a sub-market's trade status (now as its time) to every open connection. */
    public synchronized void pushMarketTime(String subMarket, int tradeStatus) {
        lb.push.quote.gateway.QuoteMarketTimeOuterClass.QuoteMarketTime time = lb.push.quote.gateway.QuoteMarketTimeOuterClass.QuoteMarketTime.newBuilder()
                .addSubMarketTimes(lb.push.quote.gateway.QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime.newBuilder()
                        .setSubMarket(subMarket).setTradeStatus(tradeStatus).setTimestamp(System.currentTimeMillis() / 1000))
                .build();
        for (WebSocket socket : sockets) PushSocketServer.send(socket, PushSocketServer.frame(PUSH_MARKET_TIME, 0, 0, time.toByteArray()));
    }

    private synchronized void push(WebSocket socket, String counterId) {
        MarketInstruments.Instrument instrument = market.get(counterId);
        int n = pushed.merge(counterId, 1, Integer::sum);
        BigDecimal price = instrument.priceAt(n);
        java.time.Instant now = clock != null ? clock.get() : java.time.Instant.now();
        int status = clock != null ? QuoteFieldsEndpoints.tradeStatus(counterId, now) : TRADE_STATUS_TRADING;
        OSLQuoteDetail.QuoteDetail.Builder detail = OSLQuoteDetail.QuoteDetail.newBuilder()
                .setCounterId(counterId)
                .setLastDone(price.toPlainString())
                .setPrevClose(instrument.prevClose.toPlainString())
                .setOpen(instrument.prevClose.toPlainString())
                .setHigh(price.max(instrument.prevClose).toPlainString())
                .setLow(price.min(instrument.prevClose).toPlainString())
                .setTotalAmount((long) n * instrument.lotSize)
                .setTotalBalance(price.multiply(BigDecimal.valueOf((long) n * instrument.lotSize)).toPlainString())
                .setTradeStatus(status)
                .setTimestamp(now.getEpochSecond())
                .setSequence(n);
        if (status == QuoteFieldsEndpoints.TRADE_STATUS_US_PRE || status == QuoteFieldsEndpoints.TRADE_STATUS_US_POST) {
            detail.clearLastDone().clearHigh().clearLow()
                    .setPretradeClose(instrument.prevClose.toPlainString())
                    .setMarketPrice(price.toPlainString())
                    .setMarketHigh(price.max(instrument.prevClose).toPlainString())
                    .setMarketLow(price.min(instrument.prevClose).toPlainString())
                    .setMarketAmount((long) n * instrument.lotSize)
                    .setMarketBalance(price.multiply(BigDecimal.valueOf((long) n * instrument.lotSize)).toPlainString());
        }
        PushSocketServer.send(socket, PushSocketServer.frame(PUSH_QUOTE_DETAIL, 0, 0, detail.build().toByteArray()));
    }

    private class Listener extends PushSocketServer {
        Listener(int port) {
            super(port);
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
            synchronized (QuotePushServer.this) {
                sockets.add(socket);
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteBuffer buffer) {
            if (buffer.remaining() < 12) {
                return;
            }
            int command = buffer.getInt();
            int requestId = buffer.getInt();
            byte[] meta = new byte[buffer.getInt()];
            buffer.get(meta);
            byte[] body = new byte[buffer.remaining()];
            buffer.get(body);
            Map<String, String> metadata = new HashMap<>();
            JSONObject metaJson = JSON.parseObject(new String(meta, StandardCharsets.UTF_8));
            if (metaJson != null) {
                for (String key : metaJson.keySet()) metadata.put(key, metaJson.getString(key));
            }
            receivedMetadata.add(metadata);
            switch (command) {
                case PING:
                    send(socket, frame(PING, requestId, 0, new byte[0]));
                    break;
                case SUBSCRIBE:
                case UNSUBSCRIBE: {
                    JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                    JSONArray ids = json == null ? null : json.getJSONArray("counter_ids");
                    List<String> known = new ArrayList<>();
                    boolean unknown = ids == null || ids.isEmpty();
                    if (ids != null) {
                        for (int i = 0; i < ids.size(); i++) {
                            if (market.get(ids.getString(i)) != null) known.add(ids.getString(i)); else unknown = true;
                        }
                    }
                    synchronized (QuotePushServer.this) {
                        Set<String> set = subscriptions.computeIfAbsent(socket, k -> new LinkedHashSet<>());
                        if (command == SUBSCRIBE) set.addAll(known); else set.removeAll(known);
                    }
                    send(socket, frame(command, requestId, unknown ? STATUS_UNKNOWN_COUNTER : 0, new byte[0]));
                    if (command == SUBSCRIBE) {
                        for (String counterId : known) push(socket, counterId);
                    }
                    break;
                }
                default:
                    send(socket, frame(command, requestId, 400001, new byte[0]));
            }
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            synchronized (QuotePushServer.this) {
                sockets.remove(socket);
                subscriptions.remove(socket);
            }
        }
    }
}
