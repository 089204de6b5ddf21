/*
 * Stand-in for the WebSocket side of the gateways (not reachable here), under QuotePushServer and TradePushServer:
 * a WebSocket server (Java-WebSocket) on 127.0.0.1, on a free port or a given one, speaking the binary frames of
 * uniffi.engine.BinaryClient (answers and pushes: u32 command, u32 request id, u32 status, body).
 */
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class PushSocketServer extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    protected PushSocketServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts serving and waits (up to 10 s) until the port is bound. */
    public void listen() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("push server did not start");
        } catch (InterruptedException e) {
            throw new InterruptedIOException("interrupted while starting");
        }
        if (failure != null) throw new IOException(failure);
    }

    /** The address a client reaches the server at, with the gateway's path. */
    public String url(String path) {
        return "ws://127.0.0.1:" + getPort() + path;
    }

    /** Drops every open connection ("going away"), then stops the server. */
    public void shutdown() {
        try {
            stop(1000, "server going away");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static ByteBuffer frame(int command, int requestId, int status, byte[] body) {
        ByteBuffer frame = ByteBuffer.allocate(12 + body.length).putInt(command).putInt(requestId).putInt(status).put(body);
        frame.flip();
        return frame;
    }

    /** Sends a frame unless the connection has closed meanwhile. */
    public static void send(WebSocket socket, ByteBuffer frame) {
        try {
            socket.send(frame);
        } catch (WebsocketNotConnectedException closed) {
            // the app closed it: nothing to tell
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) {
            failure = e;
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        // the gateways speak binary frames only
    }
}
