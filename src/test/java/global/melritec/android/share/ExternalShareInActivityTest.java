/*
 * Tests ExternalShareInActivity, which resolves text/plain ACTION_SEND intents. The cases are a
 * signed-out start, an unsigned community agreement, text without a link, and links that each lead
 * to their own page. Signed-in tests write a session token and member id into the account_session
 * preferences, reload AccountManager and set the agreement flag through the routed AccountService.
 * They clear the login at the end so that later tests start signed out. Tests that reach the
 * server start a LocalBackend and shut it down in finally. The backend records each call, so
 * assertions read the last request to an endpoint to see what the activity sent.
 */
package global.melritec.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.melritec.account.AccountManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import global.longbridge.app.android.MainActivity;

import android.content.Intent;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import appevent.NavigateClearEvent;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.ArticleDetailEndpoints;
import com.melritec.libcomment.ui.activity.CommentAgreementActivity;
import com.melritec.libcomment.ui.activity.CommentPageActivity;
import com.melritec.libcomment.ui.activity.ContainerHashTagActivity;
import com.melritec.libcomment.ui.activity.MemberProfileActivity;
import com.melritec.market.mvp.ui.activity.DynamicStockDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ExternalShareInActivityTest {
    /**
     * Records the type of every NavigateClearEvent posted while it is registered on the default
     * EventBus. The list keeps order and duplicates, so its size counts posts.
     */
    public static class Clears {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onClear(NavigateClearEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void linkSharedInWhileSignedOutAsksForSignInFirst() {
        Clears clears = new Clears();
        // Registered before the activity starts, because the clear is posted during setup. It is
        // unregistered in finally so that a failed assertion does not leave it on the shared
        // default bus.
        EventBus.getDefault().register(clears);
        try {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Look at this https://community.example.org/post/42 !");
            org.robolectric.android.controller.ActivityController<ExternalShareInActivity> controller =
                    Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();

            // The pages above are cleared for the sign-in flow; the share waits for the sign-in.
            assertEquals(1, clears.types.size());
            // Exactly one clear is posted, carrying type 2. The activity stays open, waiting for
            // the sign-in instead of finishing.
            assertEquals(2, (int) clears.types.get(0));
            assertFalse(controller.get().isFinishing());
            // Destroyed explicitly so the waiting activity does not outlive the test.
            controller.destroy();
        } finally {
            EventBus.getDefault().unregister(clears);
        }
    }

    @Test
    public void aCommunityLinkIsReadByTheServerAndOpened() throws Exception {
        LocalBackend backend = BackendTestSupport.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, unlike apply(), so the reload right after it sees the
            // token and member id.
            app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                    .putString("token", "local-session").putString("member_id", "1").commit();
            AccountManager.getInstance().reload();
            ((com.melritec.common.router.service.AccountService) com.melritec.common.router.RouteTable.accountService().get())
                    .updateAgreement(true);
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Worth a read https://community.example.org/post/42");
            ActivityController<ExternalShareInActivity> controller = Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();
            // Drains the main looper so the request to the local backend and the handling of its
            // reply both run before the assertions.
            shadowOf(Looper.getMainLooper()).idle();

            // Only the link, cut out of the surrounding text, is sent to the parse endpoint.
            assertEquals("https://community.example.org/post/42", backend.lastCall("/v1/social/url/parse").param("url"));
            // No toast means the shared text was accepted.
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            // Advances the main looper's clock by 500 ms so delayed work runs; by then the
            // activity is expected to be finishing.
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();
            // Drops the session written above so later tests in the same process start signed out.
            AccountManager.getInstance().clearLogin();
        } finally {
            backend.shutdown();
        }
    }

    @Test
    public void aMemberWhoHasNotSignedTheAgreementSignsItAndTheShareGoesOn() throws Exception {
        LocalBackend backend = BackendTestSupport.start();
        try {
            Application app = signIn(false);
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Worth a read https://community.example.org/post/42");
            ActivityController<ExternalShareInActivity> controller = Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();
            // Without the agreement, the first activity started is the agreement screen, taken
            // from the application's queue of started intents.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(CommentAgreementActivity.class.getName(), opened.getComponent().getClassName());
            // Paused as it would be when the agreement screen covers it. The resume further down
            // is what lets the share continue.
            controller.pause();

            // The agreement screen is built from the exact intent the share activity started, so
            // it receives the same extras.
            ActivityController<CommentAgreementActivity> agreement = Robolectric.buildActivity(CommentAgreementActivity.class, opened).setup();
            agreement.get().getAgreeButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(agreement.get().isFinishing());
            // Agreeing sends the community agreement to the server as an update.
            assertEquals("community", backend.lastCall("/v1/member/agreements/update").param("name"));
            // Resuming the share activity after the agreement screen finishes is what leads to the
            // parse call checked next.
            controller.resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://community.example.org/post/42", backend.lastCall("/v1/social/url/parse").param("url"));
            controller.pause().stop().destroy();
            AccountManager.getInstance().clearLogin();
        } finally {
            backend.shutdown();
        }
    }

    @Test
    public void eachKindOfSharedLinkOpensItsPage() throws Exception {
        LocalBackend backend = BackendTestSupport.start();
        try {
            Application app = signIn(true);
            // Publishes a post with a title and a topic without one on the local backend and keeps
            // their generated ids, so the shared links point at content that exists.
            Object post = backend.endpoints(ArticleDetailEndpoints.class).publish("Post", "Q3 results", "<p>Strong</p>", null, "Ann").get("id");
            Object topic = backend.endpoints(ArticleDetailEndpoints.class).publish("Topic", null, "<p>Chips rally</p>", null, "Bo").get("id");
            // LinkedHashMap keeps insertion order, so the topic link is shared last and opened
            // still holds its intent after the loop.
            Map<String, Class<?>> pages = new LinkedHashMap<>();
            pages.put("https://community.example.org/profile/m5", MemberProfileActivity.class);
            pages.put("https://community.example.org/hashtag/chips", ContainerHashTagActivity.class);
            pages.put("https://community.example.org/stock/700.HK", DynamicStockDetailActivity.class);
            pages.put("https://community.example.org/post/" + post, CommentPageActivity.class);
            pages.put("https://community.example.org/topics/" + topic, CommentPageActivity.class);
            Map<String, Intent> openedBy = new LinkedHashMap<>();
            Intent opened = null;
            for (Map.Entry<String, Class<?>> page : pages.entrySet()) {
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "See " + page.getKey());
                ActivityController<ExternalShareInActivity> controller = Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();
                shadowOf(Looper.getMainLooper()).idle();
                // Drains every intent started for this link. MainActivity may be among them, so
                // the last one that is not MainActivity is taken as the page the link opened.
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) opened = next;
                }
                // The link is the failure message, so a wrong page names the link that produced
                // it.
                assertEquals(page.getKey(), page.getValue().getName(), opened.getComponent().getClassName());
                openedBy.put(page.getKey(), opened);
                controller.pause().stop().destroy();
            }
            // The stock link's 700.HK arrives as the counter id ST/HK/700 in the counterIds list
            // extra.
            assertEquals(java.util.Arrays.asList("ST/HK/700"), openedBy.get("https://community.example.org/stock/700.HK").getStringArrayListExtra("counterIds"));
            CommentPageActivity postPage = Robolectric.buildActivity(CommentPageActivity.class, openedBy.get("https://community.example.org/post/" + post)).setup().get();
            // opened still holds the last link's intent, which is the topic's.
            CommentPageActivity topicPage = Robolectric.buildActivity(CommentPageActivity.class, opened).setup().get();
            // A single idle lets both pages load their content from the local backend.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Q3 results", postPage.getTitleView().getText().toString());
            // The post body "<p>Strong</p>" is shown as "Strong", with the markup removed.
            assertEquals("Strong", postPage.getTextView().getText().toString());
            assertEquals("Chips rally", topicPage.getTextView().getText().toString());
            AccountManager.getInstance().clearLogin();
        } finally {
            backend.shutdown();
        }
    }

    /** A signed-in member who has (or has not) signed the community agreement. */
    private static Application signIn(boolean agreed) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                .putString("token", "local-session").putString("member_id", "1").commit();
        AccountManager.getInstance().reload();
        ((com.melritec.common.router.service.AccountService) com.melritec.common.router.RouteTable.accountService().get())
                .updateAgreement(agreed);
        return app;
    }

    @Test
    public void sharedTextWithoutALinkIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                .putString("token", "local-session").putString("member_id", "1").commit();
        AccountManager.getInstance().reload();
        // the member signed the community agreement earlier (as the agreement screen reports it)
        ((com.melritec.common.router.service.AccountService) com.melritec.common.router.RouteTable.accountService().get())
                .updateAgreement(true);
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "a great post, no address though");
        // Confirms that the manifest routes a text/plain ACTION_SEND to this activity before the
        // activity is run.
        assertEquals(ExternalShareInActivity.class.getName(),
                app.getPackageManager().resolveActivity(share, 0).activityInfo.name);

        ActivityController<ExternalShareInActivity> controller = Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Text with no link sends the member to MainActivity, shows the refusal toast and finishes
        // the activity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("This content cannot be shared into the app", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        AccountManager.getInstance().clearLogin();
    }
}
