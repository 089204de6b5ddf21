package com.melritec.common.webview.offlinepkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melritec.common.webview.offlinepkg.helper.OfflinePackageVersionHelper;
import com.melritec.core.network.NetworkManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.AbstractExecutorService;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import backend.h5.OfflinePackageEndpoints;
import backend.h5.PackageCdn;
import okhttp3.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflinePackageSyncTest {
    private final MockWebServer cdnServer = new MockWebServer();
    private final LocalBackend backend = new LocalBackend();

    @After
    public void tearDown() throws Exception {
        cdnServer.shutdown();
        backend.shutdown();
    }

    /** Runs each call on the thread that enqueues it, so the whole sync finishes inside sync(). */
    private static class CallerThread extends AbstractExecutorService {
        @Override public void execute(Runnable command) { command.run(); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return null; }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long t, TimeUnit u) { return true; }
    }

    private static OfflinePackage installed(String appId, String version) {
        OfflinePackage p = new OfflinePackage();
        p.setApp_id(appId);
        p.setVersion(version);
        return p;
    }

    @Test
    public void syncDownloadsOnlyPackagesNewerThanTheInstalledOnes() throws Exception {
        PackageCdn cdn = new PackageCdn();
        cdnServer.setDispatcher(cdn);
        cdnServer.start();
        byte[] home = "<html>home 1.10</html>".getBytes(StandardCharsets.UTF_8);
        cdn.put("/home/index.html", home);
        cdn.put("/news/news.html", "<html>news</html>".getBytes(StandardCharsets.UTF_8));
        cdn.put("/quote/quote.html", "<html>quote</html>".getBytes(StandardCharsets.UTF_8));
        OfflinePackageEndpoints h5 = new OfflinePackageEndpoints()
                .publish("home", "1.10", cdnServer.url("/home/index.html").toString(), cdn.md5("/home/index.html"))
                .publish("news", "2.5", cdnServer.url("/news/news.html").toString(), cdn.md5("/news/news.html"))
                .publish("quote", "1.0", cdnServer.url("/quote/quote.html").toString(), cdn.md5("/quote/quote.html"));
        backend.add(h5).start();
        OfflinePackageVersionHelper.INSTANCE.saveOfflinePackage(installed("home", "1.9"));
        OfflinePackageVersionHelper.INSTANCE.saveOfflinePackage(installed("news", "3.0"));

        NetworkManager.getInstance().setClient(NetworkManager.getInstance().getClient().newBuilder()   // keeps the app's header interceptors for the tests after
                .dispatcher(new Dispatcher(new CallerThread())).build());
        OfflinePackageManager.getInstance().sync();

        // 1.10 is newer than 1.9 (numeric segments); 2.5 is older than the installed 3.0.
        assertEquals(Arrays.asList("/home/index.html", "/quote/quote.html"), cdn.downloads());
        Map<String, String> versions = new HashMap<>();
        for (OfflinePackage p : OfflinePackageVersionHelper.INSTANCE.getOfflinePackages()) {
            versions.put(p.getApp_id(), p.getVersion());
        }
        assertEquals("1.10", versions.get("home"));
        assertEquals("3.0", versions.get("news"));
        assertEquals("1.0", versions.get("quote"));
        File saved = new File(OfflinePackageFiles.INSTANCE.rootDir(), "home/index.html");
        assertArrayEquals(home, Files.readAllBytes(saved.toPath()));
    }
}
