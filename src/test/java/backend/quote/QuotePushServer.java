// Stands in for the quote gateway's WebSocket (not reachable here), for tests (MockWebServer needs JUnit): a local WebSocket server (OkHttp's
// MockWebServer, 127.0.0.1, a free port) speaking the binary frames of uniffi.engine.BinaryClient. A subscribe
// request ({"counter_ids": [...]}) is answered, then each known counter's quote is pushed as an
// lb.push.quote.gateway.QuoteDetail computed from MarketInstruments (the n-th price of the fixed rule, total
// amount growing by the lot size each push); pushQuotes() pushes the next quote of every subscribed counter.
// Unknown counters in a subscribe are refused (status 404102) and nothing is pushed for them. Once a clock is set
// (as QuoteFieldsEndpoints'), a US counter in its pre/post-market session gets the price as its extended-hours trade
// (market price, high, low, volume, turnover against the previous close; the regular last done, high, low unsent).
package backend.quote;

import backend.market.MarketInstruments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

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
    private final MockWebServer server = new MockWebServer();
    private final Map<WebSocket, Set<String>> subscriptions = new HashMap<>();
    private final Map<String, Integer> pushed = new HashMap<>();
    private final Set<WebSocket> sockets = new LinkedHashSet<>();
    private java.util.function.Supplier<java.time.Instant> clock;
    /** The metadata (headers) of every request received, in order, for tests to read. */
    public final List<Map<String, String>> receivedMetadata = Collections.synchronizedList(new ArrayList<>());

    public QuotePushServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Listener());
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/quote";
    }

    /** Drops every open connection, then stops the server. */
    public void shutdown() throws IOException {
        List<WebSocket> open;
        synchronized (this) {
            open = new ArrayList<>(sockets);
            sockets.clear();
            subscriptions.clear();
        }
        for (WebSocket socket : open) socket.close(1001, "server going away");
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
        for (WebSocket socket : sockets) socket.send(frame(PUSH_MARKET_TIME, 0, 0, time.toByteArray()));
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
        socket.send(frame(PUSH_QUOTE_DETAIL, 0, 0, detail.build().toByteArray()));
    }

    private static ByteString frame(int command, int requestId, int status, byte[] body) {
        return ByteString.of(ByteBuffer.allocate(12 + body.length)
                .putInt(command).putInt(requestId).putInt(status).put(body).array());
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (QuotePushServer.this) {
                sockets.add(socket);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, reason);
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes.toByteArray());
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
                    socket.send(frame(PING, requestId, 0, new byte[0]));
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
                    socket.send(frame(command, requestId, unknown ? STATUS_UNKNOWN_COUNTER : 0, new byte[0]));
                    if (command == SUBSCRIBE) {
                        for (String counterId : known) push(socket, counterId);
                    }
                    break;
                }
                default:
                    socket.send(frame(command, requestId, 400001, new byte[0]));
            }
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            synchronized (QuotePushServer.this) {
                subscriptions.remove(socket);
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            synchronized (QuotePushServer.this) {
                subscriptions.remove(socket);
            }
        }
    }
}
