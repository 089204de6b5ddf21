/*
 * Tests the Me tab's header and the pages it opens, each test against a fresh LocalBackend. Every
 * test logs a member in and seeds the backend through its endpoint classes. It then reaches the Me
 * tab by running the launcher, building MainActivity from the intent that launcher starts, idling
 * two seconds, clicking tab index 4 and idling again. openMeTab wraps that path, and some tests
 * spell it out. Pages opened from the header are built from the application's next started intent.
 * Follow and history actions are checked both on screen and in the backend's state, including a
 * single token refresh after the session expires.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.MemberInfoEndpoints;
import backend.social.FollowEndpoints;
import backend.social.TopicEndpoints;
import com.melritec.libcomment.ui.activity.MemberProfileActivity;
import com.melritec.libcomment.ui.activity.ProfileRelationshipActivity;
import backend.social.ViewHistoryEndpoints;
import com.melritec.libcomment.ui.activity.ViewHistoryActivity;
import global.longbridge.android.LaunchActivity;
import global.longbridge.app.android.MainActivity;
import global.longbridge.app.android.MainTabLayout;

/** The Me tab's header (AccountMineUserInfoView2) shows the member the server knows: name, account, social counts; its history opens the viewed posts. */
@RunWith(RobolectricTestRunner.class)
public class MineHeaderTest {
    private LocalBackend backend;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        // AccountManager is a singleton, so the login is cleared here to keep it from reaching the
        // next test.
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void meTabHeaderShowsTheMembersNameAccountAndFollowers() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000093", false);
        backend.endpoints(MemberInfoEndpoints.class).setNickname(member.memberId, "Ann Lee");
        // Two other members follow this member, which makes the followers count "2".
        backend.endpoints(FollowEndpoints.class).follow("m2", member.memberId);
        backend.endpoints(FollowEndpoints.class).follow("m3", member.memberId);

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainTabLayout tabs = main.get().findViewById(global.longbridge.android.R.id.main_tab_layout);
        // Index 4 is the Me tab, clicked through the tab's own view. The second idle lets the
        // tab's requests finish before the header is read.
        tabs.getTabAt(4).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Ann Lee", text(R.id.tv_user_name));
        // The account line is built from the member id, prefixed with "Account: ".
        assertEquals("Account: " + member.memberId, text(R.id.tv_open_account_status));
        assertEquals("2", text(R.id.tv_fans));
        // No viewed posts were seeded, so the history count reads "0".
        assertEquals("0", text(R.id.tv_history));
    }

    @Test
    public void meTabHeaderStaysWhenTheServerSendsNoCommunityProfile() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000098", false);
        // The social member route now answers with an empty map, so the community profile comes
        // back empty. The header must still show the account line.
        backend.route("GET", "/v1/social/member", call -> new java.util.HashMap<String, Object>());

        openMeTab(RuntimeEnvironment.getApplication());

        assertEquals("Account: " + member.memberId, text(R.id.tv_open_account_status));
    }

    @Test
    public void tappingTheHeaderOpensTheMembersOwnPageWithTheirPosts() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000094", false);
        backend.endpoints(MemberInfoEndpoints.class).setNickname(member.memberId, "Ann Lee");
        // The post is written under the member's own id, so it is listed on their profile page.
        backend.endpoints(TopicEndpoints.class).write(member.memberId, "Ann Lee", 0, null, "Bought more chips");
        Application app = RuntimeEnvironment.getApplication();
        openMeTab(app);
        // The mine_tab_profile flag is set only after the tab is open, so the header click below
        // runs with the flag on.
        com.alibaba.fastjson.JSONObject config = new com.alibaba.fastjson.JSONObject();
        config.put("mine_tab_profile", true);
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(config);
        main.get().findViewById(R.id.tv_user_name).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MemberProfileActivity.class.getName(), opened.getComponent().getClassName());
        MemberProfileActivity page = Robolectric.buildActivity(MemberProfileActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann Lee", page.getNameView().getText().toString());
        // On the member's own profile the follow button is hidden.
        assertEquals(android.view.View.GONE, page.getFollowButton().getVisibility());
        assertEquals("Bought more chips", ((TextView) page.getPosts().getChildAt(0)).getText().toString());
        // RemoteConfigManager keeps its state across tests, so the flag is cleared at the end of
        // this test.
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(new com.alibaba.fastjson.JSONObject());
    }

    @Test
    public void historyOpensTheViewedPostsWhoseClearingZeroesTheHeaderCount() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000094", false);
        // install registers the view-history endpoints with the backend and returns them for
        // seeding. The other endpoint classes are reached through endpoints(...).
        ViewHistoryEndpoints views = backend.install(new ViewHistoryEndpoints());
        views.addView(member.memberId, "Topic", "11", "Chip makers rally");
        // Two views are seeded, so the header count reads "2". The view added second is listed
        // first on the history page.
        views.addView(member.memberId, "Post", "12", "Why I hold Tencent");

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainTabLayout tabs = main.get().findViewById(global.longbridge.android.R.id.main_tab_layout);
        tabs.getTabAt(4).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2", text(R.id.tv_history));
        // The history entry's click records an intent on the application, and ViewHistoryActivity
        // is built from that intent.
        main.get().findViewById(R.id.ll_history).performClick();

        ViewHistoryActivity history = Robolectric.buildActivity(ViewHistoryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = history.findViewById(R.id.ll_view_history_list);
        assertEquals("Why I hold Tencent", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Chip makers rally", ((TextView) rows.getChildAt(1)).getText().toString());
        // Clearing empties the rows in place. The header count on the same MainActivity drops to
        // "0" without the tab being reopened.
        history.findViewById(R.id.tv_view_history_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getChildCount());
        assertEquals("0", text(R.id.tv_history));
    }

    @Test
    public void followCountsOpenTheMembersFollowedAndFollowersWhoseButtonsFollowAndUnfollow() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000095", false);
        FollowEndpoints follows = backend.endpoints(FollowEndpoints.class);
        backend.endpoints(MemberInfoEndpoints.class).setNickname("m2", "Bo Chan");
        follows.follow(member.memberId, "m2");
        follows.follow("m3", member.memberId);
        Application app = RuntimeEnvironment.getApplication();
        openMeTab(app);

        main.get().findViewById(R.id.ll_my_follow).performClick();
        // The Following page lists one followed member, shown by the nickname set above, with a
        // button that reads Following.
        ViewGroup row = relationRow(app, "Following (1)", "Bo Chan", "Following");
        // Tapping Following unfollows: the backend drops the follow and the button text turns to
        // Follow.
        row.findViewById(R.id.follow_user_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, follows.isFollowing(member.memberId, "m2"));
        assertEquals("Follow", ((TextView) row.findViewById(R.id.follow_user_button)).getText().toString());

        main.get().findViewById(R.id.ll_follow).performClick();
        // m3 has no nickname, so the row shows the id itself. The member does not follow m3 back,
        // so the button offers Follow.
        row = relationRow(app, "Followers (1)", "m3", "Follow");
        row.findViewById(R.id.follow_user_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, follows.isFollowing(member.memberId, "m3"));
        assertEquals("Following", ((TextView) row.findViewById(R.id.follow_user_button)).getText().toString());
    }

    @Test
    public void aFollowWithAnExpiredSessionRenewsItOnceAndIsTheMembers() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000096", false);
        FollowEndpoints follows = backend.endpoints(FollowEndpoints.class);
        follows.follow("m3", member.memberId);
        Application app = RuntimeEnvironment.getApplication();
        openMeTab(app);
        // The token held by AccountManager is expired on the backend, so the follow below is the
        // first request made with a stale session.
        backend.endpoints(AccountEndpoints.class).expireSession(AccountManager.getInstance().getToken());

        main.get().findViewById(R.id.ll_follow).performClick();
        relationRow(app, "Followers (1)", "m3", "Follow").findViewById(R.id.follow_user_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, follows.isFollowing(member.memberId, "m3"));
        // Counting every recorded call to the refresh path shows the token was renewed exactly
        // once, and the follow still landed under this member.
        assertEquals(1, backend.calls().stream().filter(c -> c.path.equals("/v1/auth/refresh_token")).count());
    }

    @Test
    public void historyOpenedWithAnExpiredSessionRenewsItOnceAndListsTheMembersViews() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000097", false);
        backend.install(new ViewHistoryEndpoints()).addView(member.memberId, "Topic", "11", "Chip makers rally");
        Application app = RuntimeEnvironment.getApplication();
        openMeTab(app);
        // The same expiry as above, but here the first request after it is the history page's
        // load.
        backend.endpoints(AccountEndpoints.class).expireSession(AccountManager.getInstance().getToken());

        main.get().findViewById(R.id.ll_history).performClick();
        ViewHistoryActivity history = Robolectric.buildActivity(ViewHistoryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = history.findViewById(R.id.ll_view_history_list);
        // There is exactly one row: the member's single seeded view.
        assertEquals(1, rows.getChildCount());
        assertEquals("Chip makers rally", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals(1, backend.calls().stream().filter(c -> c.path.equals("/v1/auth/refresh_token")).count());
    }

    /** Opens the relationship page just started and checks its title and first row. */
    private static ViewGroup relationRow(Application app, String title, String name, String button) {
        // Takes the intent the application recorded and checks that it targets
        // ProfileRelationshipActivity. The page is built visible, so its list lays out rows.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileRelationshipActivity.class.getName(), opened.getComponent().getClassName());
        ProfileRelationshipActivity page = Robolectric.buildActivity(ProfileRelationshipActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_relationship_title)).getText().toString());
        // The first row is cast to ViewGroup so its name and button views can be found inside it.
        ViewGroup row = (ViewGroup) page.getList().getChildAt(0);
        assertEquals(name, ((TextView) row.findViewById(R.id.follow_user_name)).getText().toString());
        assertEquals(button, ((TextView) row.findViewById(R.id.follow_user_button)).getText().toString());
        return row;
    }

    /**
     * Looks the id up in MainActivity's hierarchy only, so it cannot read views of pages opened
     * from the main screen.
     */
    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /** The launcher's start, then the main screen's Me tab. */
    private void openMeTab(Application app) {
        // The launcher is set up only for the intent it starts. main keeps the resulting
        // MainActivity for text and tearDown.
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((MainTabLayout) main.get().findViewById(global.longbridge.android.R.id.main_tab_layout)).getTabAt(4).view.performClick();
        // The second idle lets the Me tab's requests complete before the header is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
