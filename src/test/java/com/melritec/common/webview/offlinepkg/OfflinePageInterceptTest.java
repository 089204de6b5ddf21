/*
 * Checks that a WebView page opened through the router serves files of an installed offline
 * package from disk and returns nothing for other paths. The test writes index.html into the terms
 * package's save directory and registers the package. It launches WebViewActivity from the intent
 * the route starts and finds its WebView in the view tree. It then calls the WebView client's
 * shouldInterceptRequest directly with hand-built GET requests.
 */
package com.melritec.common.webview.offlinepkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melritec.common.webview.WebUrlConfig;
import com.melritec.common.webview.offlinepkg.helper.OfflinePackageVersionHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import com.melritec.common.router.RouteTable;
import com.melritec.common.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflinePageInterceptTest {

    /**
     * Builds a main-frame GET request for the given URL with no headers, no redirect and no user
     * gesture.
     */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Copies the stream into a byte array; the loop ends when read returns -1 at end of stream,
     * and also on a zero-byte read.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none; the
     * instanceof check in the loop condition gives a plain View zero children.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pageOfAnInstalledPackageIsServedFromItsFiles() throws Exception {
        // Sets the web base URL to the same host that every request below uses.
        WebUrlConfig.setBaseUrl("https://m.example.com");
        OfflinePackage terms = new OfflinePackage();
        terms.setApp_id("terms");
        terms.setVersion("2.0");
        byte[] page = "<html>terms offline</html>".getBytes(StandardCharsets.UTF_8);
        // The package decides its own save directory, and the test fills it before registering the
        // package, so the file exists when the page loads.
        File dir = new File(terms.getSaveDir());
        dir.mkdirs();
        Files.write(new File(dir, "index.html").toPath(), page);
        OfflinePackageVersionHelper.INSTANCE.saveOfflinePackage(terms);

        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the activity intent that navigation starts instead of launching it;
        // the next line builds WebViewActivity from that recorded intent.
        RouteTable.webviewSimple("https://m.example.com/terms/").navigation(app);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs any work the activity posted to the main looper during setup before the WebView and
        // its client are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A path inside the installed terms package must be answered with the exact bytes written
        // above.
        WebResourceResponse served = client.shouldInterceptRequest(webView, get("https://m.example.com/terms/index.html"));
        assertArrayEquals(page, read(served.getData()));
        // news has no installed package, so null is expected and the WebView is left to load it
        // normally; the dot-dot path must also get null rather than a file outside the package
        // folder.
        assertNull(client.shouldInterceptRequest(webView, get("https://m.example.com/news/index.html")));
        assertNull(client.shouldInterceptRequest(webView, get("https://m.example.com/terms/../../secret")));
    }
}
