/*
 * Checks single Epoxy rows used on community screens: a follow-list member, a topic post summary,
 * a featured IPO item and a recommended-user card. Each test builds one model and passes it to
 * show, which lays it out as the only row of a new list. The test then reads text, spans or
 * callbacks from that row. The second test builds no view and compares two follow-row models that
 * share one User.
 */
package com.melritec.libcomment.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.entity.FollowUser;
import com.melritec.common.global.entity.User;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.view.topic.TopicItemContentPostViewModel;
import com.melritec.libcomment.ui.widget.ProfileFollowRecommendItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** A follow-list member row and a topic post row, bound in a list as the community screens show them. */
@RunWith(RobolectricTestRunner.class)
public class FollowAndTopicRowsTest {

    /**
     * Creates a fresh activity and list for each call. The model is added as the only row, and the
     * list is laid out at 1080 by 1920 so that row exists.
     */
    private static RecyclerView show(EpoxyModel<?> model) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                model.addTo(this);
            }
        };
        list.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void followRowHighlightsKeywordAndAsksToFollow() {
        User user = new User();
        user.setName("Tesla Bull");
        List<Boolean> asked = new ArrayList<>();
        // The keyword is lower case while the name's word is capitalised, so the highlight does
        // not depend on case.
        RecyclerView list = show(new FollowUserItemViewModel().setUserInfo(user).setKeyword("bull").setShowFollow(true)
                .followClickListener(follow -> { asked.add(follow); return Unit.INSTANCE; }).id("u1"));

        View row = list.getChildAt(0);
        Spanned name = (Spanned) ((TextView) row.findViewById(R.id.follow_user_name)).getText();
        // Takes the first colour span; the test assumes the name has at least one.
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        // The span starts at offset 6, just after the six characters of the first word and its
        // space.
        assertEquals(6, name.getSpanStart(span));
        TextView button = row.findViewById(R.id.follow_user_button);
        assertEquals("Follow", button.getText().toString());
        button.performClick();
        // The callback gets true, meaning a follow was requested.
        assertEquals(List.of(true), asked);
    }

    @Test
    public void followRowNameOrFollowSetOverTheListsUserIsAChangeAndLeavesThatUserAlone() {
        User user = new User();
        user.setName("Tesla Bull");
        FollowUserItemViewModel shown = new FollowUserItemViewModel().setUserInfo(user).id("u1");
        // Both models use the same User, but this one also sets a new name and a followed state.
        FollowUserItemViewModel changed = new FollowUserItemViewModel().setUserInfo(user).setUserName("Tesla Bear").setFollowed(true).id("u1");

        // The extra settings make the two models unequal even though they share an id.
        assertNotEquals(shown, changed);
        assertEquals("Tesla Bear", changed.getUserInfo().getName());
        // The shared User keeps its name and stays unfollowed, while changed.getUserInfo() reports
        // the new name, so the setters leave the list's user untouched.
        assertEquals("Tesla Bull", user.getName());
        assertFalse(user.isFollowing());
    }

    @Test
    public void topicPostRowInFeedsCutsSummary() {
        Article article = new Article();
        article.setTitle("Q3 results");
        article.setDescription_html("<p>Revenue <b>up</b> 20%</p>");
        // setInFeeds(true) selects the shorter feed form of the summary checked below.
        RecyclerView list = show(new TopicItemContentPostViewModel().setInFeeds(true).setData(article).id("a1"));

        View row = list.getChildAt(0);
        assertEquals("Q3 results", ((TextView) row.findViewById(R.id.topic_post_title)).getText().toString());
        TextView summary = row.findViewById(R.id.topic_post_summary);
        // The summary's HTML tags are stripped and only the text remains.
        assertEquals("Revenue up 20%", summary.getText().toString());
        // In feeds the summary is limited to three lines.
        assertEquals(3, summary.getMaxLines());
    }

    @Test
    public void featuredIpoRowShowsArticleTitleAndRebindsOnChange() {
        Article first = new Article();
        first.setTitle("New listing: ACME");
        TopicFeaturedIPODynamicViewModel model = new TopicFeaturedIPODynamicViewModel().setArticle(first);
        model.id("ipo1");
        RecyclerView list = show(model);

        TextView title = list.getChildAt(0).findViewById(R.id.featured_ipo_dynamic_title);
        assertEquals("New listing: ACME", title.getText().toString());
        Article second = new Article();
        second.setTitle("ACME priced");
        TopicFeaturedIPODynamicView view = (TopicFeaturedIPODynamicView) list.getChildAt(0);
        // Binding a new model to the same view, with the first model passed as the previous one,
        // updates the title that is already shown.
        new TopicFeaturedIPODynamicViewModel().setArticle(second).bind(view, model);
        assertEquals("ACME priced", title.getText().toString());
    }

    @Test
    public void recommendedUserCardClosesWithMemberId() {
        FollowUser user = new FollowUser();
        user.setMember_id("m42");
        user.setName("Value Hunter");
        List<String> closed = new ArrayList<>();
        ProfileFollowRecommendItemViewModel model = new ProfileFollowRecommendItemViewModel().followUser(user).position(0)
                .closeClickAction(id -> { closed.add(id); return Unit.INSTANCE; });
        model.id("r1");
        RecyclerView list = show(model);

        View card = list.getChildAt(0);
        assertEquals("Value Hunter", ((TextView) card.findViewById(R.id.follow_recommend_name)).getText().toString());
        // Tapping close hands back the card's member id, not its position.
        card.findViewById(R.id.follow_recommend_close).performClick();
        assertEquals(List.of("m42"), closed);
    }
}
