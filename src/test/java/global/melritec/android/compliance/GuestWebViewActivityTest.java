/*
 * Drives GuestWebViewActivity under Robolectric to check three things: its URL whitelist, what a
 * link does after the first page has loaded, and the offline retry path. Each test starts the
 * activity through open, which sets the base URL first, then launches with the url extra and
 * drains the main looper. The WebView is read as the first child of the web_view container. The
 * error view's children are read by index: child 1 holds the message and child 2 the retry
 * control. LinkRequest fakes a tapped main-frame GET link so it can be passed to
 * shouldOverrideUrlLoading.
 */
package global.melritec.android.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.melritec.common.webview.WebUrlConfig;

import java.util.Collections;
import java.util.Map;

import global.melritec.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuestWebViewActivityTest {

    private static GuestWebViewActivity open(String url) {
        // The whitelist in these tests follows this base URL: a page on m.example.com loads, and
        // one on evil.example.org is refused.
        WebUrlConfig.setBaseUrl("https://m.example.com");
        Intent intent = new Intent().putExtra("url", url);
        ActivityController<GuestWebViewActivity> controller =
                Robolectric.buildActivity(GuestWebViewActivity.class, intent).setup();
        // setup() only runs the lifecycle; idling the main looper runs whatever the activity
        // posted, such as the page load.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static WebView webViewOf(GuestWebViewActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_view)).getChildAt(0);
    }

    @Test
    public void pageOutsideTheWhitelistIsRefused() {
        GuestWebViewActivity activity = open("https://evil.example.org/terms");

        // A refused page never reaches loadUrl, so the shadow has no last loaded URL. The message
        // names the refused host instead.
        assertNull(shadowOf(webViewOf(activity)).getLastLoadedUrl());
        ViewGroup errorView = activity.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        String message = ((TextView) errorView.getChildAt(1)).getText().toString();
        assertTrue(message, message.contains("evil.example.org"));
    }

    @Test
    public void whitelistedPageLoadsAndALinkAfterItOpensTheGuestMainScreen() {
        GuestWebViewActivity activity = open("https://m.example.com/terms");
        WebView webView = webViewOf(activity);
        assertEquals("https://m.example.com/terms", shadowOf(webView).getLastLoadedUrl());

        // Robolectric's WebView loads nothing, so the test marks the first page as finished by
        // hand before it follows a link.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://m.example.com/terms");
        boolean consumed = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                new LinkRequest("https://m.example.com/other"));

        // Returning true means the WebView does not load the link itself; the activity starts
        // GuestMainActivity instead.
        assertTrue(consumed);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuestMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void retryWhileOfflineShowsTheNetworkErrorWithRetry() {
        GuestWebViewActivity activity = open("https://m.example.com/terms");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to any code that asks
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);

        activity.retryLoad();

        ViewGroup errorView = activity.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(activity.getString(com.melritec.common.R.string.common_network_no_connection),
                ((TextView) errorView.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, errorView.getChildAt(2).getVisibility());
    }

    /**
     * Only getUrl carries data. The other answers describe a user tap on a top-level GET link with
     * no headers.
     */
    private static class LinkRequest implements WebResourceRequest {
        private final Uri uri;

        LinkRequest(String url) {
            uri = Uri.parse(url);
        }

        @Override public Uri getUrl() { return uri; }
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return true; }
        @Override public String getMethod() { return "GET"; }
        @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }
}
