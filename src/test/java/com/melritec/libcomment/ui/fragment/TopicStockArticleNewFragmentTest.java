/*
 * Tests host TopicStockArticleNewFragment in a plain activity against a local backend seeded with
 * posts, then read what it shows. The first test checks that only the requested stock's posts are
 * listed, newest first, and that choosing an article type narrows the list. The second checks the
 * key-people lines built from the posters' accounts and positions. setUp makes backend calls and
 * view-model updates run immediately, so idling the main looper once after each step is enough.
 */
package com.melritec.libcomment.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.mvrx.Mavericks;
import com.airbnb.mvrx.MavericksViewModelConfigFactory;
import com.melritec.libcomment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.WealthAssetsEndpoints;
import backend.account.CapitalAccountEndpoints;
import backend.social.StockBadgeEndpoints;
import backend.social.StockTopicEndpoints;
import kotlinx.coroutines.Dispatchers;

/** A stock's discussion tab lists that stock's posts newest first; the article-type filter narrows them. */
@RunWith(RobolectricTestRunner.class)
public class TopicStockArticleNewFragmentTest {
    /**
     * Replaced for each test in setUp and shut down in tearDown.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Called before the backend starts, so calls the fragment makes complete within a single
        // idle of the main looper.
        BackendTestSupport.runCallsInline();
        backend = new LocalBackend().start();
        Application app = RuntimeEnvironment.getApplication();
        // view-model state changes applied at once (like the inline calls), so the main looper drives everything
        Mavericks.INSTANCE.setViewModelConfigFactory(new MavericksViewModelConfigFactory(app, Dispatchers.getUnconfined(), Dispatchers.getUnconfined()));
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void showsTheStocksPostsAndFiltersThemByType() {
        // Each test installs only the endpoints it needs on the fresh backend.
        StockTopicEndpoints server = backend.install(new StockTopicEndpoints());
        // The fifth argument is the article type that selectArticleType filters on: the third post
        // has type 2 and is the only one left after filtering by 2.
        server.addPost("stock_topic", "ST/US/NVDA", "Chips rally", "<p>up</p>", 1, 3);
        server.addPost("stock_topic", "ST/US/AAPL", "Other stock", "<p>x</p>", 1, 0);
        server.addPost("stock_topic", "ST/US/NVDA", "Earnings preview", "<p>long read</p>", 2, 9);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TopicStockArticleNewFragment fragment = TopicStockArticleNewFragment.newInstance("stock_topic", "ST/US/NVDA");
        // commitNow attaches the fragment at once; the idle afterwards runs the loading work it
        // posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The post for the other stock is excluded, leaving two.
        assertEquals(2, fragment.getCount());
        List<String> titles = titles(host.findViewById(R.id.erv_list));
        // "Earnings preview" was added last and is listed first, so newer posts come first.
        assertEquals("[Earnings preview, Chips rally]", titles.toString());

        fragment.selectArticleType(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Earnings preview]", titles(host.findViewById(R.id.erv_list)).toString());
    }

    @Test
    public void showsTheStocksKeyPeopleFromItsPosters() {
        com.alibaba.fastjson.JSONObject config = new com.alibaba.fastjson.JSONObject();
        // Remote switch set before the fragment is created, ahead of the key-people lines being
        // checked.
        config.put("stock_drawer_posts_stockpro", true);
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(config);
        StockTopicEndpoints server = backend.install(new StockTopicEndpoints());
        // The last two arguments give the poster's id and name. Ann posts twice under id 201 and
        // Ben once under 202.
        server.addPost("stock_topic", "ST/US/NVDA", "Chips rally", "<p>up</p>", 1, 3, "201", "Ann");
        server.addPost("stock_topic", "ST/US/NVDA", "More chips", "<p>up again</p>", 1, 1, "201", "Ann");
        server.addPost("stock_topic", "ST/US/NVDA", "Earnings preview", "<p>long read</p>", 2, 9, "202", "Ben");
        // Only poster 202 gets a capital account and a position in this stock, and Ben is the only
        // holder expected.
        backend.install(new CapitalAccountEndpoints()).addCapitalAccount("202", "A202", "lb", true, false);
        backend.install(new WealthAssetsEndpoints()).addPosition("202", "A202", "ST/US/NVDA", "NVIDIA", "USD", "10", "10", "100", "120");
        backend.install(new StockBadgeEndpoints());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TopicStockArticleNewFragment fragment = TopicStockArticleNewFragment.newInstance("stock_topic", "ST/US/NVDA");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Called only for its measure and layout, so the list's rows exist before the key-people
        // views are looked up; the titles are not checked.
        titles(host.findViewById(R.id.erv_list));

        assertEquals("Holders: Ben", ((TextView) host.findViewById(R.id.stock_speaker_master)).getText().toString());
        // Both posters appear as active, in the order Ann then Ben.
        assertEquals("Active: Ann, Ben", ((TextView) host.findViewById(R.id.stock_speaker_active)).getText().toString());
        assertEquals("Experts: Ben", ((TextView) host.findViewById(R.id.stock_speaker_daren)).getText().toString());
    }

    private static List<String> titles(RecyclerView list) {
        // A 4000-pixel-tall exact layout makes the list create its rows so their titles can be
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.topic_post_title);
            // Rows without a post title view, such as header rows, are skipped.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
