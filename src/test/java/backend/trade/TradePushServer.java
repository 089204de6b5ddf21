// Stands in for the trade gateway's WebSocket (not reachable here), for tests (MockWebServer needs JUnit): a local
// WebSocket server (OkHttp's MockWebServer, 127.0.0.1, a free port) speaking the binary frames of
// uniffi.engine.BinaryClient. It pushes trade notices (command 201, UTF-8 JSON) to every open connection as the
// gateway's state changes: a capital account limited (its channel and aaid in the notice's props), the trade token
// of the connection expired. Requests are answered: ping ok, anything else refused (status 400001).
package backend.trade;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public class TradePushServer {
    // Command numbers: the same as com.melritec.common.quoteCenter.quotews.QuoteWsCommand.
    static final int PING = 1;
    static final int PUSH_TRADE_NOTICE = 201;

    private final MockWebServer server = new MockWebServer();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final LinkedBlockingQueue<WebSocket> opened = new LinkedBlockingQueue<>();

    public TradePushServer start() throws IOException {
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
        return "ws://127.0.0.1:" + server.getPort() + "/trade";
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

    private void push(JSONObject notice) {
        byte[] body = notice.toJSONString().getBytes(StandardCharsets.UTF_8);
        for (WebSocket socket : sockets) socket.send(frame(PUSH_TRADE_NOTICE, 0, 0, body));
    }

    /** Drops every open connection, then stops the server. */
    public void shutdown() throws IOException {
        List<WebSocket> open = new ArrayList<>(sockets);
        sockets.clear();
        for (WebSocket socket : open) socket.close(1001, "server going away");
        server.shutdown();
    }

    private static ByteString frame(int command, int requestId, int status, byte[] body) {
        return ByteString.of(ByteBuffer.allocate(12 + body.length)
                .putInt(command).putInt(requestId).putInt(status).put(body).array());
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            sockets.add(socket);
            opened.add(socket);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            sockets.remove(socket);
            socket.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            sockets.remove(socket);
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes.toByteArray());
            if (buffer.remaining() < 8) {
                return;
            }
            int command = buffer.getInt();
            int requestId = buffer.getInt();
            socket.send(frame(command, requestId, command == PING ? 0 : 400001, new byte[0]));
        }
    }
}
