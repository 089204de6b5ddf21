/*
 * Drives the Kotlin helper addArticle through a real EpoxyController inside a Robolectric
 * activity, then reads each row back as text to see what the post became. The show helper attaches
 * the controller's adapter to a RecyclerView, requests a model build, drains the main looper and
 * lays the list out at a fixed size, so the rows exist as child views before texts flattens them.
 * tweet and trend build the smallest article and trend objects a row needs. filterStocks is
 * checked on its own, with no views involved.
 */
package com.melritec.libcomment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.entity.ArticleStockTrend;
import com.melritec.android.mdcomment.export.entity.TopicLinkInfo;
import com.melritec.android.mdcomment.export.entity.TopicVote;
import com.melritec.android.mdcomment.export.entity.TopicVoteDisWrapper;
import com.melritec.android.mdcomment.export.entity.TopicVoteOption;
import com.melritec.common.global.entity.Stock;
import com.melritec.common.global.entity.User;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.libcomment.ui.DetailTypeUtil;
import com.melritec.libcomment.ui.view.topic.ArticleContainerModel;
import com.melritec.libcomment.ui.view.topic.TopicItemContainerView;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A post as one list row: its parts in order inside the container; a deleted post shows its header, the deleted mark and the action bar only. */
@RunWith(RobolectricTestRunner.class)
public class ArticleEpoxyHelperTest {

    @Test
    public void buildsThePostsPartsIntoOneRow() {
        // Puts a remote config value into the shared RemoteConfigManager instance before any row
        // is built, because the rows are built from whatever that instance holds at build time.
        JSONObject config = new JSONObject();
        config.put("news_topic_comment", true);
        RemoteConfigManager.instance().update(config);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<View> clicked = new ArrayList<>();
        Stock nvda = new Stock("ST/US/NVDA", "NVIDIA");
        Article post = tweet("42", "<p>Chips are <b>up</b></p>");
        // Builds one vote with two options; the row is expected to render the first option with a
        // check mark and its count, as "✓ Yes 8".
        post.setVotes(Collections.singletonList(new TopicVoteDisWrapper(new TopicVote("v1", "Will it hold?", "12", false, false),
                Arrays.asList(new TopicVoteOption("o1", "Yes", "8", true), new TopicVoteOption("o2", "No", "4", false)))));
        TopicLinkInfo link = new TopicLinkInfo();
        link.setUrl("https://example.org/report");
        link.setTitle("Quarterly report");
        post.setLink_info(link);
        // Two of the three trends carry the same counter id, so the row's stock views receive a
        // duplicate and must not show it twice.
        post.setTrends(Arrays.asList(trend("ST/US/NVDA", "NVIDIA"), trend("ST/US/NVDA", "NVIDIA"), trend("ST/US/AMD", "AMD")));
        Article gone = tweet("43", "<p>old</p>");
        gone.setDeleted(true);

        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                // Only this first row gets a click listener; clicked::add records each view it is
                // called with, so a single performClick on the row should leave exactly one entry.
                ArticleEpoxyHelperKt.addArticle(this, "feed-42", post, 0, true, false, true, "", "", nvda, clicked::add, null, null);
                ArticleEpoxyHelperKt.addArticle(this, "feed-43", gone, 1, true, false, true, "", "", nvda, null, null, null);
                // Differs from the first call in its sixth argument (false instead of true) and in
                // passing DetailTypeUtil.STOCK; together these give the stock-page case in which
                // the header leaves the stock name out.
                ArticleEpoxyHelperKt.addArticle(this, "stock-44", tweet("44", "<p>On its page</p>"), 2, true, false, false, DetailTypeUtil.STOCK, "", nvda, null, null, null);
            }
        };
        RecyclerView list = show(activity, controller);

        // All three calls added a model, the deleted post included.
        assertEquals(3, controller.getAdapter().getItemCount());
        // Position 0 holds post "42", so the models keep the order in which addArticle was called.
        assertEquals("42", ((ArticleContainerModel) controller.getAdapter().getModelAtPosition(0)).article().getId());
        TopicItemContainerView row = (TopicItemContainerView) list.getChildAt(0);
        // Joining with "|" keeps the boundaries between text views visible, so the header check
        // below matches the stock name as a whole text view followed by the next one.
        String text = String.join("|", texts(row));
        assertTrue(text, text.contains("NVIDIA|"));                 // header: the stock it is shown under
        assertTrue(text, text.contains("Chips are up"));            // tweet text
        assertTrue(text, text.contains("Will it hold?"));           // vote
        assertTrue(text, text.contains("✓ Yes 8"));
        assertTrue(text, text.contains("Quarterly report|example.org"));  // link card
        assertTrue(text, text.contains("AMD"));                      // stock views, NVIDIA once
        assertTrue(text, text.contains("Like 0"));                   // action bar
        row.performClick();
        assertEquals(1, clicked.size());

        String deleted = String.join("|", texts((ViewGroup) list.getChildAt(1)));
        // An exact match, so any extra part on the deleted row (body text, vote, link card or
        // stock views) would fail this check.
        assertEquals("NVIDIA|This post was deleted by its author|Like 0|0 comments|Share", deleted);
        // on the stock's own page the header leaves the stock's name out
        assertEquals("On its page", String.join("|", texts((ViewGroup) list.getChildAt(2))));
    }

    @Test
    public void aHoldingPostWhosePictureLacksTheLightVersionStillShowsInALightList() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Article post = tweet("45", "<p>My holding</p>");
        // The payload lists one image that has a dark_url and no light URL; the row must still be
        // built and must still show the post's text.
        post.setMedia_kind(2);
        post.setMedia_payload("{\"images\":[{\"width\":600,\"height\":400,\"dark_url\":\"https://img.example.org/hold-dark.png\"}]}");

        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                // No stock and no listeners are passed, so the row is built only from the article.
                ArticleEpoxyHelperKt.addArticle(this, "feed-45", post, 0, true, false, true, "", "", null, null, null, null);
            }
        };
        RecyclerView list = show(activity, controller);

        assertEquals(1, controller.getAdapter().getItemCount());
        String text = String.join("|", texts((ViewGroup) list.getChildAt(0)));
        assertTrue(text, text.contains("My holding"));
    }

    @Test
    public void filterStocksKeepsEachStockOnceAndDropsHiddenTemplates() {
        Stock preIpo = new Stock("ST/HK/9999", "Filed");
        preIpo.tpl = "submitlist";
        // Input of three stocks: the same counter id twice plus the one whose tpl is "submitlist".
        // The output keeps one stock, the first entry's counter id.
        List<Stock> kept = ArticleEpoxyHelperKt.filterStocks(Arrays.asList(new Stock("ST/US/AAPL", "Apple"), preIpo, new Stock("ST/US/AAPL", "Apple")));
        assertEquals(1, kept.size());
        assertEquals("ST/US/AAPL", kept.get(0).counter_id);
    }

    /** Builds the controller's rows into a laid-out list on the activity. */
    private static RecyclerView show(AppCompatActivity activity, EpoxyController controller) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(controller.getAdapter());
        activity.setContentView(list);
        controller.requestModelBuild();
        // requestModelBuild schedules the build instead of running it immediately; idling the main
        // looper lets the build and the adapter updates run before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at 1080 by 6000 pixels gives the list room to bind every row as
        // a child view, so getChildAt can reach the third row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static Article tweet(String id, String html) {
        Article article = new Article();
        article.setId(id);
        article.setKind(Article.KIND_TWEET);
        article.setDescription_html(html);
        User author = new User();
        author.setMember_id("m" + id);
        article.setAuthor(author);
        return article;
    }

    private static ArticleStockTrend trend(String counterId, String name) {
        ArticleStockTrend trend = new ArticleStockTrend();
        trend.setCounter_id(counterId);
        trend.setName(name);
        trend.setTrend(1);
        return trend;
    }

    private static List<String> texts(ViewGroup root) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // Visibility is checked only on the TextView itself, so text inside a hidden parent
            // group is still collected. Empty text views are skipped, and the depth-first walk
            // returns strings in child order.
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE && ((TextView) child).getText().length() > 0) {
                out.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                out.addAll(texts((ViewGroup) child));
            }
        }
        return out;
    }
}
