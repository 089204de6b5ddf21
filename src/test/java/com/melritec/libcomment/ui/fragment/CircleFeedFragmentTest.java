/*
 * Runs the whole app from launch to check the community feed tab. openFeedTab logs in, builds the
 * launch activity, builds the main activity from the intent that launch started, and clicks the
 * feed tab. It returns a Supplier that looks up the feed page's view anew on each call. Posts are
 * seeded through the article endpoints installed in setUp. idleAndRead advances the looper, lays
 * the view out on a tall fixed size and gathers the visible texts. The tests cover post order,
 * removal by a delete event, publishing from the write button, refreshing on a repeat tab tap, and
 * commenting on an opened post.
 */
package com.melritec.libcomment.ui.fragment;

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

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.mvrx.Mavericks;
import com.airbnb.mvrx.MavericksViewModelConfigFactory;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.common.dialog.pier.ChooseAddArticleDialog;
import com.melritec.libcomment.ui.activity.CommentEditorActivity;
import com.melritec.libcomment.ui.activity.CommentPageActivity;
import com.melritec.libcomment.ui.activity.MemberProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.ContainerArticleEndpoints;
import backend.social.TopicEndpoints;
import global.longbridge.android.LaunchActivity;
import global.longbridge.android.MainTabs;
import global.longbridge.android.R;
import global.longbridge.app.android.MainActivity;
import global.longbridge.app.android.MainTabLayout;

/** The feed tab shows the stand-in's posts through the feed list base; a deleted post leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedFragmentTest {
    private LocalBackend backend;
    private ContainerArticleEndpoints posts;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        // Installed for every test, so each test only adds posts to it.
        posts = backend.install(new ContainerArticleEndpoints());
        // view-model state changes applied at once (like the inline calls), so the main looper drives everything
        Mavericks.INSTANCE.setViewModelConfigFactory(new MavericksViewModelConfigFactory(RuntimeEnvironment.getApplication(),
                Dispatchers.getUnconfined(), Dispatchers.getUnconfined()));
    }

    @After
    public void tearDown() {
        // main stays null when a test fails before openFeedTab builds the main activity.
        if (main != null) main.pause().stop().destroy();
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    /** Logged in, the start's feed tab: its page's view. */
    private java.util.function.Supplier<View> openFeedTab() {
        // The member is logged in and its accounts loaded before launch, so the launch activity
        // starts the main screen with that member.
        AccountTestLogin.logIn(backend, "13900000121", "lb", null, true);
        AccountTestLogin.loadAccounts();
        Application app = RuntimeEnvironment.getApplication();
        // Built from the package's own launch intent, as a tap on the app icon would do. The
        // activity it starts is then read from the shadow application.
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        // Two seconds of looper time let the main screen's start-up loads finish before the tab is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The feed tab's index is looked up by name rather than fixed.
        int feed = MainTabs.indexOfTab("feed");
        MainTabLayout tabs = main.get().findViewById(R.id.main_tab_layout);
        tabs.getTabAt(feed).view.performClick();
        return () -> {
            ViewPager2 pager = main.get().findViewById(R.id.main_view_pager);
            // A ViewPager2 fragment adapter tags each page fragment "f" followed by its item id.
            // Looking it up on each call finds the current fragment even after the activity has
            // changed its pages.
            Fragment page = main.get().getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(feed));
            return page.requireView();
        };
    }

    @Test
    public void feedTabShowsThePostsTheServerHolds() {
        posts.addPost(false, "ct1", "Rates hold steady", 2, 3);
        posts.addPost(true, "h9", "Chip makers rally", 1, 0);
        // The post added second is expected above the one added first. indexOf is -1 when a title
        // is missing, so the first check fails for an absent title.
        List<String> texts = idleAndRead(openFeedTab());
        assertTrue(texts.toString(), texts.indexOf("Chip makers rally") >= 0
                && texts.indexOf("Chip makers rally") < texts.indexOf("Rates hold steady"));
    }

    @Test
    public void aDeletedPostLeavesTheFeed() {
        JSONObject gone = posts.addPost(false, "ct1", "Rates hold steady", 2, 3);
        posts.addPost(false, "ct1", "Chip makers rally", 1, 0);
        java.util.function.Supplier<View> feed = openFeedTab();
        assertTrue(idleAndRead(feed).contains("Rates hold steady"));

        // The deleted post's id is sent on the same topic_delete channel that the feed base
        // listens on. Only that row must leave, while the other post stays.
        LiveEventBus.get("topic_delete", String.class).post(gone.getString("id"));
        List<String> texts = idleAndRead(feed);
        assertFalse(texts.toString(), texts.contains("Rates hold steady"));
        assertTrue(texts.toString(), texts.contains("Chip makers rally"));
    }

    @Test
    public void theWriteButtonsPostIsPublishedAndShowsInTheFeedAndOnTheMembersOwnPage() {
        posts.addPost(false, "ct1", "Rates hold steady", 2, 3);
        java.util.function.Supplier<View> feed = openFeedTab();
        idleAndRead(feed);
        feed.get().findViewById(com.melritec.libcomment.R.id.iv_to_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser dialog is found by type among the main activity's fragments. Its
        // choose_add_article option starts the editor, whose intent is read next.
        main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChooseAddArticleDialog).findFirst().get()
                .requireView().findViewById(com.melritec.libcomment.R.id.choose_add_article).performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommentEditorActivity editor = Robolectric.buildActivity(CommentEditorActivity.class, opened).setup().get();
        editor.getTitleInput().setText("My first long post");
        editor.getBodyInput().setText("Why chips matter");
        editor.getPublishButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());
        // The publish call to the topics path is expected to carry target_type "Member".
        assertEquals("Member", backend.lastCall("/v2/social/topics").param("target_type"));
        List<String> texts = idleAndRead(feed);
        // The new post must be listed and sit above the older "Rates hold steady".
        assertTrue(texts.toString(), texts.indexOf("My first long post") >= 0 && texts.indexOf("My first long post") < texts.indexOf("Rates hold steady"));
        // Me → the name: the member's own page lists it
        ((MainTabLayout) main.get().findViewById(R.id.main_tab_layout)).getTabAt(4).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the user name on that tab starts the member's own profile, built from the next
        // started intent.
        main.get().findViewById(com.melritec.account.R.id.tv_user_name).performClick();
        MemberProfileActivity own = Robolectric.buildActivity(MemberProfileActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The profile lists exactly one post, the one just published.
        assertEquals(1, own.getPosts().getChildCount());
        assertEquals("My first long post", ((TextView) own.getPosts().getChildAt(0)).getText().toString());
    }

    @Test
    public void tappingTheFeedTabAgainShowsAPostPublishedMeanwhile() {
        posts.addPost(false, "ct1", "Rates hold steady", 2, 3);
        java.util.function.Supplier<View> feed = openFeedTab();
        idleAndRead(feed);
        MainTabLayout.Tab tab = ((MainTabLayout) main.get().findViewById(R.id.main_tab_layout)).getTabAt(MainTabs.indexOfTab("feed"));
        // Each pass adds a post to the server and taps the already selected feed tab. Two passes
        // show that the refresh happens on every repeat tap, not only the first.
        for (String title : new String[]{"Chip makers rally", "Banks report"}) {
            posts.addPost(false, "ct1", title, 1, 0);
            tab.view.performClick();
            List<String> texts = idleAndRead(feed);
            assertTrue(texts.toString(), texts.contains(title));
        }
    }

    @Test
    public void aLongPostTappedInTheFeedOpensItsPageWhereACommentStays() {
        // A single long post, written as member m5 with nickname "Ann", whose body is "Fabs are
        // full".
        backend.install(new TopicEndpoints()).write("m5", "Ann", 1, "Chip makers rally", "Fabs are full");
        java.util.function.Supplier<View> feed = openFeedTab();
        idleAndRead(feed);
        View list = feed.get().findViewById(com.melritec.libcomment.R.id.erv_circle);
        // find returns the title's TextView. Climbing until the parent is the list gives the row
        // view, whose click opens the post.
        View row = find(list, "Chip makers rally");
        while (row.getParent() != list) row = (View) row.getParent();
        // Earlier started intents are cleared so that the next one read is the intent from the row
        // click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommentPageActivity page = Robolectric.buildActivity(CommentPageActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The opened page shows the post's body text.
        assertEquals("Fabs are full", page.getTextView().getText().toString());
        page.getWriteButton().performClick();
        // The write button opens a dialog, which is taken as the latest dialog Robolectric saw.
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(com.melritec.libcomment.R.id.community_comment_input)).setText("Agreed");
        box.findViewById(com.melritec.libcomment.R.id.community_comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A second page built from the same intent loads afresh from the backend. A count of 1
        // therefore shows that the comment was stored, not only added to the first page's view.
        CommentPageActivity reopened = Robolectric.buildActivity(CommentPageActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, reopened.getComments().getChildCount());
    }

    private static View find(View view, String text) {
        // contentEquals matches any CharSequence, including styled text. The search is depth first
        // and returns the first match, or null when none is found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the answers arrive and the rows lay out, then reads the screen's texts. */
    private static List<String> idleAndRead(java.util.function.Supplier<View> root) {
        // The looper advances one second so answers arrive. The view is then given an exact 1080
        // by 4000 size, tall enough for several rows to be created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = root.get();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
