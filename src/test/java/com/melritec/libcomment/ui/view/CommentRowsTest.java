/*
 * Binds one list of Epoxy rows: a comment, a reply to it, a "more replies" entry, a fold entry and
 * a folded comment. It then checks their text, their click callbacks and the folded row's expand
 * and collapse. Every click callback appends a label to one shared list, so the final order check
 * also proves which row fired which callback. The list is measured and laid out by hand because
 * Robolectric does not do it, and rows are then read by position in the order the models were
 * added.
 */
package com.melritec.libcomment.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.global.entity.User;
import com.melritec.libcomment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/** A comment with its replies, a "more replies" entry and a folded comment, bound in a list. */
@RunWith(RobolectricTestRunner.class)
public class CommentRowsTest {

    /**
     * Builds a Comment with an id, text and a new User that has only a name set.
     */
    private static Comment comment(String id, String name, String text) {
        User user = new User();
        user.setName(name);
        Comment c = new Comment();
        c.setId(id);
        c.setUser(user);
        c.setContent(text);
        return c;
    }

    @Test
    public void commentWithRepliesAndFoldedComment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        Comment parent = comment("1", "Ann", "Strong quarter");
        parent.setLikes_count(12345);
        parent.setReplies_count(3);
        Comment reply = comment("2", "Bob", "Agreed");
        // The reply points at the parent's user, which produces the "Bob Reply Ann: Agreed" line
        // checked below.
        reply.setReply_to_user(parent.getUser());
        Comment folded = comment("3", "Cid", "spam spam");
        folded.setFolded(true);
        List<String> clicks = new ArrayList<>();

        // The order of models here fixes the row positions read below: 0 comment, 1 reply, 2 more,
        // 3 fold entry, 4 folded comment.
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                // The lambda returns Unit.INSTANCE because the callback is a Kotlin function type.
                new CommentItemViewModel().setComment(parent).setOnExpandToggle(() -> { clicks.add("reply"); return Unit.INSTANCE; })
                        .id("c1").addTo(this);
                new CommentChildItemViewModel().setComment(reply).setParentId("1").id("c2").addTo(this);
                new CommentListChildMoreViewModel().setText("View 2 more replies").setOnClickListener(v -> clicks.add("more")).id("more").addTo(this);
                new CommentFoldButtonModel().itemClickListener(v -> clicks.add("folded")).id("fold-entry").addTo(this);
                new CommentFoldItemViewModel().comment(folded).id("c3").addTo(this);
            }
        };
        list.setAdapter(controller.getAdapter());
        // requestModelBuild posts the build to the main looper, and the idle runs it before
        // layout.
        controller.requestModelBuild();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // All five rows fit in the 4000-pixel height, so each one is laid out.
        assertEquals(5, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Strong quarter", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
        // 12345 likes are expected to show as "1.2w", and the 3 replies as the plain "3".
        assertEquals("1.2w", ((TextView) row.findViewById(R.id.comment_like_count)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.comment_reply_count)).getText().toString());
        // Tapping the reply count fires onExpandToggle, which records "reply".
        row.findViewById(R.id.comment_reply_count).performClick();

        assertEquals("Bob Reply Ann: Agreed", ((TextView) list.getChildAt(1).findViewById(R.id.comment_child_content)).getText().toString());
        list.getChildAt(2).findViewById(R.id.comment_child_more).performClick();
        // The fold entry row itself takes the click, not a child view.
        list.getChildAt(3).performClick();
        assertEquals(List.of("reply", "more", "folded"), clicks);

        // The folded comment keeps its text hidden until the reader unfolds it, and folds back.
        CommentFoldItemView foldedRow = (CommentFoldItemView) list.getChildAt(4);
        View content = foldedRow.findViewById(R.id.comment_content);
        assertEquals(View.GONE, content.getVisibility());
        foldedRow.findViewById(R.id.comment_fold_toggle).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("spam spam", ((TextView) content).getText().toString());
        foldedRow.findViewById(R.id.comment_fold_toggle).performClick();
        // A second toggle collapses the row again.
        assertTrue(!foldedRow.isExpanded());
    }
}
