// Stands in for the trade gateway's WebSocket (not reachable here): a local WebSocket server (backend.PushSocketServer
// on Java-WebSocket, 127.0.0.1, a free port or a given one) speaking the binary frames of uniffi.engine.BinaryClient.
// It pushes trade notices (command 201, UTF-8 JSON) to every open connection as the gateway's state changes: a
// capital account limited (its channel and aaid in the notice's props), the trade token of the connection expired;
// and, following the order endpoints (follow), each order placed, replaced or cancelled there (command 202, its JSON).
// Requests are answered: ping ok, anything else refused (status 400001).
// start() points the app's trade client at it (as LocalBackend.start() does for HTTP); LocalBackend's main serves it.
package backend.trade;

import backend.PushSocketServer;

import com.alibaba.fastjson.JSONObject;
import com.melritec.wealth.service.wealthdata.WealthDataManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;

public class TradePushServer {
    // Command numbers: the same as com.melritec.common.quoteCenter.quotews.QuoteWsCommand.
    static final int PING = 1;
    static final int PUSH_TRADE_NOTICE = 201;
    static final int PUSH_ORDER_CHANGED = 202;

    private PushSocketServer server;
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final LinkedBlockingQueue<WebSocket> opened = new LinkedBlockingQueue<>();

    /** Starts on a free port and points the app's trade client at it. */
    public TradePushServer start() throws IOException {
        listen(0);
        WealthDataManager.getInstance().getTradeClient().setWsUrl(url());
        return this;
    }

    /** Starts serving on a given port (0 = any free one) without touching the app. */
    public TradePushServer listen(int port) throws IOException {
        server = new Listener(port);
        server.listen();
        return this;
    }

    public String url() {
        return server.url("/trade");
    }

    /** Waits (up to 10 s) for the app to open a connection; true when one is open. */
    public boolean awaitConnection() throws InterruptedException {
        return !sockets.isEmpty() || opened.poll(10, TimeUnit.SECONDS) != null;
    }

    /** The gateway limited a capital account: every connection gets the notice, the account in its props. */
    public void limitAccount(String channel, String aaid, String message) {
        JSONObject props = new JSONObject();
        props.put("account_channel", channel);
        props.put("aaid", aaid);
        JSONObject notice = new JSONObject();
        notice.put("type", "trade_account_limited");
        notice.put("message", message);
        notice.put("props", props.toJSONString());
        push(notice);
    }

    /** The trade token the connections used has expired: they are told a new one is required. */
    public void expireTradeToken() {
        JSONObject notice = new JSONObject();
        notice.put("type", "trade_token_required");
        push(notice);
    }

    /** Pushes every change of the orders placed on the gateway's order endpoints to the open connections. */
    public TradePushServer follow(TradeEndpoint orders) {
        orders.watchOrders(order -> push(PUSH_ORDER_CHANGED, order));
        return this;
    }

    private void push(JSONObject notice) {
        push(PUSH_TRADE_NOTICE, notice.toJSONString());
    }

    private void push(int command, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        for (WebSocket socket : sockets) PushSocketServer.send(socket, PushSocketServer.frame(command, 0, 0, body));
    }

    /** Drops every open connection, then stops the server. */
    public void shutdown() throws IOException {
        sockets.clear();
        server.shutdown();
    }

    private class Listener extends PushSocketServer {
        Listener(int port) {
            super(port);
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
            sockets.add(socket);
            opened.add(socket);
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            sockets.remove(socket);
        }

        @Override
        public void onMessage(WebSocket socket, ByteBuffer buffer) {
            if (buffer.remaining() < 8) {
                return;
            }
            int command = buffer.getInt();
            int requestId = buffer.getInt();
            send(socket, frame(command, requestId, command == PING ? 0 : 400001, new byte[0]));
        }
    }
}
