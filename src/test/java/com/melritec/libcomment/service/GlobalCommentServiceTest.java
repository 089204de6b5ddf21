/*
 * Tests GlobalCommentService, obtained from RouteTable, against a local backend. Ad popups are
 * fetched per place, and a null place gets no callback. A tweet published through
 * openPublishPageWithStocks must carry its stock and hashtag to the server. Chat sheets opened on
 * six pages must share a WebView cache that is capped at MAX_VIEWS, reuses the last page's view
 * and destroys the oldest.
 */
package com.melritec.libcomment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.melritec.common.global.entity.HashTag;
import com.melritec.common.global.entity.SocialAdPopup;
import com.melritec.common.global.entity.Stock;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.GlobalCommentService;
import com.melritec.common.webview.LBWebView;
import com.melritec.libcomment.dialog.ChatGptWebDialog;
import com.melritec.libcomment.dialog.ChatWebViewCache;
import com.melritec.libcomment.ui.activity.CommentEditorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.AdPopupEndpoints;
import backend.social.ContainerArticleEndpoints;

/** The global community service, found through RouteTable: ad popups come from the backend per place. */
@RunWith(RobolectricTestRunner.class)
public class GlobalCommentServiceTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        com.melritec.account.AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void adPopupsOfAPlaceComeFromTheBackend() {
        // One popup "p1" is stored for the place "watchlist".
        backend.endpoints(AdPopupEndpoints.class).put("watchlist", "p1", "Spring offer", "https://promo.example/spring");
        GlobalCommentService service = RouteTable.globalCommentService().provider().get();

        List<List<SocialAdPopup>> answers = new ArrayList<>();
        service.fetchAdPopups("watchlist", list -> { answers.add(list); return kotlin.Unit.INSTANCE; });
        // The test expects one answer in all, so the call with a null place never invokes its
        // callback.
        service.fetchAdPopups(null, list -> { answers.add(list); return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals("Spring offer", answers.get(0).get(0).title);
        // The place is sent as the target_type parameter.
        assertEquals("watchlist", backend.lastCall("/social/ad_popups").param("target_type"));
    }

    @Test
    public void publishPageWithStocksPostsTheTweetUnderItsHashtag() {
        com.melritec.account.AccountTestLogin.logInWithoutAccounts(backend, "13900000204");   // posts are by the session's member
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HashTag tag = new HashTag();
        tag.setId("h9");
        tag.setName("Chips");
        // List.of is immutable, so it is copied into the ArrayList the method takes.
        ArrayList<Stock> stocks = new ArrayList<>(List.of(new Stock("ST/US/NVDA", "NVIDIA")));
        RouteTable.globalCommentService().provider().get()
                .openPublishPageWithStocks(host, "tweet", "ST/US/NVDA", "Security", null, tag, stocks, null, null, null, null);

        CommentEditorActivity editor = Robolectric.buildActivity(CommentEditorActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The about line is "$" plus the stock name and "#" plus the hashtag name: "$NVIDIA
        // #Chips".
        assertEquals("$NVIDIA #Chips", editor.getAboutView().getText().toString());
        editor.getBodyInput().setText("Holding through earnings");
        editor.getPublishButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LocalBackend.Call call = backend.lastCall("/v2/social/topics");
        // counter_ids come from the stock id, hashtags from the tag id "h9", and target_type from
        // the "Security" argument.
        assertEquals("[\"ST/US/NVDA\"]", call.body.get("counter_ids").toString());
        assertEquals("[\"h9\"]", call.body.get("hashtags").toString());
        assertEquals("Security", call.param("target_type"));
        // The stored post's description_html holds the typed body.
        assertTrue(backend.endpoints(ContainerArticleEndpoints.class).allPosts().stream()
                .anyMatch(p -> p.getString("description_html").contains("Holding through earnings")));
    }

    @Test
    public void chatSheetsOpenedOnManyPagesKeepOnlyTheLastPagesWebViewsAndReopenTheLastPageWhereItWas() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GlobalCommentService service = RouteTable.globalCommentService().provider().get();
        // The cache is shared across tests, so it is emptied before and after this one.
        ChatWebViewCache.shared.get().clear();
        List<LBWebView> shown = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            // Each open comes a second after the last, so the tap throttle does not drop it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // taps a second apart
            service.openUrl(host, "https://portai.example/chat?target_type=news&target_id=n" + i);
            shadowOf(Looper.getMainLooper()).idle();
            ChatGptWebDialog sheet = (ChatGptWebDialog) host.getSupportFragmentManager().findFragmentByTag("ChatGptWebDialog");
            shown.add(sheet.getWebView());
            // Dismissing the sheet does not drop its WebView, as the reuse check below shows.
            sheet.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        service.openUrl(host, "https://portai.example/chat?target_type=news&target_id=n6");
        shadowOf(Looper.getMainLooper()).idle();

        // Reopening n6 gives back the very WebView it had on its first opening, the sixth one
        // stored.
        assertSame(shown.get(5), ((ChatGptWebDialog) host.getSupportFragmentManager().findFragmentByTag("ChatGptWebDialog")).getWebView());
        // After six pages the cache holds MAX_VIEWS entries, and the view of the first page has
        // been destroyed.
        assertEquals(ChatWebViewCache.MAX_VIEWS, ChatWebViewCache.shared.get().size());
        assertTrue(shadowOf(shown.get(0)).wasDestroyCalled());
        ChatWebViewCache.shared.get().clear();
    }
}
