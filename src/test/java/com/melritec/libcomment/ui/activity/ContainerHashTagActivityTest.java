/*
 * Drives the hashtag container page under Robolectric against a local backend. Each test seeds
 * data through endpoint handlers installed on that backend, opens the page by routing its app
 * link, and builds the activity from the intent the router started. It then idles the main looper
 * so the backend's answers are applied before the views are checked. Setup starts a fresh backend
 * for each test, and teardown clears any login and shuts the backend down, so no seeded container,
 * star or member carries over to the next test.
 */
package com.melritec.libcomment.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritec.account.AccountManager;
import com.melritec.android.libui.textview.CollapsibleTextView;
import com.melritec.account.AccountTestLogin;
import com.melritec.common.router.UrlRouter;
import com.melritec.libcomment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.MemberInfoEndpoints;
import backend.social.CommentEndpoints;
import backend.social.ContainerEndpoints;
import social.api.SocialApi;

/** The hashtag (container) page opened from its app link: header, related stock, comments, then starring it. */
@RunWith(RobolectricTestRunner.class)
public class ContainerHashTagActivityTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Set before the backend starts, so every test here sees the answers after idling only the
        // main looper.
        BackendTestSupport.runCallsInline();
        backend = new LocalBackend().start();
    }

    @After
    public void tearDown() {
        // The account manager is a single shared instance, so without this the member logged in by
        // the starring test would still be logged in for the tests that run after it.
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void theTabsAreBuiltAgainWhenThePageIsRecreated() {
        ContainerEndpoints containers = backend.install(new ContainerEndpoints());
        backend.install(new CommentEndpoints());
        JSONObject page = containers.addContainer("c8", "Chips");
        // Both tab flags are on, so the pager is expected to hold 2 pages, one per enabled tab.
        page.getJSONObject("setting").put("post_tab", true);
        page.getJSONObject("setting").put("topic_tab", true);

        Application app = RuntimeEnvironment.getApplication();
        // open returns true once the link is routed. Robolectric does not launch the started
        // activity itself, so its intent is taken from the shadow application and passed to
        // buildActivity, keeping the container_id the router put in.
        assertTrue(UrlRouter.open(app, "app:///community/comment_container_hashtag?container_id=c8"));
        org.robolectric.android.controller.ActivityController<ContainerHashTagActivity> controller =
                Robolectric.buildActivity(ContainerHashTagActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) controller.get().findViewById(R.id.view_pager)).getAdapter().getCount());

        // recreate destroys the activity and builds a new one, so the pager is looked up again on
        // controller.get(). The old view is gone, and the check is that the new adapter exists and
        // again counts 2 pages.
        controller.recreate();   // e.g. a rotation
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = controller.get().findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // This test holds the controller, so it takes the rebuilt activity through to destroy
        // itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void opensTheContainerFromItsLinkAndStarsIt() {
        ContainerEndpoints containers = backend.install(new ContainerEndpoints());
        backend.install(new CommentEndpoints());
        backend.install(new AccountEndpoints());
        // Logs in a member, reads the memberId it returns and gives that member the nickname
        // "Ann", which the comment row later shows as the prefix in "Ann: Great topic".
        backend.install(new MemberInfoEndpoints()).setNickname(AccountTestLogin.logInWithoutAccounts(backend, "13900000203").memberId, "Ann");
        JSONObject page = containers.addContainer("c7", "AI");
        page.put("label_text", "Hot");
        page.put("description_html", "<p>All about AI</p>");
        JSONObject stock = new JSONObject();
        stock.put("kind", "0");
        stock.put("counter_id", "ST/US/NVDA");
        stock.put("name", "NVIDIA");
        stock.put("chg", "0.0123");
        JSONArray counters = new JSONArray();
        // A single counter entry, so the related-stock list below is expected to hold exactly 1
        // item.
        counters.add(stock);
        page.put("counters", counters);
        // The comment is created through the API client and executed synchronously before the page
        // opens, so the page's first comment load already finds it.
        assertTrue(SocialApi.service.createComment("Container", "c7", "Great topic", null, null, null, null).execute().isSuccess());

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UrlRouter.open(app, "app:///community/comment_container_hashtag?container_id=c7"));
        Intent routed = shadowOf(app).getNextStartedActivity();
        ContainerHashTagActivity activity = Robolectric.buildActivity(ContainerHashTagActivity.class, routed).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The title joins the name and the label ("#AI" + "Hot" = "#AIHot"), while the toolbar
        // shows only "#AI". The description HTML "<p>All about AI</p>" is shown as its plain text.
        assertEquals("#AIHot", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("#AI", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("All about AI", ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.summary_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vote_layout).getVisibility());
        RecyclerView counterList = activity.findViewById(R.id.counter_recycler_view);
        assertEquals(1, counterList.getAdapter().getItemCount());
        ViewGroup comments = activity.findViewById(R.id.comment_list_view);
        assertEquals(1, comments.getChildCount());
        assertEquals("Ann: Great topic", ((TextView) comments.getChildAt(0)).getText().toString());

        TextView follow = activity.findViewById(R.id.tv_follow);
        assertEquals("Follow", follow.getText().toString());
        // Star state is read from the backend before and after the click. The looper idle lets the
        // star request finish before the label is expected to change from "Follow" to "Followed".
        assertFalse(containers.isStarred("c7"));
        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(containers.isStarred("c7"));
        assertEquals("Followed", follow.getText().toString());
    }

    @Test
    public void theDescriptionShowsTheCollapsedLineCountSetAfterItWasMadeWithoutExpandingFirst() {
        ContainerEndpoints containers = backend.install(new ContainerEndpoints());
        backend.install(new CommentEndpoints());
        // Four lines separated by br tags, one more than the default collapsed limit checked
        // below.
        containers.addContainer("c9", "EV").put("description_html", "<p>One<br>Two<br>Three<br>Four</p>");

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UrlRouter.open(app, "app:///community/comment_container_hashtag?container_id=c9"));
        ContainerHashTagActivity activity = Robolectric.buildActivity(ContainerHashTagActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CollapsibleTextView description = activity.findViewById(R.id.tv_description);
        // Collapsed by default to 3 lines.
        assertEquals(3, description.getMaxLines());

        // Changing the collapsed count after the view is made takes effect at once, giving 2
        // without an expand first. One click expands to Integer.MAX_VALUE, and a second click
        // collapses back to the new 2, not to the original 3.
        description.setCollapsedLines(2);
        assertEquals(2, description.getMaxLines());
        description.performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        description.performClick();
        assertEquals(2, description.getMaxLines());
    }
}
