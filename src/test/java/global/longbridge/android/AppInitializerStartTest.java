/*
 * Checks the work the application start performs through AppInitializer. After waiting on
 * AppExecutors.SINGLE, the captcha helper must hold the application, the tracker's environment
 * must equal EnvManager's, and StockCallbacks must report itself initialised. The second test
 * points NetworkManager at a MockWebServer that answers 500. It then sends a request through the
 * engine's HTTP client and expects the engine_http log line for it.
 */
package global.longbridge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melritec.account.geetest.GeetestHelper;
import com.melritec.common.env.EnvManager;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.rust.StockCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerStartTest {

    /** The Application starts through AppInitializer: captcha set up, tracker environment set, the Rust engine running. */
    @Test
    public void applicationStartsThroughAppInitializer() throws Exception {
        // Waits for a no-op task on AppExecutors.SINGLE, so start-up work queued there before it
        // gets its turn first.
        AppExecutors.SINGLE.submit(() -> { }).get();
        assertNotNull(GeetestHelper.getApplication());
        assertEquals(EnvManager.INSTANCE.getEnv(), LbTrackerManager.env);
        assertTrue(StockCallbacks.getInstance().isInitialized());
    }

    /** A request of the engine that the server refuses is logged by the engine through RustLogCallback into the app log. */
    @Test
    public void engineLogReachesTheAppLogThroughRustLogCallback() throws Exception {
        AppExecutors.SINGLE.submit(() -> { }).get();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        NetworkManager network = NetworkManager.getInstance();
        String base = network.getBaseUrl();
        // The previous base URL is kept and restored in finally, with the server shut down, even
        // when execute throws.
        network.setBaseUrl(server.url("/").toString());
        try {
            StockCallbacks.getInstance().httpClient().execute("GET", "/v1/engine/ping", Collections.emptyMap(), null);
        } finally {
            network.setBaseUrl(base);
            server.shutdown();
        }
        // ShadowLog keeps the Log calls made during the test, so the engine's line can be searched
        // after the request returns.
        assertTrue(ShadowLog.getLogsForTag("engine_http").stream()
                .anyMatch(log -> log.msg.equals("path=/v1/engine/ping,status=500")));
    }
}
