package backend;

import com.melritec.core.network.NetworkManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Makes API calls run at once in the calling thread, so a test drives them with the main looper
 * alone (answers are still posted to the main thread by ApiCall).
 */
public final class BackendTestSupport {
    private BackendTestSupport() {
    }

    public static void runCallsInline() {
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        NetworkManager.getInstance().setClient(NetworkManager.getInstance().getClient().newBuilder()
                .dispatcher(new Dispatcher(new AbstractExecutorService() {
                    private boolean shutdown;

                    @Override
                    public void execute(Runnable command) {
                        command.run();
                    }

                    @Override
                    public void shutdown() {
                        shutdown = true;
                    }

                    @Override
                    public List<Runnable> shutdownNow() {
                        shutdown = true;
                        return Collections.emptyList();
                    }

                    @Override
                    public boolean isShutdown() {
                        return shutdown;
                    }

                    @Override
                    public boolean isTerminated() {
                        return shutdown;
                    }

                    @Override
                    public boolean awaitTermination(long timeout, TimeUnit unit) {
                        return true;
                    }
                }))
                .build());
    }

    /**
     * Starts the backend stand-in with every part's endpoints on a free port, points the app's base
     * address at it and makes calls run inline. Shut it down in @After.
     */
    public static LocalBackend start() throws java.io.IOException {
        LocalBackend backend = new LocalBackend().installAll();
        backend.start();
        runCallsInline();
        return backend;
    }

    /** A ping answered on the app's quote socket: the quote gateway stand-in has read (and pushed) all the app sent before it. */
    public static void awaitQuoteGatewayRead() {
        java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        com.melritec.common.quoteCenter.QuoteDataCenter.getInstance().getQuoteClient().sendWithRetry(new com.melritec.common.quoteCenter.quotews.QuoteWsCall<Object>(
                com.melritec.common.quoteCenter.quotews.QuoteWsCommand.PING, new byte[0], null,
                new com.melritec.common.quoteCenter.quotews.QuoteWsCall.Callback<Object>() {
                    @Override public void onSuccess(Object data) { answered.countDown(); }
                    @Override public void onError(String message) { answered.countDown(); }
                }));
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.yield();
        } while (answered.getCount() > 0 && System.currentTimeMillis() < deadline);
    }
}
