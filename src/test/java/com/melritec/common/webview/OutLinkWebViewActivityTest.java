/*
 * Drives the out-link page through its route, as the app does, and checks two paths. An http(s)
 * address is loaded into the read web view, and once the page has finished, the client takes over
 * any further navigation instead of loading it. An address with a non-web scheme is never loaded.
 * In that case the error panel shows the invalid-link message and hides its third child.
 */
package com.melritec.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.melritec.common.R;
import com.melritec.common.router.RouteTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutLinkWebViewActivityTest {

    /** Opens the page the way the app does: through its route. */
    private static OutLinkWebViewActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.outLinkWebPage(url).navigation(app);
        // Navigation only records a start request; the intent is taken from the shadow application
        // and must name this activity before the activity is built from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OutLinkWebViewActivity.class.getName(), intent.getComponent().getClassName());
        OutLinkWebViewActivity activity = Robolectric.buildActivity(OutLinkWebViewActivity.class, intent).setup().get();
        // Runs work posted to the main looper during setup, so the web view is in its settled
        // state when the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void externalPageLoadsAndItsLinksAreHeldOnceItFinished() {
        OutLinkWebViewActivity activity = open("https://news.example.org/story/1");
        WebView webView = activity.findViewById(R.id.read_web_view);
        assertEquals("https://news.example.org/story/1", shadowOf(webView).getLastLoadedUrl());

        // The page is reported as finished first, so the override check below runs after that
        // point.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://news.example.org/story/1");

        // True means the client handles the new link itself and the web view does not load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                new android.webkit.WebResourceRequest() {
                    @Override public android.net.Uri getUrl() { return android.net.Uri.parse("https://ads.example.net/"); }
                    @Override public boolean isForMainFrame() { return true; }
                    @Override public boolean isRedirect() { return false; }
                    @Override public boolean hasGesture() { return true; }
                    @Override public String getMethod() { return "GET"; }
                    @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
                }));
    }

    @Test
    public void linkThatIsNotAWebPageShowsTheErrorInsteadOfLoading() {
        OutLinkWebViewActivity activity = open("lb://page/stock");
        WebView webView = activity.findViewById(R.id.read_web_view);

        // Null shows that nothing was handed to the web view for the non-web scheme.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        ViewGroup error = activity.findViewById(R.id.read_web_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Child 1 of the error panel holds the message text; child 2 is expected not to be visible
        // for this kind of error.
        assertEquals(activity.getString(R.string.common_web_invalid_link), ((TextView) error.getChildAt(1)).getText().toString());
        assertFalse(error.getChildAt(2).getVisibility() == View.VISIBLE);
    }
}
