/*
 * Tests open the stock detail activity through its route, wait for its drawer to offer a "comment"
 * tab, select that tab and read the laid-out post list or the like bar of its first post. Each
 * test starts a local backend, seeds posts for ST/HK/700 and switches the drawer on through the
 * remote config before any page opens. The controller field is shared by openCommentTab and
 * tearDown. Every reopen destroys the previous activity, and teardown destroys the last one, shuts
 * the backend and clears the login so later tests start logged out.
 */
package com.melritec.libcomment.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouteTable;
import com.melritec.libcomment.ui.view.topic.TopicItemActionBottomView;
import com.melritec.libcomment.ui.view.topic.TopicItemContainerView;
import com.melritec.market.mvp.ui.activity.DynamicStockDetailActivity;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailVerticalDrawer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.StockTalkEndpoints;

/** The stock detail page's "comment" drawer tab opens the stock's community tab with the posts the stand-in served, each with its likes. */
@RunWith(RobolectricTestRunner.class)
public class StockCommunityTabTest {
    /**
     * Started inside each test rather than in a setup method, so tearDown checks it for null
     * before shutting it down.
     */
    private LocalBackend backend;
    /**
     * Holds only the most recently opened stock page; openCommentTab replaces it on each call.
     */
    private ActivityController<DynamicStockDetailActivity> controller;

    @After
    public void tearDown() {
        // Steps the activity through pause, stop and destroy in lifecycle order before the backend
        // goes away.
        if (controller != null) controller.pause().stop().destroy();
        if (backend != null) backend.shutdown();
        // Clears any login made by a test so the next test begins as a reader who is not logged
        // in.
        AccountManager.getInstance().clearLogin();
    }

    @Test
    public void theCommentTabShowsTheStocksPosts() throws Exception {
        backend = BackendTestSupport.start();
        // Seconds, not milliseconds. The posts are 600 and 60 seconds old, so "Cloud grows" is the
        // newer one and is expected first below.
        long now = System.currentTimeMillis() / 1000;
        StockTalkEndpoints talk = backend.endpoints(StockTalkEndpoints.class);
        talk.addPost("ST/HK/700", now - 600, "Games sell well", 1);
        talk.addPost("ST/HK/700", now - 60, "Cloud grows", 1);

        JSONObject config = new JSONObject();
        config.put("stock_drawer", true);  // the remote switch that gives the stock page its drawer
        // Applied before openCommentTab, which fails unless the drawer offers a "comment" tab.
        RemoteConfigManager.instance().update(config);
        RecyclerView list = openCommentTab();
        DynamicStockDetailActivity activity = controller.get();
        List<String> posts = new ArrayList<>();
        // Only post rows are read. Other row types in the tab's list are skipped, so headers do
        // not add entries.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TopicItemContainerView) {
                posts.add(text((ViewGroup) list.getChildAt(i)));
            }
        }
        // Newest post first. Each entry is the text in the row that ends with the stock code, as
        // found by text().
        assertEquals("[Cloud grows ST/HK/700, Games sell well ST/HK/700]", posts.toString());
        // Only the first space-separated word of the mention count is checked, and it must match
        // the two seeded posts.
        assertEquals("2", ((TextView) activity.findViewById(com.melritec.libcomment.R.id.topic_stock_mention_count)).getText().toString().split(" ")[0]);
    }

    @Test
    public void aLikeStaysWhenThePostIsShownAgainForEachReader() throws Exception {
        backend = BackendTestSupport.start();
        // A single post from a minute ago, so the first action bar found belongs to it.
        backend.endpoints(StockTalkEndpoints.class).addPost("ST/HK/700", System.currentTimeMillis() / 1000 - 60, "Cloud grows", 1);
        JSONObject config = new JSONObject();
        config.put("stock_drawer", true);
        config.put("news_topic_comment", true);  // the like bar under each post
        RemoteConfigManager.instance().update(config);
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        // The returned account is kept so that this reader can be logged back in after others have
        // been checked.
        AccountEndpoints.Account a = AccountTestLogin.logInWithoutAccounts(backend, "13900000491");
        TextView like = likeView(openCommentTab());
        assertEquals("Like 0", like.getText().toString());
        // The like goes to the backend. Idling the main looper applies its result before the label
        // is read.
        like.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Liked 1", like.getText().toString());

        // A freshly opened page for the same reader still shows the post as liked with count 1.
        assertEquals("Liked 1", likeView(openCommentTab()).getText().toString());
        // A second reader sees the count of 1 but not the liked state.
        AccountTestLogin.logInWithoutAccounts(backend, "13900000492");
        assertEquals("Like 1", likeView(openCommentTab()).getText().toString());
        AccountManager.getInstance().clearLogin();
        // With no one logged in, the count still shows and the post is not marked liked.
        assertEquals("Like 1", likeView(openCommentTab()).getText().toString());

        // Logs the first reader back in by converting a fresh login response from the account
        // endpoints into a Login.
        AccountManager.getInstance().setLogin(new JSONObject(accounts.openLogin(a)).toJavaObject(Login.class));
        // A second click by the same reader takes the like back, so the reopened page shows count
        // 0 again.
        likeView(openCommentTab()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Like 0", likeView(openCommentTab()).getText().toString());
    }

    /** Leaves the stock page open before (if any), opens ST/HK/700's page from its route and its comment drawer tab; the tab's list, laid out. */
    private RecyclerView openCommentTab() {
        // Closes any page from an earlier call so only one stock detail activity is alive at a
        // time.
        if (controller != null) controller.pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        // Navigating through the route lets Robolectric record the intent it would start, so the
        // activity is built with the route's own extras.
        RouteTable.stockDetail(0, Arrays.asList("ST/HK/700")).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, intent).setup();
        DynamicStockDetailActivity activity = controller.get();
        StockDetailVerticalDrawer drawer = null;
        // Waits up to ten seconds of wall time. Each pass runs queued main-looper work and checks
        // for the drawer and its "comment" tab, and Thread.yield lets other threads move on
        // between checks.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            drawer = activity.findViewById(com.melritec.market.R.id.sl_drawer_no_stub);
            if (drawer != null && drawer.getDrawerTabs().contains("comment")) break;
            Thread.yield();
        }
        // Fails the test if the deadline passed before the drawer offered the tab.
        assertTrue(drawer != null && drawer.getDrawerTabs().contains("comment"));

        // Tabs are selected by position, so the index of "comment" is looked up rather than
        // assumed.
        drawer.selectTab(drawer.getDrawerTabs().indexOf("comment"));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(com.melritec.libcomment.R.id.topic_stock_list);
        // Robolectric does not lay out views by itself. Measuring and laying the list out at 1080
        // by 6000 is what makes it create child rows; without this getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The like toggle of the first post's action bar in the view. */
    private static TextView likeView(View root) {
        // Searches depth first and returns the like view of the first action bar found, or null
        // when the tree has none.
        if (root instanceof TopicItemActionBottomView) return ((TopicItemActionBottomView) root).getLikeView();
        // The loop condition also checks for ViewGroup, so leaf views end the search at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = likeView(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Searches depth first for the first TextView whose text ends with the stock code ST/HK/700,
     * and returns null if there is none.
     */
    private static String text(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().endsWith("ST/HK/700")) {
                return ((TextView) child).getText().toString();
            }
            if (child instanceof ViewGroup) {
                String found = text((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
