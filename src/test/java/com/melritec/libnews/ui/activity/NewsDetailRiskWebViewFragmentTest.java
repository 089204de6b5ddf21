/*
 * Hosts the risk-notice fragment in a bare FragmentActivity, backed by a local backend started per
 * test. open builds the host, commits the fragment synchronously and drains the main looper, so
 * its view is ready on return. The share tap queries the article-detail endpoint, and the
 * resulting share sheet is found by its class-name tag. Teardown closes the activity, then stops
 * the backend.
 */
package com.melritec.libnews.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.dialog.CommonBaseShareDialog;
import com.melritec.libnews.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.ArticleDetailEndpoints;

/** The risk-notice article page: it loads its page, and shares the article read from the social API. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailRiskWebViewFragmentTest {
    /**
     * Started in setUp through the support helper and shut down after each test.
     */
    private LocalBackend backend;
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy; it stays null if a
     * test never calls open.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        // The null check covers a test that ends before open runs.
        if (host != null) host.pause().stop().destroy();
        backend.shutdown();
    }

    private NewsDetailRiskWebViewFragment open(String newsId, String url) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        NewsDetailRiskWebViewFragment fragment = NewsDetailRiskWebViewFragment.Companion.newInstance(newsId, url, true);
        // commitNow attaches the fragment at once, so requireView works as soon as open returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void loadsThePageAndSharesTheArticleFromTheApi() {
        // Publishes a Post article on the local backend; its generated id feeds both the fragment
        // and the page URL.
        Map<String, Object> article = backend.endpoints(ArticleDetailEndpoints.class)
                .publish("Post", "Rate risk explained", "<p>What a rate rise means</p>", "", "Desk");
        String page = backend.url() + "news/risk/" + article.get("id");
        NewsDetailRiskWebViewFragment fragment = open((String) article.get("id"), page);
        WebView web = fragment.requireView().findViewById(R.id.web_view);
        // The web view loads the exact URL the fragment was given.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        fragment.requireView().findViewById(R.id.txv_share).performClick();
        // Drains the main looper so the share request's result reaches the UI and the sheet is
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The share asks the article endpoint with target_type Post, the type the article was
        // published with.
        assertEquals("Post", backend.lastCall(ArticleDetailEndpoints.PATH).param("target_type"));
        // The share sheet is looked up by its simple class name used as the fragment tag.
        CommonBaseShareDialog sheet = (CommonBaseShareDialog) host.get().getSupportFragmentManager()
                .findFragmentByTag(CommonBaseShareDialog.class.getSimpleName());
        assertEquals("Rate risk explained", sheet.getShareContent().title);
        String text = sheet.getShareText();
        // The share text must carry both the article title and the page link.
        assertTrue(text, text.contains("Rate risk explained") && text.contains(page));
    }

    @Test
    public void aLinkTheWebViewCannotOpenShowsTheErrorInstead() {
        // A javascript: URL is never loaded; the fragment shows its error view with the
        // invalid-link message instead.
        NewsDetailRiskWebViewFragment fragment = open("1", "javascript:alert(1)");
        WebView web = fragment.requireView().findViewById(R.id.web_view);
        assertNull(shadowOf(web).getLastLoadedUrl());
        View error = fragment.requireView().findViewById(R.id.load_error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(hasText(error, fragment.getString(R.string.common_web_invalid_link)));
    }

    /**
     * Searches the view tree depth-first for any TextView whose text contains part, returning
     * false when none does.
     */
    private static boolean hasText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), part)) return true;
            }
        }
        return false;
    }
}
