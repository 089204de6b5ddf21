package com.melritec.libcomment.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.view.topic.TopicItemContainerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.StockTalkEndpoints;

/** A stock's community tab: the stock's posts the stand-in served, newest first, and how often the stock was talked about. */
@RunWith(RobolectricTestRunner.class)
public class TopicStockDetailFragmentTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void showsTheStocksPostsNewestFirst() {
        StockTalkEndpoints talk = backend.endpoints(StockTalkEndpoints.class);
        long now = System.currentTimeMillis() / 1000;
        talk.addPost("ST/US/NVDA", now - 3 * 86400, "Earnings next week", 0);
        talk.addPost("ST/US/AAPL", now - 7200, "Other stock", 1);
        talk.addPost("ST/US/NVDA", now - 3600, "Chips rally", 1);
        talk.addPost("ST/US/NVDA", now - 60, "Still up", 1);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TopicStockDetailFragment fragment = TopicStockDetailFragment.Factory.create("ST/US/NVDA", "ST/US/NVDA", "Security", null, null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = host.findViewById(R.id.topic_stock_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> posts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TopicItemContainerView) {
                posts.add(firstText((ViewGroup) list.getChildAt(i), "ST/US/NVDA"));
            }
        }
        assertEquals("[Still up ST/US/NVDA, Chips rally ST/US/NVDA, Earnings next week ST/US/NVDA]", posts.toString());
        assertEquals("3", ((TextView) host.findViewById(R.id.topic_stock_mention_count)).getText().toString().split(" ")[0]);
    }

    /** The text of the row's first view that shows the post's text (it ends with the stock tag). */
    private static String firstText(ViewGroup root, String suffix) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().endsWith(suffix)) {
                return ((TextView) child).getText().toString();
            }
            if (child instanceof ViewGroup) {
                String found = firstText((ViewGroup) child, suffix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
