/*
 * Checks the shared feed-list base through RecordingFeed, a minimal subclass whose handlers each
 * append a tag to seen. The test hosts it in a plain AppCompatActivity, posts events on
 * LiveEventBus and EventBus, idles the looper and compares seen with an exact ordered list. Any
 * extra, missing or reordered call fails that comparison. It then clicks the write button and
 * looks for a ChooseAddArticleDialog among the host's fragments.
 */
package com.melritec.libcomment.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.entity.Container;
import com.melritec.android.mdcomment.export.entity.LikeToggleResultWrapper;
import com.melritec.android.mdcomment.export.entity.TopicVoteDisRunWrapper;
import com.melritec.android.mdcomment.export.event.CommentTotalCountEvent;
import com.melritec.common.dialog.pier.ChooseAddArticleDialog;
import com.melritec.common.global.entity.BadgeItem;
import com.melritec.common.global.entity.OnUserFollowChangeEvent;
import com.melritec.common.mvvm.MvRxState;
import com.melritec.libcomment.R;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A community feed list on the feed base: the app's post/comment/follow events reach the list; a failed follow does not; the write button offers post or article. */
@RunWith(RobolectricTestRunner.class)
public class BaseCircleListFragmentTest {

    /**
     * An empty state type that fills the base class's generic parameter.
     */
    public static class FeedState implements MvRxState {
    }

    /** A feed that records what reached it. */
    public static class RecordingFeed extends BaseCircleListFragment<FeedState> {
        /**
         * Package-private so the test can read it. Entries are added in the order the handlers are
         * called.
         */
        final List<String> seen = new ArrayList<>();

        @Override public void onBadgeWearChanged(@Nullable String memberId, @Nullable List<? extends BadgeItem> badges) { seen.add("badges " + memberId); }
        @Override public void onUserFollowChanged(@Nullable String memberId, boolean isFollowed) { seen.add("follow " + memberId + " " + isFollowed); }
        /**
         * Returns true, and the test expects the write button to be visible with this setting.
         */
        @Override public boolean isAddEnabled() { return true; }
        @Override public void handleTopicCreated(@NotNull Article topic) { seen.add("created " + topic.getId()); }
        @Override public void updateTopic(@NotNull Article article) { seen.add("updated " + article.getId()); }
        @Override public void removeTopic(@NotNull String id) { seen.add("removed " + id); }
        @Override public void handleArticleLike(@NotNull LikeToggleResultWrapper result) { seen.add("like"); }
        @Override public void handleContainerFollow(@NotNull Container container) { seen.add("container"); }
        @Override public void handleTopicVote(@NotNull TopicVoteDisRunWrapper result) { seen.add("vote"); }
        @Override public void updateCommentCount(@NotNull String id, int count) { seen.add("comments " + id + "=" + count); }
        @Override public void removeComment(@NotNull String commentId) { seen.add("comment removed " + commentId); }
        @Override public void handleAnimCompleted() { seen.add("anim"); }
        @Override public void onRefresh() { seen.add("refresh"); }
        @Override public void onLoadMore() { seen.add("more"); }
        /**
         * These two record nothing, so they never show up in seen.
         */
        @Override public void invalidate() { }
        @Override public void applySkin() { }
    }

    @Test
    public void appEventsReachTheListAndTheWriteButtonOffersBothKinds() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordingFeed feed = new RecordingFeed();
        // commitNow attaches the fragment at once, so its event subscriptions exist before any
        // event below is posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        Article article = new Article();
        article.setId("a1");
        LiveEventBus.get("topic_create", Article.class).post(article);
        // A delete with an empty id is expected to reach no handler: the expected list has no
        // "removed" entry.
        LiveEventBus.get("topic_delete", String.class).post("");
        LiveEventBus.get("comment_total_count", CommentTotalCountEvent.class).post(new CommentTotalCountEvent("a1", 4));
        // Of the two follow events, only the one whose third argument is true is expected to
        // arrive, recorded as "follow m3 true". The m2 event, with false, must leave no trace.
        EventBus.getDefault().post(new OnUserFollowChangeEvent("m2", true, false));
        EventBus.getDefault().post(new OnUserFollowChangeEvent("m3", true, true));
        shadowOf(Looper.getMainLooper()).idle();
        // Exact equality also proves that no badge, like, vote, refresh or load-more handler ran.
        assertEquals(List.of("created a1", "comments a1=4", "follow m3 true"), feed.seen);

        View write = feed.requireView().findViewById(R.id.iv_to_comment);
        assertEquals(View.VISIBLE, write.getVisibility());
        write.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean chooser = false;
        // The chooser is shown as a fragment on the host's fragment manager, so the test scans
        // every attached fragment for one of that type.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            chooser |= f instanceof ChooseAddArticleDialog;
        }
        assertTrue(chooser);
    }
}
