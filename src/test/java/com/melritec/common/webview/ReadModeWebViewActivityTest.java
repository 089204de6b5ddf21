/*
 * Opens the read-mode page through its route and checks that the article address is not loaded as
 * is. Instead it is wrapped in the configured base URL's /link path, with the whole article URL
 * form-encoded as the url parameter.
 */
package com.melritec.common.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.melritec.common.R;
import com.melritec.common.router.RouteTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadModeWebViewActivityTest {

    @Test
    public void articleOpensThroughTheReadingProxy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.readModeWebPage("https://news.example.org/a/1?x=1").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadModeWebViewActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ReadModeWebViewActivity> controller =
                Robolectric.buildActivity(ReadModeWebViewActivity.class, intent).setup();
        // The controller is destroyed in finally, so the activity is torn down even when the
        // assertion fails.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = controller.get().findViewById(R.id.read_web_view);
            assertEquals(WebUrlConfig.getBaseUrl() + "/link?url=" + java.net.URLEncoder.encode("https://news.example.org/a/1?x=1", "UTF-8"),
                    shadowOf(webView).getLastLoadedUrl());
        } finally {
            controller.destroy();
        }
    }
}
