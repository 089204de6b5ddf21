/*
 * Exercises the comment service reached through ServiceLocator against a local backend, with a
 * logged-in member whose nickname is "Ann". The tests cover comments opened by reportJsonResult,
 * commenting from CommentPageActivity after the session has expired, and the reply hint. They also
 * cover editing long and short posts through reportCommentDetail, which starts
 * CommentEditorActivity. Each check reads the requests the backend recorded and what the service
 * hands back to its listener.
 */
package com.melritec.libcomment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.android.mdcomment.export.api.ServiceLocator;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.android.mdcomment.export.service.CommentService;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.activity.CommentEditorActivity;
import com.melritec.libcomment.ui.activity.CommentPageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.AppContext;
import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.MemberInfoEndpoints;
import backend.social.CommentEndpoints;
import backend.social.TopicEndpoints;
import callback.ArticleAddListener;

/**
 * A page asks the comment service (ServiceLocator → /community/service) to comment on a post: the
 * comment box opens, an empty text is refused, a real one is stored by the backend and handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentServiceCommentTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        // Logs in and gives that member id the nickname "Ann", which is the name the tests expect
        // on the comments sent.
        backend.endpoints(MemberInfoEndpoints.class).setNickname(AccountTestLogin.logInWithoutAccounts(backend, "13900000201").memberId, "Ann");
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void commentOnAPostIsStoredAndEmptyTextRefused() throws Exception {
        // A plain activity is built and started before the service is asked to show its comment
        // box.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        CommentService service = (CommentService) ServiceLocator.getInstance().commentService().provider().get();
        List<Object> added = new ArrayList<>();
        // "topic" holds a JSON document as a string, hence the doubled escapes; the service
        // receives {"id":"42","title":"Q3 results"} as text.
        service.reportJsonResult(new JSONObject("{\"type\":\"comment\",\"topic\":\"{\\\"id\\\":\\\"42\\\",\\\"title\\\":\\\"Q3 results\\\"}\"}"),
                new ArticleAddListener() {
                    @Override
                    public void onAdded(Object e) {
                        added.add(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        // The comment box is the newest dialog, shown by the call above.
        Dialog box = ShadowDialog.getLatestDialog();
        EditText input = box.findViewById(R.id.community_comment_input);

        // Text of blanks only counts as empty: the community_comment_empty toast appears, and no
        // request to /v2/social/comments is recorded.
        input.setText("   ");
        box.findViewById(R.id.community_comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.community_comment_empty), ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastCall("/v2/social/comments"));

        input.setText("Strong quarter");
        box.findViewById(R.id.community_comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LocalBackend.Call call = backend.lastCall("/v2/social/comments");
        // target_id comes from the topic id "42" in the payload.
        assertEquals("42", call.param("target_id"));
        assertEquals("Strong quarter", call.param("body"));
        assertEquals(1, added.size());
        // The author name is the logged-in member's nickname, not anything typed in the box.
        assertEquals("Ann", ((Comment) added.get(0)).getUser().getName());
        // The box closes once the comment is stored.
        assertTrue(!box.isShowing());
    }

    @Test
    public void aCommentWithAnExpiredSessionRenewsItOnceAndGoesUnderTheMember() {
        String id = backend.install(new TopicEndpoints()).write("m7", "Bob", 1, "Q3 results", "Strong quarter").getString("id");
        // Expired before the page loads, so the one refresh counted below must cover both the
        // page's loading and the comment sent after it.
        backend.endpoints(AccountEndpoints.class).expireSession(AccountManager.getInstance().getToken());
        CommentPageActivity page = Robolectric.buildActivity(CommentPageActivity.class,
                new Intent().putExtra("id", id).putExtra("type", Article.KIND_POST)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.getWriteButton().performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.community_comment_input)).setText("Agreed");
        box.findViewById(R.id.community_comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The latest toast is put in the failure message to show why no row appeared.
        assertEquals("toast: " + ShadowToast.getTextOfLatestToast(), 1, page.getComments().getChildCount());
        // Each row shows the author's name, a colon and the text.
        assertEquals("Ann: Agreed", ((TextView) page.getComments().getChildAt(0)).getText().toString());
        assertEquals(1, backend.calls().stream().filter(c -> c.path.equals("/v1/auth/refresh_token")).count());
        // The stored comment is under the logged-in member "Ann", not under the post's author
        // "Bob".
        assertEquals("Ann", ((Map<?, ?>) backend.endpoints(CommentEndpoints.class).commentsOn("Post", id).get(0).get("user")).get("name"));
    }

    @Test
    public void replyBoxNamesTheMemberAnswered() throws Exception {
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        CommentService service = (CommentService) ServiceLocator.getInstance().commentService().provider().get();
        // The payload is an existing comment by "Bob" with parent_id "0"; the listener may be null
        // here since only the box's hint is checked.
        service.reportJsonResult(new JSONObject("{\"type\":\"comment\",\"comment\":\"{\\\"id\\\":\\\"5\\\",\\\"parent_id\\\":\\\"0\\\","
                + "\\\"target_id\\\":\\\"42\\\",\\\"user\\\":{\\\"name\\\":\\\"Bob\\\"}}\"}"), null);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.community_comment_input);
        assertEquals("Reply to Bob", input.getHint().toString());
    }

    @Test
    public void editingAPostSendsTheChangeAndHandsBackTheStoredPost() throws Exception {
        String id = backend.install(new TopicEndpoints()).write("m7", "Ann", 1, "Q3 results", "Strong quarter").getString("id");
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        CommentService service = (CommentService) ServiceLocator.getInstance().commentService().provider().get();
        List<Object> edited = new ArrayList<>();
        // For a "post" the service starts CommentEditorActivity instead of a dialog, so the test
        // builds that activity from the next started intent.
        service.reportCommentDetail(new JSONObject().put("type", "post")
                .put("topic", "{\"id\":\"" + id + "\",\"kind\":1,\"title\":\"Q3 results\",\"description_html\":\"<p>Strong quarter</p>\",\"member_id\":\"m7\"}"),
                new ArticleAddListener() {
            @Override
            public void onAdded(Object e) {
                edited.add(e);
            }

            @Override
            public void onCompleted() {
            }
        });

        CommentEditorActivity editor = Robolectric.buildActivity(CommentEditorActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The editor opens filled with the post's title.
        assertEquals("Q3 results", editor.getTitleInput().getText().toString());
        editor.getTitleInput().setText("Q3 results, revised");
        editor.getPublishButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The edit goes to the topic's own path as a PUT.
        assertEquals("PUT", backend.lastCall("/v2/social/topics/" + id).method);
        // The unchanged body is sent as "Strong quarter", the text of description_html "<p>Strong
        // quarter</p>".
        assertEquals("Strong quarter", backend.lastCall("/v2/social/topics/" + id).param("body"));
        // The listener receives the stored post with the new title.
        assertEquals("Q3 results, revised", ((Article) edited.get(0)).getTitle());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editingAShortPostKeepsItShortWithItsNewText() throws Exception {
        String id = backend.install(new TopicEndpoints()).write("m7", "Ann", 0, null, "Buy the dip").getString("id");
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        CommentService service = (CommentService) ServiceLocator.getInstance().commentService().provider().get();
        service.reportCommentDetail(new JSONObject().put("type", "post")
                .put("topic", "{\"id\":\"" + id + "\",\"kind\":0,\"description_html\":\"<p>Buy the dip</p>\",\"member_id\":\"m7\"}"), null);

        CommentEditorActivity editor = Robolectric.buildActivity(CommentEditorActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // A kind-0 post shows no title field: the title input exists but is not attached to any
        // layout.
        assertNull(editor.getTitleInput().getParent());   // no title field
        editor.getBodyInput().setText("Bought the dip");
        editor.getPublishButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The edit keeps kind "0" and sends the new body text.
        assertEquals("0", backend.lastCall("/v2/social/topics/" + id).param("kind"));
        assertEquals("Bought the dip", backend.lastCall("/v2/social/topics/" + id).param("body"));
    }
}
